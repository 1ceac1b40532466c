/*
 * Starts the spec list screen, checks that its list holds ten rows with no backend response set
 * up, then taps the header's left image and expects the activity to be finishing.
 */
package com.galbevex.swy.ui.shop;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The spec list screen: ten rows of its own, nothing loaded, the header closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShopSpecificActivityTest {

    @After
    public void close() {
        // Finishes every screen that ShopScreens started, so a screen left open cannot carry over
        // into the next test.
        ShopScreens.closeAll();
    }

    @Test
    public void showsItsRowsAndTheHeaderClosesIt() {
        ShopSpecificActivity activity = start(ShopSpecificActivity.class);
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        tap(activity.findViewById(R.id.customheadlayout_left_img));
        assertTrue(activity.isFinishing());
    }
}
