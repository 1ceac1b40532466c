/*
 * Tests for the gold egg flow: the activity list opens GoldMainActivity for activity 61, a tap on
 * the egg draws, the result dialog offers a claim, retry or close, and HistoryActivity lists
 * records by activity type. A claim starts WelfareShopDetailActivity with the win record id.
 * Backend answers for DRAW and USER are replaced with BACKEND.respond before an activity opens, so
 * its first load already sees them. Drawing waits for a new dialog rather than a fixed time,
 * because the hammer swing delays the draw request.
 */
package com.galbevex.swy.ui.goldegg;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.shop.getwelfare.WelfareShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gold eggs: the activity list, the draw and what its result offers, and the prize records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GoldEggTest {

    /**
     * Path of the draw request; tests check whether it was recorded at all.
     */
    private static final String DRAW = "/largess/goldEgg/smashGoldEgg/61";
    /**
     * Path that returns the remaining draw count; replacing its answer sets how many draws the egg
     * shows.
     */
    private static final String USER = "/largess/goldEgg/api/querySmashGoldEggNumAndRecord/61";

    @Before
    public void login() {
        Screens.login();
    }

    /**
     * Pre-order depth-first search: the view itself is checked before its children, left to right.
     * It returns the first match or null.
     */
    private static View first(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private GoldMainActivity openEgg() {
        GoldMainActivity egg = Robolectric.buildActivity(GoldMainActivity.class,
                new Intent().putExtra("ActivityId", "61")).setup().get();
        Screens.settle();
        return egg;
    }

    /** Taps the egg, lets the hammer swing end and the draw answer, and returns the result dialog. */
    private View draw(GoldMainActivity egg) {
        // The dialog shown before the tap is kept, so a dialog left from an earlier draw in the
        // same test is not taken for the new result.
        Dialog earlier = ShadowDialog.getLatestDialog();
        egg.findViewById(R.id.gold_main_click).performClick();
        // A single settle is not enough here, because the swing and then the draw answer both take
        // looper time.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != earlier);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void activityListOpensTheEggOfAnActivity() {
        GoldSelectActivity select = Robolectric.buildActivity(GoldSelectActivity.class).setup().get();
        Screens.settle();
        String shown = Screens.texts(select);
        // The list label carries the remaining count of two, next to the use and rules buttons.
        assertTrue(shown, shown.contains("普通订单砸金蛋(剩余2次)") && shown.contains("去使用") && shown.contains("查看规则"));
        // Clicking the normal-order button starts GoldMainActivity with the activity id as a
        // string extra.
        first(select.getWindow().getDecorView(), R.id.btn_gold_normal).performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(GoldMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("61", intent.getStringExtra("ActivityId"));
    }

    @Test
    public void eggShowsRulesPrizesAndDrawsToAClaim() {
        GoldMainActivity egg = openEgg();
        String shown = Screens.texts(egg);
        assertTrue(shown, shown.contains("1.每笔订单完成后获得一次砸蛋机会") && shown.contains("一等奖") && shown.contains("奖品数量5"));
        // The count view shows the remaining draws from the USER answer.
        assertEquals("2", ((TextView) egg.findViewById(R.id.gold_main_num)).getText().toString());

        View result = draw(egg);
        assertNotNull(DebugApp.BACKEND.last(DRAW));
        TextView get = result.findViewById(R.id.bg_gold_egg_draw_lottery_get);
        assertEquals("领取奖品", get.getText().toString());
        assertEquals("压榨花生油5L", ((TextView) result.findViewById(R.id.bg_gold_egg_draw_lottery_name)).getText().toString());
        get.performClick();
        Intent claim = shadowOf(egg).getNextStartedActivity();
        assertEquals(WelfareShopDetailActivity.class.getName(), claim.getComponent().getClassName());
        // The claim passes win record 7001 as a string extra.
        assertEquals("7001", claim.getStringExtra("goldEggWinerRecordId"));
    }

    @Test
    public void aLossOffersAnotherTryOnlyWhileDrawsRemain() {
        // The replacement answer is a loss, registered before opening, so every draw in this test
        // loses.
        DebugApp.BACKEND.respond(DRAW, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"won\":false,\"rewardName\":\"\"}}");
        GoldMainActivity egg = openEgg();
        View result = draw(egg);
        // With draws still left (two by default), the loss offers another try and shows the second
        // content block.
        assertEquals("再砸一次", ((TextView) result.findViewById(R.id.bg_gold_egg_draw_lottery_get)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.bg_gold_egg_draw_lottery_content2).getVisibility());

        // With one draw reported, a fresh activity loads that count; drawing spends it, so the
        // result offers no retry and hides the close icon.
        DebugApp.BACKEND.respond(USER, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"remainSmashGoldEggNum\":1}}");
        egg = openEgg();
        result = draw(egg);
        assertEquals("知道了", ((TextView) result.findViewById(R.id.bg_gold_egg_draw_lottery_get)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.bg_gold_egg_draw_lottery_close).getVisibility());
    }

    @Test
    public void noDrawsLeftMeansTheEggDoesNotDraw() {
        // Zero remaining draws: the tap below must not lead to a draw request.
        DebugApp.BACKEND.respond(USER, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"remainSmashGoldEggNum\":0}}");
        GoldMainActivity egg = openEgg();
        egg.findViewById(R.id.gold_main_click).performClick();
        // A swing would send the draw when it ends, 1.44 s on the looper's clock.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Screens.settle();
        // Nothing is recorded on the draw path even after the swing's time has passed.
        assertEquals(null, DebugApp.BACKEND.last(DRAW));
    }

    @Test
    public void recordsAreFilteredByTheActivityTypePicked() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Screens.settle();
        Screens.touch(history.findViewById(R.id.activity_type_tv));
        // The type picker is a PopupWindow, read back from the application shadow.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(types.isShowing());
        RecyclerView list = types.getContentView().findViewById(R.id.recyclerview);
        // Popup content is not laid out by the test window, so the list is measured and laid out
        // by hand at 360 px wide; otherwise no view holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 360, list.getMeasuredHeight());
        // "全部" heads the list, so the user can go back to every record.
        assertEquals("全部", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_gold_history_type_name)).getText().toString());
        // Position 2 is the member type, with "全部" at position 0.
        View member = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("315会员", ((TextView) member.findViewById(R.id.item_gold_history_type_name)).getText().toString());
        member.performClick();
        // The records query is sent after the pick; the check reads the latest query body, not the
        // first, and waits for it to carry type 2.
        Screens.waitFor(() -> DebugApp.BACKEND.last("/largess/goldEgg/api/queryGoldEggChance").body.contains("\"goldEggActivityType\":2"));
        assertTrue(DebugApp.BACKEND.last("/largess/goldEgg/api/queryGoldEggChance").body.contains("\"goldEggActivityType\":2"));
    }

    @Test
    public void recordsListWinsAndOpensAnUnclaimedPrize() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Screens.settle();
        String shown = Screens.texts(history);
        assertTrue(shown, shown.contains("普通订单") && shown.contains("已中奖") && shown.contains("待领取") && shown.contains("未中奖"));
        // The first records load asks for page 1.
        assertTrue(DebugApp.BACKEND.last("/largess/goldEgg/api/queryGoldEggChance").body.contains("\"current\":1"));
        ((View) first(history.getWindow().getDecorView(), R.id.item_gold_history_state).getParent()).performClick();
        Intent claim = shadowOf(history).getNextStartedActivity();
        assertEquals("7001", claim.getStringExtra("goldEggWinerRecordId"));
    }
}
