/*
 * Tests the goods search screen: typing requests suggestions, pressing search requests results,
 * and every search updates the stored history in PrefsUtils. The history is read back both through
 * PrefsUtils and from a freshly opened search screen.
 */
package com.galbevex.swy.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching goods: suggestions, results from the stand-in, and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static Activity open() {
        // PrefsUtils has to be set up before the activity is built, because the screen reads the
        // history when it starts.
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        Activity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        Screens.settle();
        return search;
    }

    private static void searchFor(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_edit)).setText(keyword);
        // Settling after typing lets the suggestion request finish before search is pressed.
        Screens.settle();
        search.findViewById(R.id.search_sure).performClick();
        Screens.settle();
    }

    @Test
    public void typingSuggestsAndSearchingListsServedGoods() {
        Activity search = open();
        ((EditText) search.findViewById(R.id.search_edit)).setText("大米");
        Screens.settle();
        // Typing alone, with no button pressed, sends the keyword to the suggestion endpoint.
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/getSearchGoodsByKeyword").body.contains("大米"));
        assertTrue(Screens.texts(search).contains("东北珍珠大米 10kg"));

        search.findViewById(R.id.search_sure).performClick();
        Screens.settle();
        // Pressing search uses a different endpoint from the suggestions, and the result list
        // replaces them.
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryShoppingByKeyWord").body.contains("大米"));
        assertTrue(Screens.texts(search).contains("东北黑木耳 250g"));
    }

    @Test
    public void historyKeepsTheNewestFirstWithoutRepeats() {
        Activity search = open();
        searchFor(search, "大米");
        searchFor(search, "花生油");
        searchFor(search, " 大米 ");
        // The keyword is trimmed, so " 大米 " counts as a repeat; the repeat moves to the front
        // instead of being added twice: [大米] then [花生油, 大米] then [大米, 花生油].
        assertEquals(Arrays.asList("大米", "花生油"), PrefsUtils.getSearchHistory());
        searchFor(search, "");
        // An empty keyword is not stored.
        assertEquals(2, PrefsUtils.getSearchHistory().size());

        // Twenty-five new words push the list past its cap.
        for (int i = 0; i < 25; i++) PrefsUtils.addSearchHistory("词" + i);
        assertEquals(20, PrefsUtils.getSearchHistory().size());
        // Only 20 entries are kept, newest first, so the last word added is at index 0.
        assertEquals("词24", PrefsUtils.getSearchHistory().get(0));

        Activity again = open();
        // A new screen shows the stored history as soon as it opens.
        assertTrue(Screens.texts(again).contains("词24"));
    }
}
