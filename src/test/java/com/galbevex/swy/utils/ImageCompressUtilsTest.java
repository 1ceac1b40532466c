/*
 * Checks that two overlapping compressItems calls each report their own list of paths through
 * their own callback. The inputs are three-byte files in the cache dir, so only the reported paths
 * are checked, not any image output.
 */
package com.galbevex.swy.utils;

import android.content.Context;

import com.galbevex.swy.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Image compression: each call reports the images it was given. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressUtilsTest {

    @Test
    public void twoCallsAtOnceEachReportTheirOwnImages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Three bytes are not a real image; the test looks only at which paths come back.
        String a = photo(context, "a.jpg"), b = photo(context, "b.jpg"), c = photo(context, "c.jpg");
        List<List<String>> first = new ArrayList<>(), second = new ArrayList<>();
        // The second call starts before the first can finish, so results mixed up between calls
        // would show up as wrong lists.
        ImageCompressUtils.compressItems(context, Arrays.asList(a), false, callback(first));
        ImageCompressUtils.compressItems(context, Arrays.asList(b, c), false, callback(second));
        // Both callbacks have to report before the lists are compared.
        Screens.waitFor(() -> !first.isEmpty() && !second.isEmpty());
        assertEquals(Arrays.asList(a), first.get(0));
        assertEquals(Arrays.asList(b, c), second.get(0));
    }

    private static String photo(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }

    private static ImageCompressUtils.CompressCallback callback(List<List<String>> results) {
        return new ImageCompressUtils.CompressCallback() {
            @Override
            public void onSuccess(List<String> compressedPaths) {
                // Copies the list, so later changes to the one passed in do not change what was
                // recorded.
                results.add(new ArrayList<>(compressedPaths));
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable e) {
            }
        };
    }
}
