/*
 * Robolectric tests drive the address list and the add/edit form through their real views and
 * check the request each screen sends. Every test starts from MineTests.fresh() and a login, so
 * each screen opens for a signed-in user with appUserId 1. The form helpers fill fields, answer
 * the city picker with a canned result and press the title-bar save button, so each test reads as
 * the user's taps in order. The list tests depend on the list's second row being the address with
 * addressId 32 and area code 310115, which the edit test asserts.
 */
package com.galbevex.swy.ui.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.ui.mine.MineTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list and the add/edit form. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Path the add form posts to. The refusal test also checks it to prove that no refused save
     * reached the backend.
     */
    private static final String ADD = "/appUser/app/api/address/add";

    /**
     * The reset comes before the login, so the logged-in user is the state every screen in the
     * test sees.
     */
    @Before
    public void logIn() {
        MineTests.fresh();
        Screens.login();
    }

    /**
     * Starts the form in add mode. The intent carries only a title and no "address" extra, unlike
     * the edit test, which reuses the list's intent that carries an AddressBean.
     */
    private static AddAddressActivity newForm() {
        return start(AddAddressActivity.class, new Intent().putExtra("title", "新增收货地址"));
    }

    /**
     * Sets the text directly, so no key events or focus changes are simulated before the save.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The city row starts a picker for a result. The test does not drive that screen: it takes the
     * intent the form asked for and answers it with RESULT_OK plus "city" and "cityNo" extras. The
     * add test later sees these values in the body as areaName and areaNo.
     */
    private static void pickCity(AddAddressActivity form, String city, String cityNo) {
        click(form.findViewById(R.id.addaddress_relative_city));
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("city", city).putExtra("cityNo", cityNo));
    }

    /**
     * Save sits in the custom title bar's right-hand view, and both add and edit mode use it.
     */
    private static void save(Activity activity) {
        click(activity.findViewById(R.id.customheadlayout_title_right));
    }

    @Test
    public void listShowsSavedAddresses() {
        AddressActivity list = start(AddressActivity.class, new Intent());

        // The list request must carry isOwn 2 in its JSON body.
        assertTrue(sent("/appUser/app/api/address").body.contains("\"isOwn\":2"));
        String shown = Screens.texts(list);
        // The expected text joins the rows in order. The first row shows the default label and the
        // second does not, so this one check covers row order, the default badge and the masked
        // phone numbers.
        assertTrue(shown, shown.contains("李明    138****0000\n北京市朝阳区 建国路88号3单元502\n默认\n编辑\n王芳    139****0000\n上海市浦东新区 世纪大道100号\n编辑"));
    }

    @Test
    public void addSendsTheEnteredAddress() {
        AddAddressActivity form = newForm();
        type(form, R.id.addaddress_et_name, "赵强");
        type(form, R.id.addaddress_et_tel, "13712345678");
        pickCity(form, "广州市天河区", "440106");
        type(form, R.id.addaddress_et_address, "天河路385号");
        // A single click on the switch turns the default flag on, which the body shows as
        // setDefault "1".
        click(form.findViewById(R.id.addaddress_switch));
        save(form);

        String body = sent(ADD).body;
        // Each field is checked on its own with contains, so the JSON key order does not matter.
        // appUserId 1 comes from the login, not from the form.
        for (String field : new String[]{"\"name\":\"赵强\"", "\"phone\":\"13712345678\"", "\"areaName\":\"广州市天河区\"",
                "\"areaNo\":\"440106\"", "\"address\":\"天河路385号\"", "\"setDefault\":\"1\"", "\"isOwn\":2", "\"appUserId\":1"}) {
            assertTrue(body, body.contains(field));
        }
        // A successful add closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void formRefusesWhatItChecks() {
        // Each save has one more field filled than the last, so each toast shows which check fires
        // next. The order is name, phone present, phone format, area, then detailed address.
        AddAddressActivity form = newForm();
        save(form);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        type(form, R.id.addaddress_et_name, "赵强");
        save(form);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A 7-digit number is refused as malformed, while the 11-digit number below passes.
        type(form, R.id.addaddress_et_tel, "1371234");
        save(form);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(form, R.id.addaddress_et_tel, "13712345678");
        save(form);
        assertEquals("地区不能为空", ShadowToast.getTextOfLatestToast());
        pickCity(form, "广州市天河区", "440106");
        save(form);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        // None of the five refused saves sent a request, so last(ADD) is still null.
        assertNull(DebugApp.BACKEND.last(ADD));
    }

    @Test
    public void editSetsDefaultAndDeleteSendTheAddressId() {
        AddressActivity list = start(AddressActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.address_recycler);
        // Child 1 is the second row. Its AddressBean, passed under the "address" extra, has
        // addressId 32.
        click(rows.getChildAt(1));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(32, ((AddressBean) opened.getSerializableExtra("address")).addressId);

        // Starting the form with the list's intent puts it in edit mode, prefilled from that bean.
        AddAddressActivity form = start(AddAddressActivity.class, opened);
        assertEquals("王芳", ((EditText) form.findViewById(R.id.addaddress_et_name)).getText().toString());
        type(form, R.id.addaddress_et_address, "世纪大道200号");
        click(form.findViewById(R.id.addaddress_switch));
        save(form);
        String body = sent("/appUser/app/api/address/edit").body;
        // areaNo 310115 was never typed, so it can only come from the prefilled address. addressId
        // 32 ties the edit to the tapped row.
        assertTrue(body, body.contains("\"addressId\":32") && body.contains("\"address\":\"世纪大道200号\"")
                && body.contains("\"setDefault\":\"1\"") && body.contains("\"areaNo\":\"310115\""));

        // A new form is started from the same intent for the delete path.
        form = start(AddAddressActivity.class, opened);
        click(form.findViewById(R.id.addaddress_tv_delete));
        // Delete asks first in a dialog. Only pressing hint_sure sends the del request with the
        // same addressId.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        assertTrue(sent("/appUser/app/api/address/del").body.contains("\"addressId\":32"));
    }

    @Test
    public void pickerModeHandsBackTheTappedAddress() {
        // The extra "type" 1 puts the list in picker mode: tapping a row finishes the list and
        // hands the address back. No edit form is started, which the null next-started activity
        // checks.
        AddressActivity list = start(AddressActivity.class, new Intent().putExtra("type", 1));
        click(((RecyclerView) list.findViewById(R.id.address_recycler)).getChildAt(0));
        assertTrue(list.isFinishing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
