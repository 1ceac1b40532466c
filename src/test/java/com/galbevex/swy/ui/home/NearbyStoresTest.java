/*
 * Exercises the nearby-store screens against the debug backend. It covers the list, how a location
 * fix changes its page request, the row tap that opens a store's detail, the detail's certificate
 * and call buttons, and the map's navigation button. Screens are built straight from intents by
 * open, so an intent captured from one screen can be launched as the next. Every step that causes
 * network or looper work is followed by Screens.settle before anything is read.
 */
package com.galbevex.swy.ui.home;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.home.nearbystore.NearbyStoresDetailActivity;
import com.galbevex.swy.ui.home.nearbystore.NearbyStoresImgsActivity;
import com.galbevex.swy.ui.home.nearbystore.NearbyStoresListActivity;
import com.galbevex.swy.ui.home.nearbystore.NearbyStoresMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby stores: the list (near the location fix when there is one), a store's detail, its pictures and its map. */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoresTest {

    /**
     * Store page endpoint. Its last recorded body shows which coordinates the list asked with.
     */
    private static final String PAGE = "/admin/sysChainStore/queryAppSysChainStorePage";

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            T activity = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            Screens.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on a bound view; the looper then re-enables the binding's click debounce. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.settle();
    }

    private static void assertShows(String shown, String... texts) {
        for (String text : texts) assertTrue(text + " in\n" + shown, shown.contains(text));
    }

    /**
     * A location result at fixed coordinates. Only the error code varies between the invalid and
     * valid cases.
     */
    private static AMapLocation fix(int errorCode) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(28.19);
        location.setLongitude(112.97);
        location.setErrorCode(errorCode);
        return location;
    }

    @Test
    public void storeListLoadsNearTheLocationFixOnlyWhenItIsValid() {
        NearbyStoresListActivity list = open(new Intent(RuntimeEnvironment.getApplication(), NearbyStoresListActivity.class));
        assertShows(Screens.texts(list), "食无忧老街店", "长沙市天心区坡子街88号", "食无忧五一广场店");
        // Before any fix arrives, the first page is requested with an empty latitude.
        assertTrue(DebugApp.BACKEND.last(PAGE).body.contains("\"latitude\":\"\""));

        // Records the request count before a failing fix. Error code 12 must not send a new page
        // request, so the count stays the same.
        int sent = DebugApp.BACKEND.requests().size();
        list.onResult(fix(12));
        Screens.settle();
        assertEquals(sent, DebugApp.BACKEND.requests().size());
        // Error code 0 counts as a valid fix, and the reload carries its coordinates as strings.
        list.onResult(fix(0));
        Screens.settle();
        String body = DebugApp.BACKEND.last(PAGE).body;
        assertTrue(body, body.contains("\"latitude\":\"28.19\"") && body.contains("\"longitude\":\"112.97\""));
    }

    @Test
    public void aStoreOpensItsDetailWithItsNumber() {
        NearbyStoresListActivity list = open(new Intent(RuntimeEnvironment.getApplication(), NearbyStoresListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Adapter position 1 is the second store. Tapping its row passes that store's number and
        // name to the detail screen.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.common_layout).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NearbyStoresDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S002", detail.getStringExtra("storeNo"));
        assertEquals("食无忧五一广场店", detail.getStringExtra("storeName"));
    }

    private static NearbyStoresDetailActivity openDetail() {
        // The user has allowed location before: the screen asks, and the app is told yes at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Opens the detail for store S001 with the same extras the list's row tap supplies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyStoresDetailActivity.class)
                .putExtra("storeNo", "S001").putExtra("storeName", "食无忧老街店");
        return open(intent);
    }

    @Test
    public void storeDetailShowsTheStoreAndOpensItsCertificates() {
        NearbyStoresDetailActivity detail = openDetail();
        assertShows(Screens.texts(detail), "食无忧老街店", "周一至周日 08:00-22:00", "长沙市天心区坡子街88号");
        // The detail request holds exactly one field: the store number the screen was opened with.
        assertEquals("{\"storeNo\":\"S001\"}", DebugApp.BACKEND.last("/admin/sysChainStore/queryAppChainStoreByNo").body);

        click(detail, R.id.store_zz);
        Intent certificates = shadowOf(detail).getNextStartedActivity();
        assertEquals(NearbyStoresImgsActivity.class.getName(), certificates.getComponent().getClassName());
        // The certificate intent is replayed as its own screen to check what that screen shows.
        assertShows(Screens.texts(open(certificates)), "资质信息", "商家资质信息公示");

        click(detail, R.id.store_call);
        // After the call button is tapped, the screen texts include the store's phone line.
        assertShows(Screens.texts(detail), "联系电话 13807310001");
    }

    @Test
    public void storeMapNavigatesOnlyOnceTheStoreIsPlaced() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyStoresMapActivity.class)
                .putExtra("title", "食无忧老街店").putExtra("address", "长沙市天心区坡子街88号").putExtra("storeNo", "S001")
                .putExtra("latitude", "28.19").putExtra("longitude", "112.97");
        // A 500 reply for the store's map position leaves the store unplaced, so navigation shows
        // a failure toast instead of looking for a map app.
        DebugApp.BACKEND.respond("/admin/sysChainStore/queryAppChainStoreMapByNo", 500, "{}");
        NearbyStoresMapActivity map = open(intent);
        assertShows(Screens.texts(map), "食无忧老街店", "长沙市天心区坡子街88号");
        click(map, R.id.map_navigation);
        assertEquals("获取门店位置失败", ShadowToast.getTextOfLatestToast());

        // Clearing the backend drops the failing reply, so the reopened map receives a position.
        // Its request carries the latitude as a number, unlike the list's string form.
        DebugApp.BACKEND.clear();
        map = open(intent);
        String body = DebugApp.BACKEND.last("/admin/sysChainStore/queryAppChainStoreMapByNo").body;
        assertTrue(body, body.contains("\"storeNo\":\"S001\"") && body.contains("\"latitude\":28.19"));
        click(map, R.id.map_navigation);
        // Once the store is placed, navigation looks for a map app to hand off to. With none
        // present, this toast is shown.
        assertEquals("没有第三方地图可调用", ShadowToast.getTextOfLatestToast());
    }
}
