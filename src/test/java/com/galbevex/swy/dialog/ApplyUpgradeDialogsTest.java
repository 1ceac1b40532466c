/*
 * Walks the upgrade application form through its dialogs with real clicks and an image-picker
 * result built by the test. open logs in and builds the form, tap clicks and lets queued work
 * settle, and showing returns the latest dialog only while it is shown. pickVoucher writes a small
 * JPEG to the cache directory and returns it as the picker's result. The tests check the loading
 * dialog around the upload, a confirmation that ignores back and sends nothing on cancel, and a
 * success dialog that finishes the form only when acknowledged.
 */
package com.galbevex.swy.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.workbench.ApplyUpgradeActivity;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialogs of the workbench's upgrade application: LoadingDialog while a voucher uploads,
 * HintDialog2 to confirm, RemindSuccessDialog to acknowledge.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyUpgradeDialogsTest {

    /**
     * Upgrade request path; a null last entry for it shows that cancelling sent nothing.
     */
    private static final String UPGRADE = "/partner/manageTeam/agentUpgrade";

    private static ApplyUpgradeActivity open() {
        Screens.login();
        ApplyUpgradeActivity form = Robolectric.buildActivity(ApplyUpgradeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyUpgradeActivity.class)).setup().get();
        Screens.settle();
        return form;
    }

    private static void tap(View view) {
        view.performClick();
        Screens.settle();
    }

    private static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing is checked to return null instead
        // of a stale dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String texts(Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    /** Picks a voucher picture, as the image picker hands it back; returns the dialog it opened. */
    private static Dialog pickVoucher(ApplyUpgradeActivity form) throws IOException {
        File file = new File(form.getCacheDir(), "voucher.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x30 bitmap compressed as JPEG at quality 80 gives the upload a real image file
            // to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ImageItem picked = new ImageItem();
        picked.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        // The click starts the picker for a result; that pending intent is then answered under
        // request code 1004 with the picked item under extra_result_items.
        form.findViewById(R.id.iv_addPz).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 1004,
                new Intent().putExtra("extra_result_items", items));
        // No settle follows the result, so the loading dialog is caught while the upload is still
        // under way.
        return showing();
    }

    @Test
    public void aVoucherUploadsBehindTheLoadingDialog() throws IOException {
        ApplyUpgradeActivity form = open();
        Dialog loading = pickVoucher(form);
        assertTrue(loading instanceof LoadingDialog);
        assertEquals("请稍后...", texts(loading).trim());
        // Waits for the upload to close the dialog before the recorded upload request is checked.
        Screens.waitFor(() -> !loading.isShowing());
        assertTrue(DebugApp.BACKEND.last("/file/commonFile/uploadImages").body.contains("voucher.jpg"));
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, form.findViewById(R.id.tv_pz_hintText).getVisibility());
    }

    @Test
    public void theConfirmationClosesOnlyByItsButtonsAndTheAcknowledgementEndsTheForm() throws IOException {
        ApplyUpgradeActivity form = open();
        // Selects a level through its dialog's 确定 button before the voucher is added, so both are
        // set before commit.
        tap(form.findViewById(R.id.activity_apply_upgrade_level));
        tap(find(showing().getWindow().getDecorView(), "确定"));
        pickVoucher(form);
        // The hint text hides once the upload has finished, as the first test shows, so this wait
        // orders the commit after the upload.
        Screens.waitFor(() -> form.findViewById(R.id.tv_pz_hintText).getVisibility() == View.GONE);

        tap(form.findViewById(R.id.ordersure_commit));
        Dialog confirm = showing();
        assertTrue(confirm instanceof HintDialog2);
        assertTrue(texts(confirm), texts(confirm).contains("提交申请") && texts(confirm).contains("取消"));
        // Back is ignored: the confirmation stays open and only its buttons close it.
        confirm.onBackPressed();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.hint_cancel));
        assertFalse(confirm.isShowing());
        assertNull(DebugApp.BACKEND.last(UPGRADE));

        tap(form.findViewById(R.id.ordersure_commit));
        confirm = showing();
        tap(confirm.findViewById(R.id.hint_sure));
        assertFalse(confirm.isShowing());
        Dialog done = showing();
        assertTrue(done instanceof RemindSuccessDialog);
        assertTrue(texts(done).contains("申请成功"));
        // The form stays open until the success dialog's button is tapped.
        assertFalse(form.isFinishing());
        tap(done.findViewById(R.id.dialog_remind_success_commit));
        assertFalse(done.isShowing());
        assertTrue(form.isFinishing());
    }

    /** The first text view showing text, in the tree. */
    private static View find(View view, String text) {
        // The view itself is checked before its children, so the search is depth-first in child
        // order; it returns null when no text view matches exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
