/*
 * Drives AsWriteActivity through its title, info and change extras. For refund-only, commit first
 * demands a cargo state and then a reason. Choosing the cargo state loads reasons with type=5,
 * while a return-refund loads them with type=6 as soon as it opens. A successful apply opens the
 * detail with the id from the response and finishes. The refund maximum depends on info and on the
 * server's refund state. A change extra in state 5 turns the form into the return-logistics form.
 */
package com.galbevex.swy.ui.aftersale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The after-sale form: a new application as the type choice opens it, and the return form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AsWriteActivityTest {

    private static final String APPLY = "/afterSale/sellerAfterSaleList/app/api/applyAfterSale";

    @Before
    public void setUp() {
        Screens.login();
    }

    /**
     * Null extras are left out rather than put as null, so the activity sees the keys as absent.
     */
    private static Activity open(String title, String info, String change) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AsWriteActivity.class);
        intent.putExtra("title", title);
        if (info != null) intent.putExtra("info", info);
        if (change != null) intent.putExtra("change", change);
        Activity activity = Robolectric.buildActivity(AsWriteActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /**
     * Picks an item in the latest dialog by its text. The settle before makes sure the dialog
     * exists, and the settle after lets the requests caused by the choice finish.
     */
    private static void choose(String item) {
        Screens.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Taps.tap(Taps.withText(dialog.getWindow().getDecorView(), item));
        Screens.settle();
    }

    @Test
    public void refundOnlyAsksTheCargoStateThenAReasonThenApplies() {
        Activity activity = open("仅退款", AsTypeActivityTest.INFO, null);
        Taps.tap(activity.findViewById(R.id.aswrite_commit));
        assertEquals("请选择货物状态", ShadowToast.getTextOfLatestToast());
        Taps.tap(activity.findViewById(R.id.aswrite_relative_state));
        choose("已收到货");
        // The reason list is requested only after the cargo state is chosen, with type=5 for
        // refund-only.
        assertEquals("type=5", DebugApp.BACKEND.last("/admin/sysAfterSale/queryCancelReasonList").query);
        Taps.tap(activity.findViewById(R.id.aswrite_commit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // While validation fails, no apply request is sent.
        assertNull(DebugApp.BACKEND.last(APPLY));
        Taps.tap(activity.findViewById(R.id.aswrite_relative_reason));
        choose("商品与描述不符");
        ((EditText) activity.findViewById(R.id.aswrite_et_info)).setText("  颜色和图片不一样  ");
        Taps.tap(activity.findViewById(R.id.aswrite_commit));
        Screens.settle();
        String sent = DebugApp.BACKEND.last(APPLY).body;
        // afterSaleId "22" comes from the chosen entry in the reason list response. refundType 1
        // comes from the refund-only title, and cargoState 1 from the chosen cargo option.
        for (String part : new String[]{"\"orderNo\":\"SO202405150002\"", "\"afterSaleId\":\"22\"", "\"afterSaleName\":\"商品与描述不符\"",
                "\"refundType\":1", "\"cargoState\":1", "\"userMessage\":\"颜色和图片不一样\""}) {
            assertTrue(part + " in " + sent, sent.contains(part));
        }
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 1024 is the id returned by the apply response.
        assertEquals(1024, detail.getIntExtra("id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRefundCountsFreightOnlyWhenTheServerSaysSo() {
        Activity activity = open("退款退货", AsTypeActivityTest.INFO, null);
        assertEquals("type=6", DebugApp.BACKEND.last("/admin/sysAfterSale/queryCancelReasonList").query);
        // A return-refund never asks for the cargo state, so its row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.aswrite_relative_state).getVisibility());
        // With the default refund state, the maximum is 59.00 × 1 + 8.00 freight = 67.00.
        assertTrue(Screens.texts(activity), Screens.texts(activity).contains("最多¥67.00，含发货邮费¥8.00"));
        // From here on the refund state answers 2, under which the second screen counts freight as
        // 0.00.
        DebugApp.BACKEND.respond("/afterSale/sellerAfterSaleList/app/api/orderDetailsRefundState", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":2}");
        activity = open("退款退货", AsTypeActivityTest.INFO.replace("\"buyNum\":1,\"goodsActualPrice\":59.0",
                "\"buyNum\":3,\"goodsActualPrice\":100.0,\"isExchange\":1,\"usedIntegralDeductAmount\":2.5"), null);
        assertTrue(Screens.texts(activity), Screens.texts(activity).contains("最多¥92.50，含发货邮费¥0.00"));
    }

    @Test
    public void theReturnFormSendsTheParcelWithoutAReason() {
        // Without a title or info, the change JSON in state 5 alone makes the screen the
        // return-logistics form with its reason section hidden.
        Activity activity = open(null, null, "{\"afterSaleListId\":\"1024\",\"afterSaleState\":5,\"orderNo\":\"SO202405150002\",\"goodsTitle\":\"竹纤维抽纸 24包\",\"refundAmount\":59.0}");
        assertTrue(Screens.texts(activity).contains("填写退货物流"));
        assertEquals(View.GONE, activity.findViewById(R.id.aswrite_linear_write).getVisibility());
        Taps.tap(activity.findViewById(R.id.asdetail_tv_wl));
        // The chosen courier's name goes into logisticsCompany and its code into shipCode.
        choose("中通快递");
        ((EditText) activity.findViewById(R.id.asdetail_et_wlnum)).setText("ZTO7731002345");
        ((EditText) activity.findViewById(R.id.asdetail_et_tel)).setText("13800000000");
        Taps.tap(activity.findViewById(R.id.aswrite_commit));
        Screens.settle();
        // The body carries only the application id, courier details and return mobile; the test
        // checks no reason fields.
        String sent = DebugApp.BACKEND.last("/afterSale/sellerAfterSaleList/app/api/returnGoods").body;
        for (String part : new String[]{"\"afterSaleListId\":\"1024\"", "\"courierNumber\":\"ZTO7731002345\"", "\"logisticsCompany\":\"中通快递\"",
                "\"shipCode\":\"ZTO\"", "\"returnGoodsMobile\":\"13800000000\""}) {
            assertTrue(part + " in " + sent, sent.contains(part));
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
