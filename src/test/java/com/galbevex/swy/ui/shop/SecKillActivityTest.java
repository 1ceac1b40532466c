/*
 * Robolectric tests for the flash-sale detail screen. Each test scripts the detail reply with
 * sale(), opens the screen through ShopScreens.start, and then drives it with taps or looper time.
 * It then checks the views, the request bodies the backend recorded, or the next started activity.
 * Together the tests cover the countdown of a running sale, grabbing up to the purchase limit, the
 * page closing itself when the end time passes, and a sale not yet started falling back to the
 * normal purchase call.
 */
package com.galbevex.swy.ui.shop;

import android.content.Intent;
import android.view.View;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;
import com.galbevex.swy.ui.shop.activity.SecKillActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The flash-sale detail GoodsJumpUtils opens for jumpType 3 (extras "spuId", "marketingActivityId"). */
@RunWith(RobolectricTestRunner.class)
public class SecKillActivityTest {

    private static final String DETAIL = "/goods/app/seckill/api/querySeckillSpuDetail";

    @After
    public void close() {
        // Runs after every test, so a screen left from one test cannot react to the looper time or
        // bus events of the next.
        ShopScreens.closeAll();
    }

    /** The stand-in's flash-sale detail in the given state, ending the given time from now. */
    private static void sale(int state, long endsInMillis) {
        long now = System.currentTimeMillis();
        // Any state other than 0 starts one hour ago, so the sale is running. State 0 starts
        // halfway to the end: with endsInMillis of 4 hours it starts in 2 hours and ends in 4.
        long start = state == 0 ? now + endsInMillis / 2 : now - 3_600_000L;
        // Must be registered before open(), because the screen asks for the detail while it
        // starts, and ShopScreens.start settles before returning.
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"spuId\":1021,\"spuName\":\"赣南脐橙 5斤装\","
                + "\"minPrice\":\"29.90\",\"singleMinPrice\":\"38.87\",\"salePriceMin\":\"29.90\",\"salePriceMax\":\"29.90\","
                + "\"originPriceMin\":\"38.87\",\"originPriceMax\":\"38.87\",\"remainNum\":64,\"limitPurchaseNum\":3,\"state\":" + state
                + ",\"startTimeStamp\":" + start + ",\"endTimeStamp\":" + (now + endsInMillis) + ",\"storeId\":12,\"evaluateNum\":0}}");
    }

    private static SecKillActivity open() {
        // spuId goes in as a String and marketingActivityId as an int, which start() puts as
        // String and int extras.
        return start(SecKillActivity.class, "spuId", "1021", "marketingActivityId", 8);
    }

    private static String text(SecKillActivity activity, int id) {
        return Screens.texts(activity.findViewById(id)).trim();
    }

    @Test
    public void showsTheSaleWithStockPricesAndACountdownToItsEnd() {
        Screens.login();
        sale(1, 2 * 3_600_000L);
        SecKillActivity activity = open();
        // The int extra 8 reaches the detail request as a JSON number.
        assertTrue(DebugApp.BACKEND.last(DETAIL).body.contains("\"marketingActivityId\":8"));
        // One second of main-looper time lets the countdown tick. With the end 2 hours ahead it
        // then reads 01 : 59 : 5x, which is why only the tens of seconds are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("赣南脐橙 5斤装") && shown.contains("仅剩64件") && shown.contains("¥38.87"));
        assertTrue(text(activity, R.id.layout_shop_info_time), text(activity, R.id.layout_shop_info_time).startsWith("01 : 59 : 5"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shopdetail_qg).getVisibility());
    }

    @Test
    public void grabbingSendsTheFlashSaleOrderWithinThePurchaseLimit() {
        ShopScreens.loginBuyer();
        sale(1, 3_600_000L);
        SecKillActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_qg));
        View add = activity.findViewById(R.id.addsub_add);
        // The count starts at 1, so these two taps reach 3, the limitPurchaseNum in the reply, and
        // the plus button disables itself.
        tap(add);
        tap(add);
        assertFalse("the purchase limit of 3 stops the count", add.isEnabled());
        tap(activity.findViewById(R.id.housetype_tv_buy));
        String sent = DebugApp.BACKEND.last("/goods/app/seckill/api/isPurchaseSeckillGoods").body;
        assertTrue(sent, sent.contains("\"skuId\":5601") && sent.contains("\"buyNum\":3") && sent.contains("\"marketingActivityId\":8")
                && sent.contains("\"activityType\":2"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());
        String infos = next.getStringExtra("infos");
        assertTrue(infos, infos.contains("\"activityOperateType\":\"3\"") && infos.contains("\"marketingActivityId\":\"8\""));
    }

    @Test
    public void theEndOfTheSaleClosesThePage() {
        sale(1, 60_000L);
        SecKillActivity activity = open();
        // The sale ends 60 s after sale() ran. After 30 s the page is still open, and another 31 s
        // (61 s in all) passes the end, so the screen finishes itself.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void beforeTheSaleTheGoodsSellAtTheNormalPrice() {
        ShopScreens.loginBuyer();
        // State 0 with an end 4 hours ahead gives a start 2 hours ahead, so the grab button is
        // hidden.
        sale(0, 4 * 3_600_000L);
        SecKillActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.shopdetail_qg).getVisibility());
        assertTrue(text(activity, R.id.layout_shop_info_time_ms_not_start).endsWith("开抢"));
        tap(activity.findViewById(R.id.shopdetail_buy));
        tap(activity.findViewById(R.id.housetype_tv_buy));
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/purchaseNow").body.contains("\"spuId\":\"1021\""));
        // last() returns null for a path nothing was sent to. This proves the buy went through the
        // normal purchase call and not the flash-sale check.
        assertEquals(null, DebugApp.BACKEND.last("/goods/app/seckill/api/isPurchaseSeckillGoods"));
    }
}
