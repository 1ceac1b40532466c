/*
 * Drives AccountActivity through the avatar choice to the camera and checks the output uri the app
 * hands over. It must name the photo at CameraUtils.cameraPath under the FileProvider authority,
 * report image/jpeg, and answer a query with the file's name and size.
 */
package com.galbevex.swy.utils;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.setting.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The file provider: the uri handed to the camera for a new avatar photo stands for the photo file. */
@RunWith(RobolectricTestRunner.class)
public class MyFileProviderTest {

    @Test
    public void theCamerasOutputUriStandsForThePhotoFile() throws Exception {
        Screens.login();
        // Logged in first, so the account screen opens with the avatar row in place.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)).setup().get();
        Screens.settle();
        account.findViewById(R.id.account_userimg).performClick();
        Screens.settle();
        Dialog choice = ShadowDialog.getLatestDialog();
        RecyclerView rows = choice.findViewById(R.id.reason_recycler);
        // The first row of the choice dialog leads to the camera; picking it must also close the
        // dialog.
        rows.getChildAt(0).performClick();
        assertFalse(choice.isShowing());

        // The camera is started for a result, so it is read from the started-for-result list.
        Intent camera = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The uri is the authority, then "pictures", then the file name of cameraPath.
        assertEquals("content://com.galbevex.swy.FileProvider/pictures/" + new File(CameraUtils.cameraPath).getName(), output.toString());
        // The type comes from the .jpg name, not from the file contents.
        assertEquals("image/jpeg", account.getContentResolver().getType(output));

        // "JPEG photo" is 10 ASCII bytes, the size checked below.
        Files.write(new File(CameraUtils.cameraPath).toPath(), "JPEG photo".getBytes(StandardCharsets.UTF_8));
        // A null projection must still return the display-name and size columns;
        // try-with-resources closes the cursor.
        try (Cursor file = account.getContentResolver().query(output, null, null, null, null)) {
            file.moveToFirst();
            assertEquals(new File(CameraUtils.cameraPath).getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(10, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
