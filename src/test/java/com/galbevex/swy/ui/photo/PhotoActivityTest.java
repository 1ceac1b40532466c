/*
 * Tests the photo viewer and the store album that opens it. The viewer test checks the page
 * counter, the save dialog on a long press and closing on a tap; the album test starts
 * AllPhotoActivity with a store id, checks its tabs and opens a photo, reading the started
 * PhotoActivity intent. firstList finds the photo list inside the album's pager.
 */
package com.galbevex.swy.ui.photo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.photo.see.PhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /**
     * Depth-first search that returns the first RecyclerView under view, or null when there is
     * none.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        // The instanceof check in the condition ends the loop at leaf views, which have no
        // children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theViewerCountsThePagesAndOffersToSaveOne() {
        // pos is zero-based while the counter is one-based, so pos 1 of two photos shows "2/2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("pos", 1)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("/file/a1.jpg", "/file/a2.jpg")));
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("2/2"));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(0);
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("1/2"));

        // A long press on the image offers saving it in a dialog, which is dismissed before the
        // tap that closes the viewer.
        pager.getChildAt(0).findViewById(R.id.item_img).performLongClick();
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保存图片"));
        ShadowDialog.getLatestDialog().dismiss();
        pager.getChildAt(0).findViewById(R.id.item_img).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Nothing in the app opens the album; it is started as a store page would, with the store's id. */
    @Test
    public void theAlbumShowsAGroupPerTabAndOpensAPhoto() {
        // storeId is passed as an int, and the album query carries it as storeId=301.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllPhotoActivity.class).putExtra("storeId", 301);
        AllPhotoActivity activity = Robolectric.buildActivity(AllPhotoActivity.class, intent).setup().get();
        Screens.settle();
        assertEquals("storeId=301", DebugApp.BACKEND.last("/seller/sellerAlbum/appAlbumPage").query);
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("门店环境") && shown.contains("招牌菜品"));
        // The first RecyclerView inside the pager is the photo list of the tab shown first, which
        // holds two photos.
        RecyclerView photos = firstList(activity.findViewById(R.id.viewpager));
        assertEquals(2, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), open.getComponent().getClassName());
        // The viewer gets the tapped position and the whole list of that group, so it can page
        // through both photos.
        assertEquals(1, open.getIntExtra("pos", -1));
        assertEquals(2, open.getStringArrayListExtra("list").size());
    }
}
