/*
 * Robolectric tests for the integral-goods confirmation. open passes an address and one sku entry.
 * The tests check the preview request and the priced screen, then the commit body and the pay
 * screen's extras.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The integral-goods confirmation as the integral goods detail opens it: two cups at 300 points
 * and 20.00 each, freight 10 and a balance of 30 leave 20.00 to pay online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class IntegralGoodOrderSureTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralGoodOrderSureActivity.class);
        intent.putExtra("address", "{\"addressId\":31,\"areaNo\":\"110105\",\"areaName\":\"北京市朝阳区\",\"name\":\"李明\",\"phone\":\"13800000000\",\"address\":\"建国路88号3单元502\"}");
        intent.putExtra("infos", "{\"skuId\":6001,\"goodsId\":8001,\"buyNum\":2}");
        Activity activity = Robolectric.buildActivity(IntegralGoodOrderSureActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static String toPay(Activity activity) {
        String[] shown = Screens.texts(activity.findViewById(R.id.ordersure_tv_money)).trim().split("\n");
        return shown[shown.length - 1];
    }

    @Test
    public void pricesThePointsGoodsWithBalanceAndKeepsFreightInCash() {
        Activity activity = open();
        String asked = DebugApp.BACKEND.last("/order/appOrder/app/api/mallCrimOrder").body;
        // The preview body nests the infos extra unchanged under integralGoodsQueryDTO and marks
        // sellerOrderType 3.
        assertTrue(asked, asked.contains("\"integralGoodsQueryDTO\":{\"skuId\":6001,\"goodsId\":8001,\"buyNum\":2}") && asked.contains("\"sellerOrderType\":3"));
        String shown = Screens.texts(activity);
        // 600 is the points total, 2 cups × 300. The balance of 30.00 shows as fully usable.
        assertTrue(shown, shown.contains("李明  138****0000") && shown.contains("共¥30.00，可用¥30.00") && shown.contains("600"));
        assertEquals("20.00", toPay(activity));
        // The balance box starts ticked, so one tap unticks it. The 30.00 returns to cash, taking
        // 20.00 to 50.00, which is goods plus freight in full.
        Taps.tap(activity.findViewById(R.id.box_balance));
        assertEquals("50.00", toPay(activity));
    }

    @Test
    public void commitSendsTheExchangeAndPaysTheRestWithPointsAndBalanceCodes() {
        Activity activity = open();
        Taps.tap(activity.findViewById(R.id.ordersure_commit));
        Screens.settle();
        String sent = DebugApp.BACKEND.last("/order/appOrder/app/api/mallPurchaseOrder").body;
        // Cash 20.0 and balance 30.0 go as numbers, next to the sku and count taken from infos and
        // the chosen address name.
        for (String part : new String[]{"\"sellerOrderType\":3", "\"usedCashPaymentAmount\":20.0", "\"usedPayBalanceAmount\":30.0",
                "\"skuId\":6001", "\"buyNum\":2", "\"appUserAddressName\":\"李明\""}) {
            assertTrue(part + " in " + sent, sent.contains(part));
        }
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The codes 4,5 arrive as one string, and the points arrive as 600.0, the 2 × 300 total in
        // double form.
        assertEquals("4,5", pay.getStringExtra("paytype"));
        assertEquals("600.0", pay.getStringExtra("integral"));
        assertEquals("3", pay.getStringExtra("sellerOrderType"));
    }
}
