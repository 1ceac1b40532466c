/*
 * Opens a store's page through HomeNavigator.handleRouteLink, the way the home router does, and
 * checks what it loads and records. openStore reads the intent the router starts and launches
 * PlaceDetailActivity with it. One test checks the shown text, the store and goods queries and
 * that a visit is recorded only when logged in; the other checks that collecting asks for login
 * and sends only a changed choice.
 */
package com.galbevex.swy.ui.place;

import android.app.Activity;
import android.content.Intent;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's page as the home router opens it: its banners, service and recommended goods, and the collect toggle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PlaceDetailTest {

    /**
     * Visit records and collect requests are checked by whether a request was recorded at all.
     */
    private static final String VISIT = "/seller/sellerStoreCollectRecord/app/api/addBrowseRecord";
    private static final String COLLECT = "/seller/sellerStoreCollectRecord/app/api/collectStore";

    private static PlaceDetailActivity openStore() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // These route arguments start the store page for store 11, as the store queries asserted
        // below show.
        HomeNavigator.handleRouteLink(home, "1", "8", "11");
        Intent intent = shadowOf(home).getNextStartedActivity();
        PlaceDetailActivity store = Robolectric.buildActivity(PlaceDetailActivity.class, intent).setup().get();
        Screens.settle();
        return store;
    }

    @Test
    public void storePageShowsTheStoreAndItsGoodsAndRecordsALoggedInVisit() {
        String shown = Screens.texts(openStore());
        for (String text : new String[]{"食无忧老街店", "免费停车 · 支持外卖 · 营业时间 08:00-22:00", "招牌卤味拼盘", "手工鲜肉大包 6只"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        assertEquals("storeId=11", DebugApp.BACKEND.last("/seller/sellerStore/uniqueStoreDetails").query);
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryGoodsListByStoreRecommend").body.contains("\"storeId\":\"11\""));
        // Without a login, opening the store records no visit.
        assertNull(DebugApp.BACKEND.last(VISIT));

        // After login the same route opens a second store page, which records the visit with the
        // user id 1.
        Screens.login();
        openStore();
        String visit = DebugApp.BACKEND.last(VISIT).body;
        assertTrue(visit, visit.contains("\"storeId\":\"11\"") && visit.contains("\"appUserId\":1"));
    }

    @Test
    public void collectAsksForLoginThenSendsOnlyAChangedChoice() {
        PlaceDetailActivity store = openStore();
        store.findViewById(R.id.shopdetail_collect).performClick();
        // Logged out, the collect button starts LoginActivity and changes nothing.
        assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        Screens.login();
        // Two taps that return to the starting state send no request within 400 ms and leave the
        // button unselected.
        store.findViewById(R.id.shopdetail_collect).performClick();
        store.findViewById(R.id.shopdetail_collect).performClick();
        Screens.wait(Duration.ofMillis(400));
        assertNull(DebugApp.BACKEND.last(COLLECT));
        assertFalse(store.findViewById(R.id.shopdetail_collect).isSelected());

        store.findViewById(R.id.shopdetail_collect).performClick();
        // A single tap ends in a changed state, so the request goes out; waitFor polls because it
        // is sent after a delay.
        Screens.waitFor(() -> DebugApp.BACKEND.last(COLLECT) != null);
        assertTrue(store.findViewById(R.id.shopdetail_collect).isSelected());
        assertTrue(DebugApp.BACKEND.last(COLLECT).body.contains("\"storeId\":\"11\""));
    }
}
