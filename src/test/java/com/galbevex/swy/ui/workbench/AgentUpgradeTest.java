/*
 * Tests the partner upgrade flow through Bench: the task page, the upgrade records, applying, the
 * audit lists and the audit detail. Each test logs in and, where needed, overrides one backend
 * answer before starting a screen. It then checks shown text, the next started activity and the
 * JSON bodies recorded by the stub backend. Several tests pin the order of requests: nothing is
 * submitted until the confirming dialog, picker or pay keypad is answered, which is checked with
 * Bench.asked before and Bench.sent after.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.workbench.fragment.AgentAuditFragment;
import com.galbevex.swy.ui.workbench.fragment.AgentListFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Partner upgrade: task progress, records, applying, auditing and the audit detail. */
@RunWith(RobolectricTestRunner.class)
public class AgentUpgradeTest {

    @Before
    public void logIn() {
        Screens.login();
    }

    @Test
    public void upgradeTaskShowsProgressAndReachedMembers() {
        // Passing null extras makes Bench.start use an empty intent.
        WorkbenchUpgradeActivity activity = Bench.start(WorkbenchUpgradeActivity.class, null);
        String shown = Screens.texts(activity);
        // The whole shown text is the failure message, so a mismatch prints what the screen
        // actually rendered.
        assertTrue(shown, shown.contains("推荐VIP会员:3/10人"));
        assertTrue(shown.contains("小李(VIP会员)"));
        RecyclerView members = activity.findViewById(R.id.task_recyclerview);
        assertEquals("王五(VIP会员)", Bench.text(Bench.row(members, 2), R.id.tv_name));
        // This row's name field holds a phone number, and the test expects that text exactly as it
        // is.
        assertEquals("13900000003", Bench.text(Bench.row(members, 3), R.id.tv_name));

        // Each Bench.next call removes the intent it reads, so the next tap's target is checked on
        // its own.
        Bench.tap(activity.findViewById(R.id.tv_cusume_more));
        assertEquals(ApplyUpgradeActivity.class.getName(), Bench.next(activity));
        Bench.tap(activity.findViewById(R.id.tv_recommended_share));
        assertEquals(InviteAgentsActivity.class.getName(), Bench.next(activity));
    }

    @Test
    public void headerRightTitleOpensTheUpgradeRecords() {
        WorkbenchUpgradeActivity activity = Bench.start(WorkbenchUpgradeActivity.class, null);
        // The header's right title is checked by its text before it is touched.
        TextView records = activity.findViewById(R.id.customheadlayout_title_right);
        assertEquals("升级记录", records.getText().toString());
        Screens.touch(records);
        assertEquals(UpgradeRecordActivity.class.getName(), Bench.next(activity));
    }

