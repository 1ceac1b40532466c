/*
 * Drives the screens where the user keeps the accounts subordinates pay stock into, one row per
 * payment way, and the form that saves one. The list test stubs a single WeChat entry and checks
 * that the Alipay row still appears as a setup prompt; its buttons start the form with either a
 * payWay for a new entry or the entry's id and JSON for an edit. The form tests check that a save
 * needs name, account and QR code, and that the id is sent only when editing, both through the one
 * SAVE path.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The accounts subordinates pay stock into: WeChat and Alipay, set up, edited and switched. */
@RunWith(RobolectricTestRunner.class)
public class PayAccountTest {

    /**
     * New and edited accounts are saved through this one path; the tests tell them apart only by
     * whether the body has an id.
     */
    private static final String SAVE = "/appUser/replenishPaymentSetting/addOrEditReplenishPaymentSetting";

    @Before
    public void logIn() {
        Bench.loginWithPayPassword();
    }

    @Test
    public void accountsShowOnePerWayAndOfferSetupForAMissingOne() {
        // Only the WeChat entry, payWay 1, is returned, so the second row has to be built for the
        // missing Alipay way.
        DebugApp.BACKEND.respond("/appUser/replenishPaymentSetting/getReplenishPaymentSettingList/1", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"id\":1,\"payWay\":1,\"state\":0,\"name\":\"张三\",\"accountNumber\":\"zhangsan_wx\",\"qrCodeUrl\":\"\"}]}");
        SetPayTypeActivity activity = Bench.start(SetPayTypeActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.activity_set_pay_type_rcv);
        assertEquals(2, list.getAdapter().getItemCount());
        View wx = Bench.row(list, 0);
        assertEquals("微信", Bench.text(wx, R.id.item_set_pay_type_name_type));
        // The info line joins name and account with a space; the Alipay row has nothing to show
        // and hides it.
        assertEquals("张三 zhangsan_wx", Bench.text(wx, R.id.item_set_pay_type_info));
        // state 0 renders the switch as on; tapping it sends state 1 for the same id and then
        // toasts success.
        assertTrue(((Switch) wx.findViewById(R.id.item_setpay_type_switch)).isChecked());
        View ali = Bench.row(list, 1);
        assertEquals("支付宝", Bench.text(ali, R.id.item_set_pay_type_name_type));
        assertEquals(View.GONE, ali.findViewById(R.id.item_set_pay_type_info).getVisibility());

        Bench.tap(ali.findViewById(R.id.item_set_pay_type_setting));
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkBenchSetPayActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(2, setup.getIntExtra("payWay", 0));
        // Editing passes both the id and the whole entry as JSON in data, which the form fills
        // itself from.
        Bench.tap(wx.findViewById(R.id.item_setpay_type_edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("id", 0));
        assertTrue(edit.getStringExtra("data").contains("zhangsan_wx"));

        Bench.tap(wx.findViewById(R.id.item_setpay_type_switch));
        JsonObject state = Bench.sent("/appUser/replenishPaymentSetting/enabledState");
        assertEquals(1, state.get("state").getAsInt());
        assertEquals(1, state.get("id").getAsInt());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingUpAnAccountNeedsNameAccountAndQrCode() {
        WorkBenchSetPayActivity activity = Bench.start(WorkBenchSetPayActivity.class, new Intent().putExtra("payWay", 2));
        // The hint names the way selected by payWay 2; name and account alone are then refused
        // with a toast and no save request.
        assertEquals("请上传支付宝收款二维码", Bench.text(activity, R.id.activity_workbench_set_pay_code_hint));
        ((EditText) activity.findViewById(R.id.activity_workbench_set_pay_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.activity_workbench_set_pay_phone)).setText("13800000000");
        Bench.tap(activity.findViewById(R.id.activity_workbench_set_pay_commit));
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(Bench.asked(SAVE));

        // After a picture is picked the body carries its uploaded path as qrCodeUrl, has no id
        // since nothing is being edited, and the form closes.
        Bench.tap(activity.findViewById(R.id.activity_workbench_set_pay_add));
        Bench.pickPicture(activity);
        Bench.tap(activity.findViewById(R.id.activity_workbench_set_pay_commit));
        JsonObject sent = Bench.sent(SAVE);
        assertEquals(2, sent.get("payWay").getAsInt());
        assertEquals("张三", sent.get("name").getAsString());
        assertEquals("13800000000", sent.get("accountNumber").getAsString());
        assertEquals("/file/app/20240401/pz1.jpg", sent.get("qrCodeUrl").getAsString());
        assertFalse(sent.has("id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editingAnAccountSendsItsId() {
        WorkBenchSetPayActivity activity = Bench.start(WorkBenchSetPayActivity.class, new Intent().putExtra("payWay", 1).putExtra("id", 1)
                .putExtra("data", "{\"id\":1,\"payWay\":1,\"state\":0,\"name\":\"张三\",\"accountNumber\":\"zhangsan_wx\",\"qrCodeUrl\":\"/file/app/wx.jpg\"}"));
        // The form fills from the data JSON; changing only the account must keep the stored QR
        // path and send the id so the entry is updated.
        assertEquals("zhangsan_wx", ((EditText) activity.findViewById(R.id.activity_workbench_set_pay_phone)).getText().toString());
        ((EditText) activity.findViewById(R.id.activity_workbench_set_pay_phone)).setText("zhangsan_2024");
        Bench.tap(activity.findViewById(R.id.activity_workbench_set_pay_commit));
        JsonObject sent = Bench.sent(SAVE);
        assertEquals(1, sent.get("id").getAsInt());
        assertEquals("zhangsan_2024", sent.get("accountNumber").getAsString());
        assertEquals("/file/app/wx.jpg", sent.get("qrCodeUrl").getAsString());
    }
}
