/*
 * Covers the team side of the partner centre: the team tab's statistics and ranking, the monthly
 * ranking page, and the team member list with its member detail. The team tab helper opens the
 * centre, selects the team item in the bottom navigation and returns the fragment's view. Because
 * the ranking is loaded when the tab opens, a canned ranking reply must be set before calling the
 * helper. The ranking builder produces replies of any length, so tests can check how many places
 * stay visible. Requests are compared as exact JSON bodies, which pins both field order and the
 * month format.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen makes every row of the lists bind, so lookups by adapter position return a view
 * holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TeamTest {

    private static final String RANKING = "/appUser/profit/app/api/teamAchievementRanking/2";
    private static final String TEAM = "/appUser/profit/app/api/myTeamPage";

    @Before
    public void logIn() {
        Partner.login();
    }

    private static View teamTab() {
        PartnerCenterActivity activity = Partner.open(PartnerCenterActivity.class);
        activity.selectNavItem(R.id.partner_center_item_tea);
        Partner.settle();
        // The fragment is found with its class name as tag, which works only after the navigation
        // item is selected and pending work has settled.
        return activity.getSupportFragmentManager().findFragmentByTag(TeamManagementFragment.class.getName()).getView();
    }

    /**
     * Entry i gets place i, a user name ending in i and achievement 100 minus i, so three entries
     * give 99.00, 98.00 and 97.00.
     */
    private static String ranking(int entries) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= entries; i++) {
            if (i > 1) list.append(',');
            list.append("{\"ranking\":\"").append(i).append("\",\"userName\":\"1390000000").append(i)
                    .append("\",\"achievement\":\"").append(100 - i).append(".00\"}");
        }
        return "{\"code\":0,\"msg\":\"成功\",\"data\":[" + list + "]}";
    }

    @Test
    public void teamTabShowsTheStatisticsAndTheTopFive() {
        View tab = teamTab();
        String shown = Screens.texts(tab);
        assertTrue(shown, shown.contains("合作人\n3\n28"));
        // Places one to three are shown with their own layout, while places four and five are
        // listed with an NO. prefix; entries past the fifth are not shown.
        assertTrue(shown, shown.contains("1\n小李\n¥8600.00") && shown.contains("3\n13900000003\n¥3100.50"));
        assertTrue(shown, shown.contains("NO.4\n阿强\n¥1200.00\nNO.5\n赵六\n¥800.00") && !shown.contains("钱七"));
        // With the default reply this view is visible; with only three entries it is hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.view).getVisibility());

        Partner.tap(tab.findViewById(R.id.tv_team_rank_more));
        // These taps start activities from the application context, so the intents are read from
        // the application's shadow rather than an activity's.
        assertEquals(MonthEquityRankActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Partner.tap(tab.findViewById(R.id.tv_team_more));
        assertEquals(PartnerTeamActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rankingShowsOnlyAsManyPlacesAsThereAreMembers() {
        DebugApp.BACKEND.respond(RANKING, 200, ranking(3));
        View three = teamTab();
        // Three members fill the first three places and leave place four hidden; a single member
        // hides the whole ranking block.
        assertEquals(View.VISIBLE, three.findViewById(R.id.view_rank_three).getVisibility());
        assertEquals(View.GONE, three.findViewById(R.id.view_rank_four).getVisibility());
        assertEquals(View.GONE, three.findViewById(R.id.view).getVisibility());

        DebugApp.BACKEND.respond(RANKING, 200, ranking(1));
        assertEquals(View.GONE, teamTab().findViewById(R.id.ll_team_rank).getVisibility());
    }

    @Test
    public void eachOfTheTopThreeKeepsItsOwnBadgeColour() {
        View tab = teamTab();
        int[] places = {R.id.view_rank_one, R.id.view_rank_two, R.id.view_rank_three};
        // Colours are listed in place order and compared with the colour set on each badge's
        // GradientDrawable background.
        int[] colours = {0xFFEABD7E, 0xFFE9EAEE, 0xFFFAD7CD};
        for (int i = 0; i < places.length; i++) {
            GradientDrawable badge = (GradientDrawable) tab.findViewById(places[i]).findViewById(R.id.tv_rank).getBackground();
            assertEquals(colours[i], badge.getColor().getDefaultColor());
        }
    }

    @Test
    public void monthRankMarksTheTopThreeWithMedals() {
        MonthEquityRankActivity activity = Partner.open(MonthEquityRankActivity.class);
        RecyclerView list = activity.findViewById(R.id.rl);
        // Position 0 is not a ranking entry, so first place is at position 1 and fourth place at
        // position 4.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_rank).getVisibility());
        // The top three show a medal image and keep the number view INVISIBLE, which still
        // reserves its space; from fourth place on, the number is shown as text.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_rank).getVisibility());
        assertEquals("小李(李四)\n¥8600.00\n", Screens.texts(first));
        assertEquals("13900000002(王五)\n¥5200.00\n", Screens.texts(list.findViewHolderForAdapterPosition(2).itemView));
        assertEquals("4\n阿强\n¥1200.00\n", Screens.texts(list.findViewHolderForAdapterPosition(4).itemView));
    }

    @Test
    public void teamListSwitchesBetweenDirectAndIndirectMembers() {
        PartnerTeamActivity activity = Partner.open(PartnerTeamActivity.class);
        // The list sends the month zero-padded as yyyy-MM and type 1 for direct members; switching
        // to the second tab sends type 2 with the same month and user.
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
        assertEquals("{\"current\":\"1\",\"month\":\"" + month + "\",\"type\":\"1\",\"userId\":\"2\"}", DebugApp.BACKEND.last(TEAM).body);
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("25680.00") && shown.contains("3280.50"));
        assertTrue(shown, shown.contains("小李(李四)\n合作人\n13900000001\n团队8人\n8600.00\n1200.00"));
        assertTrue(shown, shown.contains("13900000002\n黄金会员\n13900000002\n团队0人\n520.50\n0.00"));

        Partner.tap(Partner.titles(activity.findViewById(R.id.magic_indicator)).get(1));
        assertEquals("{\"current\":\"1\",\"month\":\"" + month + "\",\"type\":\"2\",\"userId\":\"2\"}", DebugApp.BACKEND.last(TEAM).body);
        RecyclerView list = activity.findViewById(R.id.rl);
        Partner.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartnerTeamDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("type"));
        // The detail receives the tapped member as a serializable extra, along with the list type
        // as a string.
        assertEquals("101", ((PartnerTeamEntity.PartnerTeamItemEntity) detail.getSerializableExtra("object")).getUserId());
    }

    @Test
    public void memberDetailListsTheMembersOwnTeam() {
        PartnerTeamActivity team = Partner.open(PartnerTeamActivity.class);
        Partner.tap(((RecyclerView) team.findViewById(R.id.rl)).findViewHolderForAdapterPosition(0).itemView);
        PartnerTeamDetailActivity activity = Partner.open(PartnerTeamDetailActivity.class, shadowOf(team).getNextStartedActivity());
        LocalDate today = LocalDate.now();
        // Unlike the team list, the detail request builds the month from getMonthValue without
        // padding, and it asks for the type 1 members of the tapped user, id 101.
        assertEquals("{\"current\":\"1\",\"month\":\"" + today.getYear() + "-" + today.getMonthValue() + "\",\"type\":\"1\",\"userId\":\"101\"}",
                DebugApp.BACKEND.last(TEAM).body);
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("小李\n李四  13900000001\n团队8人\n合作人"));
        assertTrue(shown, shown.contains("13900000002\n黄金会员"));
    }
}
