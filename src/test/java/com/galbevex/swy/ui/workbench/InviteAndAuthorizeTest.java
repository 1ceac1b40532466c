/*
 * Drives the partner invite screen, the add-authorization flow and the generic RecommendDialog
 * under Robolectric, checking shown text, dialogs, toasts and the JSON sent to each API path.
 * Authorization runs in a fixed order: entering the phone checks registration, tapping the level
 * field checks the team line and then loads the levels, and submit validates, asks for
 * confirmation and the pay password, and only then sends agentAuth. Each negative case overrides
 * one backend reply to stop the flow at a single step and asserts that the next request never went
 * out.
 */
package com.galbevex.swy.ui.workbench;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.workbench.popup.RecommendDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Inviting partners, authorizing a user on their behalf, and the pick-one recommend dialog. */
@RunWith(RobolectricTestRunner.class)
public class InviteAndAuthorizeTest {

    /**
     * The level list path ends with the phone being authorized, so it is requested only once that
     * phone has passed the earlier checks.
     */
    private static final String AUTH_LEVELS = "/partner/manageTeam/getAgentAuthAgentListVO/13900000030";

    @Before
    public void logIn() {
        Bench.loginWithPayPassword();
    }

    @Test
    public void invitingListsTheLevelsAndOffersTheShareChoices() {
        InviteAgentsActivity activity = Bench.start(InviteAgentsActivity.class, null);
        RecyclerView levels = activity.findViewById(R.id.activity_invite_agent_rcv);
        assertEquals("消费合伙人", Bench.text(Bench.row(levels, 0), R.id.item_invite_agent_name));
        assertEquals("创富合伙人", Bench.text(Bench.row(levels, 1), R.id.item_invite_agent_name));
        assertTrue(Bench.asked("/partner/manageTeam/getInviteInfo/1"));
        // Each level row has its own share button and the bottom button offers the same choices;
        // the first dialog is dismissed so the second read cannot pick up the old one.
        Bench.tap(Bench.row(levels, 1).findViewById(R.id.item_invite_agent_commit));
        assertTrue(Bench.dialogText(), Bench.dialogText().contains("微信好友"));
        Bench.dialog().dismiss();
        Bench.tap(activity.findViewById(R.id.activity_invite_agent_all));
        assertTrue(Bench.dialogText().contains("朋友圈"));
    }

    /**
     * Types a full phone and settles, which is when the screen checks registration; a test that
     * overrides that reply must do so before calling this.
     */
    private AddAuthorizationActivity withPhone() {
        AddAuthorizationActivity activity = Bench.start(AddAuthorizationActivity.class, null);
        ((EditText) activity.findViewById(R.id.activity_add_authorization_phone)).setText("13900000030");
        Screens.settle();
        return activity;
    }

