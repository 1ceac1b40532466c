/*
 * Checks the camera screen that the publish screen opens: without camera and audio permissions it
 * shows a toast, and with them a tap produces a photo file. The photo is passed to PublishActivity
 * under "img", and the camera closes. The composer started from that intent then shows the photo
 * plus its add tile.
 */
package com.galbevex.swy.ui.publish;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShootActivityTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    /** The camera as the publish screen's add tile opens it, before anything is chosen. */
    private static ShootActivity open() {
        // Type 0 is the value the publish screen's add tile passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShootActivity.class).putExtra("type", 0);
        ShootActivity activity = Robolectric.buildActivity(ShootActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void withoutThePermissionsTheCameraSaysSo() {
        open();
        // Robolectric grants no permissions unless a test does, so the camera reports that it
        // cannot record.
        assertEquals("没有录像权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoTakenGoesToTheComposer() {
        // Both permissions are needed, since camera alone is not enough for a screen that also
        // records audio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShootActivity camera = open();
        // In this environment a tap on the camera view is enough to take a picture.
        camera.findViewById(R.id.jcameraview).performClick();
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
        // The photo must already be written and non-empty when PublishActivity is started.
        assertTrue(new File(next.getStringExtra("img")).length() > 0);
        assertTrue(camera.isFinishing());

        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, next).setup().get();
        Screens.settle();
        // One photo gives two cells, the photo and the add tile, as with a picker result.
        assertEquals(2, ((RecyclerView) publish.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
