/*
 * Robolectric tests for the gift-box order confirmation. open passes an address, one gift goods
 * entry and a store id as string extras. The tests then check the priced screen, the commit body
 * and the extras handed to the pay screen.
 */
package com.galbevex.swy.ui.order.downorder;

import android.app.Activity;
import android.content.Intent;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.Taps;
import com.galbevex.swy.ui.pay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gift-box confirmation as the gift detail opens it: one box at 299.00, freight 10, no
 * coupons and a balance of 50 leave 259.00 to pay online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class GiftGoodOrderSureTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftGoodOrderSureActivity.class);
        intent.putExtra("address", "{\"addressId\":31,\"areaNo\":\"110105\",\"areaName\":\"北京市朝阳区\",\"name\":\"李明\",\"phone\":\"13800000000\",\"address\":\"建国路88号3单元502\"}");
        intent.putExtra("infos", "{\"goodsId\":7001,\"buyNum\":1}");
        intent.putExtra("storeId", "10");
        Activity activity = Robolectric.buildActivity(GiftGoodOrderSureActivity.class, intent).setup().get();
        Screens.settle();
        // After settle, runs main-looper tasks posted up to one second ahead, so work the screen
        // posted with a delay has run before the total is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static String toPay(Activity activity) {
        // The money view's text splits into lines, and the last line is the bare amount, for
        // example 259.00.
        String[] shown = Screens.texts(activity.findViewById(R.id.ordersure_tv_money)).trim().split("\n");
        return shown[shown.length - 1];
    }

    @Test
    public void theBalanceTakesFromTheGoodsAndFreightIsPaidOnce() {
        Activity activity = open();
        String shown = Screens.texts(activity);
        // All 50.00 of the balance is usable because it is below the 299.00 goods amount.
        assertTrue(shown, shown.contains("端午粽子礼盒") && shown.contains("共¥50.00，可用¥50.00"));
        assertEquals("259.00", toPay(activity));
    }

    @Test
    public void commitSendsTheGiftOrderAndPaysTheRestOnline() {
        Activity activity = open();
        Taps.tap(activity.findViewById(R.id.ordersure_commit));
        Screens.settle();
        String sent = DebugApp.BACKEND.last("/order/appOrder/app/api/mallPurchaseOrder").body;
        // Cash 259.0 and balance 50.0 go as numbers and add up to 309.0, which is goods plus
        // freight. The combo goods travel in a comboPurchaseDTO object.
        for (String part : new String[]{"\"sellerOrderType\":2", "\"usedCashPaymentAmount\":259.0", "\"usedPayBalanceAmount\":50.0", "\"comboPurchaseDTO\""}) {
            assertTrue(part + " in " + sent, sent.contains(part));
        }
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Both extras are strings, so these checks compare the text 5 and 2, not numbers.
        assertEquals("5", pay.getStringExtra("paytype"));
        assertEquals("2", pay.getStringExtra("sellerOrderType"));
    }
}
