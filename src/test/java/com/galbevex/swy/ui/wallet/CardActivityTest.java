/*
 * Opens the card pack after login and, once its answer has settled, expects the page title to show
 * while the card list stays hidden behind the empty page.
 */
package com.galbevex.swy.ui.wallet;

import com.galbevex.swy.Screens;
import com.galbevex.swy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    @Test
    public void cardPackShowsTheEmptyPageInPlaceOfTheList() {
        Screens.login();
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("卡包"));
        assertFalse(activity.findViewById(R.id.recyclerview).isShown());
    }
}
