/*
 * Checks that FilterActivity reports its choice on RxBus under tag "18" only after the filter is
 * set up. A Receiver registered on the shared bus records each FilterResult, and the test taps
 * confirm before and after the title-right button.
 */
package com.galbevex.swy.ui.place;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.entity.FilterResult;
import com.galbevex.swy.ui.place.filter.FilterActivity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The filter page hands its choice back on the bus: nothing until the page is set up, then the price range. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * Subscriber the bus calls on the main thread for tag "18" events; it only collects what
     * arrives.
     */
    public static class Receiver {
        final List<FilterResult> results = new ArrayList<>();

        @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("18")})
        public void onFilter(FilterResult result) {
            results.add(result);
        }
    }

    @Test
    public void confirmSendsTheRangeOnlyOnceTheFilterIsSetUp() {
        Receiver receiver = new Receiver();
        // RxBus.get() returns one bus for the whole process, so the receiver is unregistered in
        // finally and does not keep receiving events in other tests.
        RxBus.get().register(receiver);
        try {
            FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
            // A confirm before the title-right tap must post nothing.
            filter.findViewById(R.id.filter_sure).performClick();
            Screens.settle();
            assertTrue(receiver.results.isEmpty());

            filter.findViewById(R.id.customheadlayout_title_right).performClick();
            filter.findViewById(R.id.filter_sure).performClick();
            Screens.settle();
            assertEquals(1, receiver.results.size());
            // With no price chosen, the result carries "0" as minimum, "" as maximum and an empty
            // choice list.
            assertEquals("0", receiver.results.get(0).minPrice);
            assertEquals("", receiver.results.get(0).maxPrice);
            assertTrue(receiver.results.get(0).resultList.isEmpty());
        } finally {
            RxBus.get().unregister(receiver);
        }
    }
}
