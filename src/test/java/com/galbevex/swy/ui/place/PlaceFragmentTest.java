/*
 * Hosts PlaceFragment in a bare FragmentActivity and checks the store-page queries it sends as the
 * city and keyword change. Keywords arrive on RxBus tag "13" and city numbers on tag "14", and
 * each resets the other in the next query; param and current read parameters of the last recorded
 * query. The second test loads a further page and checks the keyword is kept.
 */
package com.galbevex.swy.ui.place;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The store list and its filter: the city and the keyword chosen elsewhere narrow the stores it loads. */
@RunWith(RobolectricTestRunner.class)
public class PlaceFragmentTest {

    /**
     * Path of the store-page query; every load and filter change records a new one.
     */
    private static final String PAGE = "/seller/sellerStore/uniqueStorePage";

    /** One parameter of the last store-page query, "" when sent empty. */
    private static String param(String name) throws UnsupportedEncodingException {
        // The limit of 2 keeps an "=" inside the value, and a missing name returns null, while a
        // name with no value returns "".
        for (String pair : DebugApp.BACKEND.last(PAGE).query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
        }
        return null;
    }

    /** The page of the last store-page query, null before the first one. */
    private static String current() {
        try {
            // The null check avoids reading the query before any page was loaded.
            return DebugApp.BACKEND.last(PAGE) == null ? null : param("current");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void storesLoadAndFilterByCityAndKeyword() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlaceFragment places = new PlaceFragment();
        // commitNow attaches the fragment at once, so its view exists when the list is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, places).commitNow();
        Screens.settle();
        RecyclerView list = places.getView().findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", param("current"));

        // A keyword posted on tag "13" reloads with searchParams set and cityNo sent empty.
        RxBus.get().post("13", "米粉");
        Screens.settle();
        assertEquals("米粉", param("searchParams"));
        assertEquals("", param("cityNo"));
        // A city posted on tag "14" reloads with that city and clears the keyword, as the empty
        // searchParams shows.
        RxBus.get().post("14", "430100");
        Screens.settle();
        assertEquals("430100", param("cityNo"));
        assertEquals("", param("searchParams"));

        // Tapping the second store opens its page with both its id and its number as string
        // extras.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(PlaceDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("302", store.getStringExtra("storeId"));
        assertEquals("S302", store.getStringExtra("storeNo"));
    }

    @Test
    public void laterPagesOfAKeywordSearchKeepTheKeyword() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlaceFragment places = new PlaceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, places).commitNow();
        Screens.settle();
        RxBus.get().post("13", "米粉");
        Screens.settle();

        ((SmartRefreshLayout) places.getView().findViewById(R.id.refreshlayout)).autoLoadMore();
        // The test waits until the recorded query is for page 2, since the request is sent after a
        // delay.
        Screens.waitFor(() -> "2".equals(current()));
        assertEquals("2", param("current"));
        assertEquals("米粉", param("searchParams"));
        assertEquals("", param("cityNo"));
    }
}
