/*
 * Tests customer management through Bench: the customer list, the add and edit screen, and the
 * customer picker used for orders. List and form tests check the recorded request bodies and what
 * the screen shows, and follow the edit result code 1188 from the form back to the list's reload.
 * Backend answers are overridden before a screen starts when a test needs a particular customer.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mine.address.AddAddressActivity;
import com.galbevex.swy.ui.workbench.order.CloudOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer management: the list, adding, editing and deleting, and picking one for an order. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    @Before
    public void logIn() {
        Screens.login();
    }

    @Test
    public void customersAreListedAndOpenForEditing() {
        CustomerManagementActivity activity = Bench.start(CustomerManagementActivity.class, null);
        // The list query carries affiliationUserId 1 for the logged-in user.
        assertEquals(1, Bench.sent("/appUser/customerInfo/app/api/queryCustomerInfoList").get("affiliationUserId").getAsInt());
        assertTrue(Screens.texts(activity).contains("共2位客户"));
        RecyclerView list = activity.findViewById(R.id.collectplace_recycler);
        // Rows are read by adapter position; positions 1 and 2 are the two customers checked here.
        View unregistered = Bench.row(list, 1);
        assertEquals("未注册", Bench.text(unregistered, R.id.item_customer_manager_user_type));
        assertEquals("1288.50", Bench.text(unregistered, R.id.item_customer_manage_price));
        View member = Bench.row(list, 2);
        assertEquals("VIP会员", Bench.text(member, R.id.item_customer_manager_user_type));
        // Only the member row is expected to show this marker as visible.
        assertEquals(View.VISIBLE, member.findViewById(R.id.item_customer_manage_useless).getVisibility());

        Bench.tap(unregistered);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCustomerActivity.class.getName(), edit.getComponent().getClassName());
        // Editing passes the customer as a JSON string under "data".
        assertTrue(edit.getStringExtra("data").contains("刘女士"));
        Bench.tap(activity.findViewById(R.id.tv_addCus));
        // Adding is started for a result, with no "data" extra.
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNull(add.getStringExtra("data"));
        // Returning result code 1188, even with no data, makes the list query again.
        shadowOf(activity).receiveResult(add, 1188, null);
        Screens.settle();
        // Exactly two list queries are expected: one at start and one after the result.
        assertEquals(2, DebugApp.BACKEND.requests().stream().filter(r -> r.path.endsWith("queryCustomerInfoList")).count());
    }

    @Test
    public void addingNeedsNameAndPhone() {
        AddCustomerActivity activity = Bench.start(AddCustomerActivity.class, null);
        // A new customer has no delete button and no address row.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_delete).getVisibility());
        assertFalse(activity.findViewById(R.id.activity_add_customer_address).isShown());
        // Saving with an empty name and phone only shows the toast.
        Bench.tap(activity.findViewById(R.id.tv_save));
        assertEquals("手机号和姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(Bench.asked("/appUser/customerInfo/app/api/saveAppCustomerInfo"));

        ((EditText) activity.findViewById(R.id.activity_add_customer_name)).setText("赵女士");
        ((EditText) activity.findViewById(R.id.activity_add_customer_phone)).setText("13700000013");
        ((EditText) activity.findViewById(R.id.activity_add_customer_wx)).setText("zhao_wx");
        Bench.tap(activity.findViewById(R.id.activity_add_customer_sex));
        // The sex picker opens as a dialog, and the option is tapped by its text.
        Bench.tap(Bench.withText(Bench.dialog().getWindow().getDecorView(), "女"));
        Bench.tap(activity.findViewById(R.id.tv_save));
        JsonObject sent = Bench.sent("/appUser/customerInfo/app/api/saveAppCustomerInfo");
        assertEquals("赵女士", sent.get("customerName").getAsString());
        assertEquals("13700000013", sent.get("phone").getAsString());
        assertEquals("zhao_wx", sent.get("wechatNum").getAsString());
        // Picking "女" is sent as sex 2.
        assertEquals(2, sent.get("sex").getAsInt());
        // A new customer is saved without a cid field.
        assertFalse(sent.has("cid"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Finishing with result code 1188 is what the list's reload at the earlier step waits for.
        assertEquals(1188, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editingShowsTheCustomerAndDeletes() {
        // The input uses the key cId, while the save below sends cid. This record maps as type 1
        // to "未注册", sex 2 to "女" and one address to "已填写1个地址".
        String customer = "{\"cId\":11,\"customerName\":\"刘女士\",\"phone\":\"13700000011\",\"sex\":2,\"type\":1,\"isEffective\":1,"
                + "\"remark\":\"喜欢养生茶\",\"userAddressList\":[{\"addressId\":201,\"name\":\"刘女士\",\"areaNo\":\"430102\"}]}";
        AddCustomerActivity activity = Bench.start(AddCustomerActivity.class, new Intent().putExtra("data", customer));
        assertEquals("未注册", Bench.text(activity, R.id.activity_add_customer_type));
        assertEquals("女", Bench.text(activity, R.id.activity_add_customer_sex));
        assertEquals("已填写1个地址", Bench.text(activity, R.id.activity_add_customer_address));
        // The order count comes from the details answer, not from the "data" extra.
        assertEquals("已有3个订单", Bench.text(activity, R.id.activity_add_customer_order));
        // The details request uses the extra's cId 11 as its id.
        assertEquals(11, Bench.sent("/appUser/customerInfo/app/api/customerInfoDetails").get("id").getAsInt());

        Bench.tap(activity.findViewById(R.id.activity_add_customer_order));
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The customer id goes to the orders screen as the string "11", not as an int.
        assertEquals("11", orders.getStringExtra("customerId"));

        Bench.tap(activity.findViewById(R.id.tv_save));
        // Saving an existing customer sends its cid, here as a string.
        assertEquals("11", Bench.sent("/appUser/customerInfo/app/api/saveAppCustomerInfo").get("cid").getAsString());

        Bench.tap(activity.findViewById(R.id.tv_delete));
        // The delete tap only opens the hint dialog; the delete request waits for confirm.
        assertFalse(Bench.asked("/appUser/customerInfo/app/api/delAppCustomerInfo"));
        Bench.confirm();
        assertEquals(11, Bench.sent("/appUser/customerInfo/app/api/delAppCustomerInfo").get("id").getAsInt());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomerOutsideTheTeamCannotBeRenamedAndHasNoOrdersYet() {
        // The details answer is overridden so that this customer has zero orders.
        DebugApp.BACKEND.respond("/appUser/customerInfo/app/api/customerInfoDetails", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"cId\":12,\"orderCustomerNumber\":0}}");
        // Type 2 with isEffective 0 shows "已注册" and locks the name and phone fields.
        AddCustomerActivity activity = Bench.start(AddCustomerActivity.class,
                new Intent().putExtra("data", "{\"cId\":12,\"customerName\":\"何先生\",\"type\":2,\"isEffective\":0}"));
        assertEquals("已注册", Bench.text(activity, R.id.activity_add_customer_type));
        assertFalse(activity.findViewById(R.id.activity_add_customer_name).isEnabled());
        assertFalse(activity.findViewById(R.id.activity_add_customer_phone).isEnabled());
        Bench.tap(activity.findViewById(R.id.activity_add_customer_order));
        // With no orders, the orders tap shows a toast and starts nothing.
        assertEquals("暂无订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosingACustomerHandsItOnOrAsksForAnAddress() {
        CartCustomerChooseActivity activity = Bench.start(CartCustomerChooseActivity.class, null);
        assertTrue(Screens.texts(activity).contains("选择客户"));
        RecyclerView list = activity.findViewById(R.id.collectplace_recycler);
        // This row's customer 12 leads to the address screen, started for a result with cid "12"
        // and type 1999, and the picker stays open.
        Bench.tap(Bench.row(list, 2));
        Intent address = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("12", address.getStringExtra("cid"));
        assertEquals(1999, address.getIntExtra("type", 0));
        assertFalse(activity.isFinishing());

        // Tapping row 1 hands the customer back and finishes the picker.
        Bench.tap(Bench.row(list, 1));
        assertTrue(activity.isFinishing());
    }
}
