/*
 * Opens MapActivity for one store and checks its name, address and the navigation button. The
 * first tap finds no map app and shows a toast; after the test installs the package named by
 * MapNavigator.GAODE_PACKAGE through the shadow package manager, the same tap starts an intent
 * aimed at that package with the store coordinates.
 */
package com.galbevex.swy.ui.place;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.utils.MapNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store on the map, and navigation handed to a map app when one is installed. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void mapShowsTheStoreAndNavigatesWithAnInstalledMapApp() {
        // Coordinates travel as strings and come back unchanged in the navigation URI.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("title", "食无忧老街店").putExtra("address", "长沙市天心区坡子街88号")
                .putExtra("latitude", "28.1946").putExtra("longitude", "112.974");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        String shown = Screens.texts(map);
        assertTrue(shown, shown.contains("食无忧老街店") && shown.contains("长沙市天心区坡子街88号"));

        map.findViewById(R.id.map_navigation).performClick();
        Screens.settle();
        // With no map app installed, navigation stops at the toast and starts nothing.
        assertEquals("没有第三方地图可调用", ShadowToast.getTextOfLatestToast());

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = MapNavigator.GAODE_PACKAGE;
        // Installing only a PackageInfo is enough for the screen to find the map app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        map.findViewById(R.id.map_navigation).performClick();
        Screens.settle();
        Intent navigate = shadowOf(map).getNextStartedActivity();
        assertEquals(MapNavigator.GAODE_PACKAGE, navigate.getPackage());
        // The data URI must hold the extras' latitude and longitude as lat and lon.
        assertTrue(navigate.getDataString(), navigate.getDataString().contains("lat=28.1946&lon=112.974"));
    }
}