    @Test
    public void upgradeRecordsLabelEachStateAndOnlyPendingOnesOpen() {
        UpgradeRecordActivity activity = Bench.start(UpgradeRecordActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.collectplace_recycler);
        View pending = Bench.row(list, 0);
        assertEquals("待审核", Bench.text(pending, R.id.tv_save));
        assertEquals("申请时间：2024-04-01 10:00:00", Bench.text(pending, R.id.item_agent_list_time));
        View upgraded = Bench.row(list, 1);
        assertEquals("已授权", Bench.text(upgraded, R.id.tv_save));
        assertEquals("升级时间：2024-02-01 09:30:00", Bench.text(upgraded, R.id.item_agent_list_time));
        View refused = Bench.row(list, 2);
        assertEquals("已拒绝", Bench.text(refused, R.id.tv_save));
        assertEquals("打款凭证不清晰", Bench.text(refused, R.id.item_agent_list_refuse_reason));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.item_agent_list_refuse_reason).getVisibility());

        // The upgraded row is tapped first. Because nothing is queued yet, the null check proves
        // that this tap started nothing, and the pending row's intent is then the next one.
        Bench.tap(upgraded);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Bench.tap(pending);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's record id 31 is carried as the "recordId" extra.
        assertEquals(31, detail.getIntExtra("recordId", 0));
    }

    @Test
    public void applyingNeedsLevelFeeSupervisorAndVoucher() {
        ApplyUpgradeActivity activity = Bench.start(ApplyUpgradeActivity.class, null);
        // Submitting with nothing chosen shows the toast and sends nothing.
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        assertEquals("信息不全", ShadowToast.getTextOfLatestToast());

        Bench.tap(activity.findViewById(R.id.activity_apply_upgrade_level));
        // Confirming the level dialog without changing the pick fills the level, the fee and the
        // supervisor together.
        Bench.press("确定");
        assertEquals("创富合伙人", Bench.text(activity, R.id.activity_apply_upgrade_level));
        assertEquals("5000.00", Bench.text(activity, R.id.activity_apply_upgrade_money));
        assertEquals("张三", Bench.text(activity, R.id.activity_apply_upgrade_upper));
        // The toast record is cleared so the next check cannot pass on the earlier toast.
        ShadowToast.reset();
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        // A level alone is still not enough, because the voucher is missing.
        assertEquals("信息不全", ShadowToast.getTextOfLatestToast());

        // The add tap must come first, because pickPicture answers the activity that this tap
        // started for a result.
        Bench.tap(activity.findViewById(R.id.iv_addPz));
        Bench.pickPicture(activity);
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        // With everything filled in, submit shows an advice dialog naming the supervisor instead
        // of sending.
        assertTrue(Bench.dialogText().contains("建议先打款给直属上级（张三）后再申请升级"));
        // The upgrade request is held back until the dialog is confirmed.
        assertFalse(Bench.asked("/partner/manageTeam/agentUpgrade"));
        Bench.confirm();
        JsonObject sent = Bench.sent("/partner/manageTeam/agentUpgrade");
        assertEquals("5000.00", sent.get("joinMoney").getAsString());
        assertEquals(3, sent.get("levelId").getAsInt());
        assertEquals("创富合伙人", sent.get("levelName").getAsString());
        assertEquals(7, sent.get("supervisorUserId").getAsInt());
        // The expected moneyImg is this server-style path, not the local cache path that the
        // picker handed back.
        assertEquals("/file/app/20240401/pz1.jpg", sent.get("moneyImg").getAsString());
        assertTrue(Bench.dialogText().contains("申请成功"));
    }

    @Test
    public void noLevelsToChooseIsSaid() {
        // An empty data array for the level list makes the level tap say so instead of opening a
        // picker.
        DebugApp.BACKEND.respond("/partner/manageTeam/getAgentUpgradeAgentListVO/1", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":[]}");
        ApplyUpgradeActivity activity = Bench.start(ApplyUpgradeActivity.class, null);
        Bench.tap(activity.findViewById(R.id.activity_apply_upgrade_level));
        assertEquals("暂无可选等级", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void auditListsAuthorizationAndUpgradeRequestsAndOpensTheDetail() {
        AgentAuditActivity activity = Bench.start(AgentAuditActivity.class, null);
        List<String> shown = new ArrayList<>();
        AgentAuditFragment first = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments with no view are skipped, so only pages that have been created are read.
            if (fragment.getView() == null) continue;
            shown.add(Screens.texts(fragment.getView()));
            // The first fragment with a view is cast to AgentAuditFragment and later supplies the
            // list to tap, so its order in getFragments matters.
            if (first == null) first = (AgentAuditFragment) fragment;
        }
        // Both audit pages query the backend when the screen starts.
        assertTrue(Bench.asked("/partner/manageTeam/agentAuditPage1"));
        assertTrue(Bench.asked("/partner/manageTeam/agentAuditPage2"));
        assertTrue(shown.toString(), shown.get(0).contains("孙七") && shown.get(0).contains("待审核"));
        // All pages are joined because the test does not pin which page shows this name.
        assertTrue(shown.toString(), String.join("", shown).contains("郑十"));

        RecyclerView list = first.getView().findViewById(R.id.collectplace_recycler);
        Bench.tap(Bench.row(list, 1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row passes both its record id 41 and its state 1 to the detail screen.
        assertEquals(41, detail.getIntExtra("recordId", 0));
        assertEquals(1, detail.getIntExtra("state", 0));
    }

    @Test
    public void agreeingChecksThePayPasswordBeforeTheAuditIsSent() {
        // The user must have a pay password, so that agreeing leads to the pay keypad.
        Bench.loginWithPayPassword();
        AgentDetailActivity activity = Bench.start(AgentDetailActivity.class, new Intent().putExtra("recordId", 51).putExtra("state", 1));
        assertEquals("吴九", Bench.text(activity, R.id.activity_agent_detail_name));
        // The detail screen shows the fee as "5000.0", while the dialog below shows "5000.00".
        assertEquals("5000.0", Bench.text(activity, R.id.activity_agent_detail_money));

        // Agreeing first posts a validation with state 2 for the same record.
        Bench.tap(activity.findViewById(R.id.activity_agent_detail_agree));
        JsonObject validated = Bench.sent("/partner/manageTeam/agentAuditValidate");
        assertEquals(51, validated.get("recordId").getAsInt());
        assertEquals(2, validated.get("state").getAsInt());
        assertTrue(Bench.dialogText().contains("授权将扣除您的货款5000.00元"));
        Bench.confirm();
        // Confirming the dialog alone does not send the audit; the pay password comes first.
        assertFalse(Bench.asked("/partner/manageTeam/agentAudit"));
        Bench.enterPayPassword();
        // The password check must go out with exactly this payPwd value before the audit is sent.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Bench.sent("/appUser/appUserInfo/checkPayPwd").get("payPwd").getAsString());
        // The audit carries the same record id and state 2 that were validated.
        JsonObject audit = Bench.sent("/partner/manageTeam/agentAudit");
        assertEquals(51, audit.get("recordId").getAsInt());
        assertEquals(2, audit.get("state").getAsInt());
        assertTrue(Bench.dialogText().contains("您已成功授权吴九为创富合伙人！"));
    }

    @Test
    public void agreeingWhenTheDetailFailedToLoadSendsNothing() {
        // A 500 on the detail load leaves the screen with no data, and the agree tap then sends no
        // validation at all.
        DebugApp.BACKEND.respond("/partner/manageTeam/agentAuditDetails/51", 500, "");
        AgentDetailActivity activity = Bench.start(AgentDetailActivity.class, new Intent().putExtra("recordId", 51).putExtra("state", 1));
        Bench.tap(activity.findViewById(R.id.activity_agent_detail_agree));
        assertFalse(Bench.asked("/partner/manageTeam/agentAuditValidate"));
    }

    @Test
    public void refusingSendsThePickedReason() {
        // Two refusal reasons are offered. The one sent below is the first in the list, since the
        // test presses confirm without changing the pick.
        DebugApp.BACKEND.respond("/admin/sysAfterSale/queryCancelReasonList", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"afterSaleId\":\"91\",\"afterSaleName\":\"打款凭证不清晰\",\"type\":\"9\"},{\"afterSaleId\":\"92\",\"afterSaleName\":\"未达到升级条件\",\"type\":\"9\"}]}");
        AgentDetailActivity activity = Bench.start(AgentDetailActivity.class, new Intent().putExtra("recordId", 51).putExtra("state", 1));
        Bench.tap(activity.findViewById(R.id.activity_agent_detail_refuse));
        // The refuse tap only opens the reason picker; the audit waits for the confirm press.
        assertFalse(Bench.asked("/partner/manageTeam/agentAudit"));
        Bench.press("确定");
        JsonObject audit = Bench.sent("/partner/manageTeam/agentAudit");
        // State 3 marks a refusal, as state 2 marked agreement.
        assertEquals(3, audit.get("state").getAsInt());
        assertEquals("打款凭证不清晰", audit.get("remarks").getAsString());
        assertTrue(Bench.dialogText().contains("您已拒绝吴九的申请"));
    }

    @Test
    public void onlyPendingRequestsCanBeAudited() {
        // A state 2 extra hides both buttons even though the detail answer is the default one.
        AgentDetailActivity fromDoneRow = Bench.start(AgentDetailActivity.class, new Intent().putExtra("recordId", 42).putExtra("state", 2));
        assertEquals(View.GONE, fromDoneRow.findViewById(R.id.activity_agent_detail_agree).getVisibility());
        assertEquals(View.GONE, fromDoneRow.findViewById(R.id.activity_agent_detail_refuse).getVisibility());

        DebugApp.BACKEND.respond("/partner/manageTeam/agentAuditDetails/51", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"recordId\":51,\"name\":\"吴九\",\"state\":3,\"moneyImg\":\"\"}}");
        // The extra still says state 1, but the loaded detail says 3, and the buttons are hidden
        // anyway.
        AgentDetailActivity alreadyRefused = Bench.start(AgentDetailActivity.class, new Intent().putExtra("recordId", 51).putExtra("state", 1));
        assertEquals(View.GONE, alreadyRefused.findViewById(R.id.activity_agent_detail_agree).getVisibility());
        assertEquals(View.GONE, alreadyRefused.findViewById(R.id.activity_agent_detail_refuse).getVisibility());
    }

    @Test
    public void agentListShowsAnEmptyList() {
        // The fragment is hosted in a bare activity through Bench.host, with no audit screen
        // around it.
        AgentListFragment fragment = Bench.host(AgentListFragment.newInstance(1));
        RecyclerView list = fragment.getView().findViewById(R.id.collectplace_recycler);
        // An empty answer still leaves the adapter with exactly one item.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
