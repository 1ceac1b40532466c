/*
 * Tests the policy list of one order. It checks what each policy row shows for its state, which
 * screen each row button starts, the confirm-then-reload path for withdrawing a claim, and
 * fetching then previewing the policy document. Rows are reached through row, which scrolls and
 * re-lays out the list so a holder exists before its views are read or clicked. A logged-in user
 * is stored before every test.
 */
package com.galbevex.swy.ui.insurance;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The policies of an order: claims, their withdrawal, and the policy document. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceManagerActivityTest {

    /**
     * List endpoint for the order. A new request for it after withdrawal shows the screen
     * reloaded.
     */
    private static final String LIST = "/order/insurance/order/detail/list/SO20240520001";

    @Before
    public void logIn() {
        Screens.login();
    }

    private static InsuranceManagerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceManagerActivity.class)
                .putExtra("orderNo", "SO20240520001");
        InsuranceManagerActivity activity = Robolectric.buildActivity(InsuranceManagerActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** Scrolls the policy list to a row, as a user would, and returns it. */
    private static RecyclerView.ViewHolder row(InsuranceManagerActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.activity_insurance_manager_rcv);
        list.scrollToPosition(position);
        list.measure(list.getMeasuredWidthAndState(), list.getMeasuredHeightAndState());
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void policiesLeadToAClaimOrItsProgress() {
        InsuranceManagerActivity activity = open();
        // Row 0 is an active policy that offers a claim. Row 1 has a claim in progress and a
        // document still being generated. Row 2 is not yet insured and hides its state button.
        String first = Screens.texts(row(activity, 0).itemView);
        assertTrue(first, first.contains("PICC2024052000123") && first.contains("2024-05-21至2025-05-20")
                && first.contains("保障中") && first.contains("查看保单") && first.contains("申请理赔"));
        String second = Screens.texts(row(activity, 1).itemView);
        assertTrue(second, second.contains("理赔申请中") && second.contains("撤销申请") && second.contains("生成中"));
        RecyclerView.ViewHolder uninsured = row(activity, 2);
        assertTrue(Screens.texts(uninsured.itemView).contains("投保中"));
        assertFalse(uninsured.itemView.findViewById(R.id.insurance_state).isShown());

        row(activity, 0).itemView.findViewById(R.id.insurance_state).performClick();
        Intent claim = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyCompensateActivity.class.getName(), claim.getComponent().getClassName());
        // The claim screen receives the policy as JSON in the data extra, including its
        // authInsuranceId.
        assertTrue(claim.getStringExtra("data").contains("\"authInsuranceId\":501"));
        row(activity, 1).itemView.findViewById(R.id.insurance_detail).performClick();
        Intent progress = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompensateDetailActivity.class.getName(), progress.getComponent().getClassName());
        // Row 1's detail button opens its claim's progress screen, passing the claim id.
        assertEquals(31, progress.getIntExtra("compensateApplyId", 0));
    }

    @Test
    public void withdrawingAClaimAsksFirstThenReloads() {
        InsuranceManagerActivity activity = open();
        // On a row with a claim in progress, the state button withdraws that claim after a
        // confirmation dialog.
        row(activity, 1).itemView.findViewById(R.id.insurance_state).performClick();
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您将撤销本次申请"));
        // Clearing before confirming means any list request seen afterwards comes from the reload,
        // not from opening the screen.
        DebugApp.BACKEND.clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        Screens.settle();
        assertEquals("POST", DebugApp.BACKEND.last("/order/app/compensate/app/applyCancel/31").method);
        assertTrue(DebugApp.BACKEND.last(LIST) != null);
    }

    @Test
    public void policyDocumentIsFetchedFromTheServerThenPreviewed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        InsuranceManagerActivity activity = open();
        row(activity, 0).itemView.findViewById(R.id.order_insurance_file).performClick();
        // Aria fetches the file on its own threads.
        Screens.waitFor(() -> DebugApp.BACKEND.last("/files/insurance/PICC2024052000123.pdf") != null);
        assertTrue(DebugApp.BACKEND.last("/files/insurance/PICC2024052000123.pdf") != null);

        // Writing a small PDF where the download saves it makes the second tap find the file and
        // preview it instead of fetching it again.
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "PICC2024052000123.pdf");
        Files.write(saved.toPath(), "%PDF-1.4\n%%EOF\n".getBytes("UTF-8"));
        row(activity, 0).itemView.findViewById(R.id.order_insurance_file).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the saved file's absolute path.
        assertEquals(saved.getAbsolutePath(), preview.getStringExtra("file"));
        PdfPreviewActivity pdf = Robolectric.buildActivity(PdfPreviewActivity.class, preview).setup().get();
        // The preview screen stays open for this minimal PDF.
        assertFalse(pdf.isFinishing());
    }
}