    @Test
    public void authorizingAUserGoesThroughValidationAndThePayPassword() {
        AddAuthorizationActivity activity = withPhone();
        // The registration check carries the phone in the query string, not in a JSON body.
        assertTrue(DebugApp.BACKEND.last("/appUser/appLogin/checkPhoneRegister").query.contains("13900000030"));
        Bench.tap(activity.findViewById(R.id.activity_add_authorization_level));
        assertEquals("13900000030", Bench.sent("/partner/manageTeam/inInviteLine").get("phone").getAsString());
        // Confirming the dialog takes the first level, whose name and join money then fill the
        // form.
        Bench.press("确定");
        assertEquals("消费合伙人", Bench.text(activity, R.id.activity_add_authorization_level));
        assertEquals("1500.00", Bench.text(activity, R.id.activity_add_authorization_money));

        // Submitting with name, ID card and WeChat fields empty stops at this toast.
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        assertEquals("填写数据不完整", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.activity_add_authorization_name)).setText("周九");
        ((EditText) activity.findViewById(R.id.activity_add_authorization_card)).setText("430102199202021234");
        ((EditText) activity.findViewById(R.id.activity_add_authorization_wx)).setText("zhoujiu");
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        // levelId and joinMoney come from the level chosen above; joinMoney is sent as the text
        // 1500.00, the same figure the confirm dialog says will be taken from the goods payment.
        JsonObject validated = Bench.sent("/partner/manageTeam/agentAuthValidate");
        assertEquals(2, validated.get("levelId").getAsInt());
        assertEquals("1500.00", validated.get("joinMoney").getAsString());
        assertEquals("周九", validated.get("name").getAsString());
        assertTrue(Bench.dialogText().contains("授权将扣除您的货款1500.00元"));
        Bench.confirm();
        Bench.enterPayPassword();
        // agentAuth is sent only after the pay password, carrying the phone and every personal
        // field typed earlier.
        JsonObject auth = Bench.sent("/partner/manageTeam/agentAuth");
        assertEquals("13900000030", auth.get("phone").getAsString());
        assertEquals("430102199202021234", auth.get("identityCard").getAsString());
        assertEquals("zhoujiu", auth.get("wechatNo").getAsString());
        assertTrue(Bench.dialogText().contains("授权成功"));
    }

    @Test
    public void onlyARegisteredUserOfTheTeamWithAFullPhoneCanBeAuthorized() {
        // A seven-digit phone is refused with a format toast as soon as the level field is tapped.
        AddAuthorizationActivity shortPhone = Bench.start(AddAuthorizationActivity.class, null);
        ((EditText) shortPhone.findViewById(R.id.activity_add_authorization_phone)).setText("1390000");
        Bench.tap(shortPhone.findViewById(R.id.activity_add_authorization_level));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // A false from inInviteLine means another team: the dialog shows and the level list is
        // never requested.
        DebugApp.BACKEND.respond("/partner/manageTeam/inInviteLine", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":false}");
        AddAuthorizationActivity otherTeam = withPhone();
        Bench.tap(otherTeam.findViewById(R.id.activity_add_authorization_level));
        assertTrue(Bench.dialogText().contains("您和该用户不属于一个团队"));
        assertFalse(Bench.asked(AUTH_LEVELS));

        // A true from checkPhoneRegister leads to the unregistered dialog. That reply is taken
        // when the phone is entered, so clear can run afterwards; clearing also forgets the
        // earlier case's inInviteLine call, which lets the assert below prove this case skipped
        // it.
        DebugApp.BACKEND.respond("/appUser/appLogin/checkPhoneRegister", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":true}");
        AddAuthorizationActivity unregistered = withPhone();
        DebugApp.BACKEND.clear();
        Bench.tap(unregistered.findViewById(R.id.activity_add_authorization_level));
        assertTrue(Bench.dialogText().contains("该手机号未注册"));
        assertFalse(Bench.asked("/partner/manageTeam/inInviteLine"));
    }

    @Test
    public void recommendDialogBindsRowsAndHandsOnThePickedOne() {
        // A bare Activity hosts the dialog so it is tested apart from any screen that uses it; the
        // two lists record what the callback receives.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> bound = new ArrayList<>();
        List<String> picked = new ArrayList<>();
        RecommendDialog<String> dialog = new RecommendDialog<>(host, Arrays.asList("消费合伙人", "创富合伙人"), "选择等级",
                new RecommendDialog.ItemCallback<String>() {
                    @Override
                    public void bindItem(BaseViewHolder helper, String item) {
                        bound.add(item);
                    }

                    @Override
                    public void onItemSelected(String item) {
                        picked.add(item);
                    }
                });
        dialog.show();
        assertTrue(Bench.dialogText().contains("选择等级"));
        RecyclerView rows = dialog.findViewById(R.id.recyclerview);
        // Tapping row 1 must have bound both rows, pass only that row's item to onItemSelected,
        // and close the dialog by itself.
        Bench.tap(Bench.row(rows, 1));
        assertTrue(bound.containsAll(Arrays.asList("消费合伙人", "创富合伙人")));
        assertEquals(Arrays.asList("创富合伙人"), picked);
        assertFalse(dialog.isShowing());
    }
}
