/*
 * Tests for the team screens, run under Robolectric against the scripted DebugApp backend after a
 * login. They cover the two-tab team list, with counts from both requests, that opens a member by
 * userId, and the member detail, where edits stay local until save sends them together. They also
 * cover the performance screens, whose mType extra is passed on to the detail and decides which
 * rows and links it shows.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeSet;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My team, a member's detail, and the team performance screens. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Before
    public void logIn() {
        // All team screens load user-scoped data, so each test starts logged in.
        Screens.login();
    }

    @Test
    public void myTeamCountsBothTabsAndOpensAMember() {
        WorkbenchMyTeamActivity activity = Bench.start(WorkbenchMyTeamActivity.class, null);
        SlidingTabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals("直属下级(2)", tabs.getTitleView(0).getText().toString());
        assertEquals("推荐下级(5)", tabs.getTitleView(1).getText().toString());
        // Both tabs query myTeamPage, with type 1 and type 2. The TreeSet sorts and drops
        // duplicates, so the check holds whatever order or number of times the requests arrive.
        assertEquals("[1, 2]", DebugApp.BACKEND.requests().stream().filter(r -> r.path.endsWith("myTeamPage"))
                .map(r -> JsonParser.parseString(r.body).getAsJsonObject().get("type").getAsInt()).collect(Collectors.toCollection(TreeSet::new)).toString());

        // The first attached fragment is the direct-subordinates tab.
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.collectplace_recycler);
        assertEquals("8600.50", Bench.text(Bench.row(list, 1), R.id.item_subordinate_surplus));
        assertEquals("普通会员", Bench.text(Bench.row(list, 2), R.id.item_subordinate_level));
        Bench.tap(Bench.row(list, 1));
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubordinateDetailActivity.class.getName(), member.getComponent().getClassName());
        // The member in row 1 opens its detail with userId 21.
        assertEquals(21, member.getIntExtra("userId", 0));
    }

    @Test
    public void memberDetailSavesTheEditedFields() {
        // The detail is loaded for the same userId 21 that the team list passes.
        SubordinateDetailActivity activity = Bench.start(SubordinateDetailActivity.class, new Intent().putExtra("userId", 21));
        assertEquals("陈一", Bench.text(activity, R.id.tv_userName));
        assertEquals("消费合伙人", Bench.text(activity, R.id.activity_subordinate_detail_dl_level));
        assertEquals("男", Bench.text(activity, R.id.activity_subordinate_detail_sex));
        assertEquals("8600.50", Bench.text(activity, R.id.activity_subordinate_detail_money));

        Bench.tap(activity.findViewById(R.id.activity_subordinate_detail_sex));
        // The gender picker dialog changes only the shown value until save.
        Bench.tap(Bench.withText(Bench.dialog().getWindow().getDecorView(), "女"));
        assertEquals("女", Bench.text(activity, R.id.activity_subordinate_detail_sex));

        Bench.tap(activity.findViewById(R.id.activity_subordinate_detail_wx));
        EditText edit = Bench.dialog().findViewById(R.id.editor_dialog_edit);
        assertEquals("chenyi_wx", edit.getText().toString());
        edit.setText("");
        Bench.tap(Bench.dialog().findViewById(R.id.editor_dialog_sure));
        // An empty WeChat value is refused with a toast and the dialog stays open for another try.
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        edit.setText("chenyi_2024");
        Bench.tap(Bench.dialog().findViewById(R.id.editor_dialog_sure));
        assertEquals("chenyi_2024", Bench.text(activity, R.id.activity_subordinate_detail_wx));
        // Accepted edits update the screen only; nothing is saved until tv_save is tapped.
        assertFalse(Bench.asked("/appUser/manageTeam/saveMember"));

        Bench.tap(activity.findViewById(R.id.tv_save));
        JsonObject saved = Bench.sent("/appUser/manageTeam/saveMember");
        assertEquals("chenyi_2024", saved.get("wechatNo").getAsString());
        // Gender 女 is sent as 2, together with the member's userId and the logged-in operator's id
        // 1.
        assertEquals(2, saved.get("gender").getAsInt());
        assertEquals(21, saved.get("userId").getAsInt());
        assertEquals(1, saved.get("operationUserId").getAsInt());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teamPerformanceLeadsToItsDetailAndTheDetailRows() {
        TeamPerformanceActivity activity = Bench.start(TeamPerformanceActivity.class, new Intent().putExtra("mType", 2));
        assertTrue(Screens.texts(activity).contains("月度团队业绩"));
        Bench.tap(activity.findViewById(R.id.customheadlayout_title_right));
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamPerformanceDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The detail screen gets the same mType, 2 for the monthly view.
        assertEquals(2, detailIntent.getIntExtra("mType", 0));

        TeamPerformanceDetailActivity detail = Bench.start(TeamPerformanceDetailActivity.class, detailIntent);
        assertTrue(Screens.texts(detail).contains("团队业绩详情"));
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        // The monthly detail lists six rows, the last being the payable reward.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("应付奖励", Bench.text(Bench.row(rows, 5), R.id.tv_name));
        Bench.tap(detail.findViewById(R.id.rl_bhyj));
        assertEquals(MyBHPerformanceActivity.class.getName(), Bench.next(detail));
        Bench.tap(detail.findViewById(R.id.rl_tjxbhyj));
        assertEquals(ApplyUpgradeActivity.class.getName(), Bench.next(detail));
        Bench.tap(detail.findViewById(R.id.rl_ztxjtdyj));
        assertEquals(SubordinateTeamPerformanceActivity.class.getName(), Bench.next(detail));

        // mType 8 gives a five-row detail and hides the recommended-subordinate replenishment
        // link.
        TeamPerformanceDetailActivity quarter = Bench.start(TeamPerformanceDetailActivity.class, new Intent().putExtra("mType", 8));
        assertEquals(5, ((RecyclerView) quarter.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertFalse(quarter.findViewById(R.id.rl_tjxbhyj).isShown());
    }

    @Test
    public void performanceListsOpenWithTheirTitles() {
        assertTrue(Screens.texts(Bench.start(MyBHPerformanceActivity.class, null)).contains("我的补货业绩"));
        SubordinateTeamPerformanceActivity team = Bench.start(SubordinateTeamPerformanceActivity.class, null);
        assertTrue(Screens.texts(team).contains("下级团队业绩"));
        // The subordinate team list shows exactly one row from the scripted data.
        assertEquals(1, ((RecyclerView) team.findViewById(R.id.collectplace_recycler)).getAdapter().getItemCount());
    }
}
