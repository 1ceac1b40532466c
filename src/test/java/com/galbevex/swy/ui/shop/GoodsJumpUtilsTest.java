/*
 * Robolectric tests for GoodsJumpUtils.openGoodsDetail, which asks the CHECK path whether a spu
 * belongs to a marketing activity and opens the matching detail screen. The jumpType in the answer
 * selects the screen: 2 opens the group-buy detail, 3 opens the seckill screen, and 1 or 7 opens
 * the normal detail. The spuId and marketingActivityId in the answer are passed on as extras. An
 * answer with null data, or with an error code, opens nothing and shows the answer's msg as a
 * toast.
 */
package com.galbevex.swy.ui.shop;

import android.content.Intent;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.shop.activity.PTShopDetailActivity;
import com.galbevex.swy.ui.shop.activity.SecKillActivity;
import com.galbevex.swy.utils.GoodsJumpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server check that picks the goods detail screen for a spuId (33 callers). */
@RunWith(RobolectricTestRunner.class)
public class GoodsJumpUtilsTest {

    /**
     * This is the check that openGoodsDetail sends before it decides which screen to open.
     */
    private static final String CHECK = "/goods/app/marketingActivity/api/isExistMarketingActivityInfo";

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    /**
     * The helper queues the answer, runs the jump for spu "1031", waits for the reply and returns
     * the Intent that was started, or null if none was.
     */
    private Intent jump(ShopListActivity from, String answer) {
        DebugApp.BACKEND.respond(CHECK, 200, answer);
        GoodsJumpUtils.openGoodsDetail(from, "1031", null);
        // The screen is chosen only once the check's reply has been handled, so the next Intent is
        // read after settling.
        Screens.settle();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void theJumpTypeOfTheCheckPicksGroupBuySeckillOrNormalDetail() {
        ShopListActivity from = ShopScreens.start(ShopListActivity.class, "id", "7");

        // The answered spuId 1050 differs from the requested 1031, and the asserts below show the
        // started screen uses the answered one.
        Intent next = jump(from, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"jumpType\":2,\"spuId\":1050,\"marketingActivityId\":9}}");
        assertTrue(DebugApp.BACKEND.last(CHECK).body.contains("\"spuId\":\"1031\""));
        assertEquals(PTShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1050", next.getStringExtra("spuId"));
        // For the group-buy and seckill screens, marketingActivityId is an int extra, while spuId
        // is a string.
        assertEquals(9, next.getIntExtra("marketingActivityId", -1));

        next = jump(from, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"jumpType\":3,\"spuId\":1021,\"marketingActivityId\":8}}");
        assertEquals(SecKillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1021", next.getStringExtra("spuId"));
        assertEquals(8, next.getIntExtra("marketingActivityId", -1));

        for (String type : new String[]{"1", "7"}) {
            next = jump(from, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"jumpType\":" + type + ",\"spuId\":1031,\"marketingActivityId\":0}}");
            assertEquals(ShopDetailNewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("1031", next.getStringExtra("spuId"));
            // The normal detail receives no marketingActivityId extra. Here the answer's value is
            // 0.
            assertFalse(next.hasExtra("marketingActivityId"));
        }
    }

    @Test
    public void noDataOrAFailedCheckOpensNothingAndShowsTheMessage() {
        ShopListActivity from = ShopScreens.start(ShopListActivity.class, "id", "7");
        // With code 0 but null data, the screen starts nothing and shows msg as a toast.
        assertNull(jump(from, "{\"code\":0,\"msg\":\"商品已失效\",\"data\":null}"));
        assertEquals("商品已失效", ShadowToast.getTextOfLatestToast());
        // The same happens with a failing code of 500.
        assertNull(jump(from, "{\"code\":500,\"msg\":\"活动查询失败\",\"data\":null}"));
        assertEquals("活动查询失败", ShadowToast.getTextOfLatestToast());
    }
}
