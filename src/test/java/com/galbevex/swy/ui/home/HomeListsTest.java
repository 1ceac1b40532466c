/*
 * Tests for the goods-list screens reached from home links. routed() has
 * HomeNavigator.handleRouteLink start an activity from a bare Activity and captures the Intent.
 * open() then builds whichever class that Intent names, so the tests follow the real routing. They
 * check the shown goods, the rank badges and the failure toast.
 */
package com.galbevex.swy.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods lists the home links open: an activity's goods, the hot-sale ranking and guess-you-like. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeListsTest {

    private static Activity open(Intent intent) {
        // The unchecked cast assumes the routed class is an Activity; classOf turns a missing
        // class into a test failure.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) classOf(intent), intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent routed(String functionalType, String value) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument is always "1". In these tests, functional type "6" with an id leads
        // to the activity list, "1" with 17 to the hot-sale ranking and "1" with 16 to
        // guess-you-like.
        HomeNavigator.handleRouteLink(from, "1", functionalType, value);
        // This returns null if nothing was started, and open() would then throw.
        return org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
    }

    private static void assertShows(String shown, String... texts) {
        for (String text : texts) assertTrue(text + " in\n" + shown, shown.contains(text));
    }

    @Test
    public void activityListShowsTheActivityAndItsGoods() {
        String shown = Screens.texts(open(routed("6", "101")));
        assertShows(shown, "年货节满减", "腊味礼盒 1.5kg", "手工年糕 2kg", "坚果大礼包 1.2kg");
        // The activity id given to the route reaches the goods query as discountActivityId.
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryAppActivityVO").body.contains("\"discountActivityId\":101"));
    }

    @Test
    public void hotSellMarksOnlyTheTopThreeWithARank() {
        Activity hot = open(routed("1", "17"));
        assertShows(Screens.texts(hot), "赣南脐橙 5斤装", "已售3621", "宁夏枸杞 500g");
        RecyclerView list = hot.findViewById(R.id.recyclerview);
        for (int i = 0; i < 4; i++) {
            View rank = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_hot_sale_123);
            // The first three rows show the rank badge; the fourth keeps the badge's space but
            // hides it (INVISIBLE, not GONE).
            assertEquals("row " + i, i < 3 ? View.VISIBLE : View.INVISIBLE, rank.getVisibility());
        }
    }

    @Test
    public void hotSellShowsWhyItsRankingFailed() {
        // The refusing answer is registered before the screen opens, so its first load fails.
        DebugApp.BACKEND.respond("/goods/app/shopping/api/queryHotSalesRank", 200, "{\"code\":1,\"msg\":\"榜单更新中\"}");
        // HotSellActivity is opened directly, without any route extras.
        open(new Intent(RuntimeEnvironment.getApplication(), HotSellActivity.class));
        assertEquals("榜单更新中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guessLikeShowsTheRecommendedGoods() {
        assertShows(Screens.texts(open(routed("1", "16"))), "有机小米 1kg", "野生蜂蜜 500g", "手工挂面 2kg", "土鸡蛋 30枚");
    }
}
