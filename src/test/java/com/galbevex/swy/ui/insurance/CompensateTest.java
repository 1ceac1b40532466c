/*
 * Walks the claim flow for an order's insurance with a logged-in user. It starts from the claim
 * form reached through the policy list, checks the form's validation, takes a photo with the
 * camera screen, and sends the upload and apply requests. It then opens the progress screen for
 * claim 31, where a pending claim is edited or withdrawn and an accepted one offers materials.
 * Screens are chained by building each one from the intent the previous one started, with
 * Screens.settle after taps so replies land before checks.
 */
package com.galbevex.swy.ui.insurance;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.publish.ShootActivity;
import com.galbevex.swy.ui.wallet.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a claim on a policy, and following, changing or withdrawing it. */
@RunWith(RobolectricTestRunner.class)
public class CompensateTest {

    /**
     * Apply endpoint. Its last body confirms a successful submit, and a null result proves
     * validation stopped the submit.
     */
    private static final String APPLY = "/order/app/compensate/app/apply";

    @Before
    public void logIn() {
        // Every claim screen here needs a user, so a login is stored before each test.
        Screens.login();
    }

    /** The claim form as the first policy's "申请理赔" opens it. */
    private static ActivityController<ApplyCompensateActivity> claimForm() {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), InsuranceManagerActivity.class).putExtra("orderNo", "SO20240520001");
        InsuranceManagerActivity policies = Robolectric.buildActivity(InsuranceManagerActivity.class, list).setup().get();
        Screens.settle();
        ((RecyclerView) policies.findViewById(R.id.activity_insurance_manager_rcv)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.insurance_state).performClick();
        // The form is built from the intent the first policy's claim button started, so it
        // receives that policy's data just as the list passes it.
        ActivityController<ApplyCompensateActivity> form = Robolectric.buildActivity(ApplyCompensateActivity.class,
                shadowOf(policies).getNextStartedActivity()).setup();
        Screens.settle();
        return form;
    }

    private static CompensateDetailActivity progress() {
        // Claim 31 is served by the backend as a pending claim.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompensateDetailActivity.class).putExtra("compensateApplyId", 31);
        CompensateDetailActivity activity = Robolectric.buildActivity(CompensateDetailActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void claimIsSentWithItsAmountReasonAndPhoto() throws Exception {
        ActivityController<ApplyCompensateActivity> form = claimForm();
        ApplyCompensateActivity activity = form.get();
        // The form shows the policy number it was opened for.
        assertTrue(Screens.texts(activity).contains("PICC2024052000123"));
        ((EditText) activity.findViewById(R.id.activity_apply_compensate_money)).setText("300");
        ((EditText) activity.findViewById(R.id.activity_apply_compensate_explain)).setText("屏幕出现坏点");
        // 拍摄 from the add tile opens the camera; its photo comes back to this form, which the
        // manifest keeps single in its task, so the system hands the intent to it.
        RecyclerView images = activity.findViewById(R.id.recyclerview);
        // Tapping the first tile opens a dialog whose first choice starts the camera.
        Tap.on(images.findViewHolderForAdapterPosition(0).itemView);
        // The list rows let a tap through only 230 ms of real time after the last one.
        Screens.wait(Duration.ofMillis(250));
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.reason_recycler)).getChildAt(0).performClick();
        // The camera permission is granted before the camera screen is built from the intent the
        // form started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShootActivity camera = Robolectric.buildActivity(ShootActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // A click on the camera view takes a photo and starts an intent back to the form.
        camera.findViewById(R.id.jcameraview).performClick();
        Intent photo = shadowOf(camera).getNextStartedActivity();
        assertEquals(ApplyCompensateActivity.class.getName(), photo.getComponent().getClassName());
        // Confirms the manifest makes the form single-task. That is why the photo is delivered
        // through newIntent on the existing form rather than by building a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(photo.getComponent(), 0).launchMode);
        form.newIntent(photo);
        Screens.settle();
        // Two items means the returned photo was added next to the tile tapped earlier.
        assertEquals(2, images.getAdapter().getItemCount());

        Tap.on(activity.findViewById(R.id.activity_apply_compensate_commit));
        Screens.settle();
        // Images are uploaded first. The apply body then carries the paths the upload reply
        // returned, joined by a comma.
        assertTrue(DebugApp.BACKEND.last("/file/commonFile/batchUploadImages") != null);
        String body = DebugApp.BACKEND.last(APPLY).body;
        assertTrue(body, body.contains("\"authInsuranceId\":501") && body.contains("\"compensateMoney\":\"300\"")
                && body.contains("\"message\":\"屏幕出现坏点\"") && body.contains("\"fileUrls\":\"/file/article/20230618/a1.jpg,/file/article/20230618/a2.jpg\""));
        assertEquals("提交申请成功", ShadowToast.getTextOfLatestToast());
        // On success the form shows a toast and finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void claimIsRefusedUntilEveryPartIsGiven() {
        ApplyCompensateActivity activity = claimForm().get();
        Tap.on(activity.findViewById(R.id.activity_apply_compensate_commit));
        assertEquals("请输入理赔金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.activity_apply_compensate_money)).setText("300");
        Tap.on(activity.findViewById(R.id.activity_apply_compensate_commit));
        assertEquals("请输入理赔原因", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.activity_apply_compensate_explain)).setText("屏幕出现坏点");
        Tap.on(activity.findViewById(R.id.activity_apply_compensate_commit));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last(APPLY));
    }

    @Test
    public void pendingClaimIsShownAndChanged() {
        CompensateDetailActivity detail = progress();
        String shown = Screens.texts(detail);
        // Amounts come back as decimals, so 300 is shown as 300.0.
        assertTrue(shown, shown.contains("您已成功发起理赔申请，请耐心等待商家处理") && shown.contains("300.0") && shown.contains("使用两周后无法充电，主板故障"));

        Tap.on(detail.findViewById(R.id.compensate_detail_tv_edit));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        // The edit button reopens the same form in edit mode, prefilled from the claim.
        assertEquals("edit", edit.getStringExtra("type"));
        ApplyCompensateActivity form = Robolectric.buildActivity(ApplyCompensateActivity.class, edit).setup().get();
        Screens.settle();
        EditText money = form.findViewById(R.id.activity_apply_compensate_money);
        assertEquals("300.0", money.getText().toString());
        money.setText("260");
        Tap.on(form.findViewById(R.id.activity_apply_compensate_commit));
        Screens.settle();
        String body = DebugApp.BACKEND.last("/order/app/compensate/app/applyUpdate").body;
        // The update keeps the claim's existing full image addresses. No new upload is made
        // because no image changed.
        assertTrue(body, body.contains("\"compensateApplyId\":31") && body.contains("\"compensateMoney\":\"260\"")
                && body.contains("\"fileUrls\":\"" + DebugApp.BACKEND.url() + "files/compensate/31-1.jpg," + DebugApp.BACKEND.url() + "files/compensate/31-2.jpg\""));
        assertNull(DebugApp.BACKEND.last("/file/commonFile/batchUploadImages"));
        assertEquals("修改申请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pendingClaimIsWithdrawnAfterConfirming() {
        CompensateDetailActivity detail = progress();
        Tap.on(detail.findViewById(R.id.compensate_detail_tv_cancel));
        // Withdrawal asks for confirmation in a dialog, and only its confirm button sends the
        // cancel.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您将撤销本次申请"));
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        Screens.settle();
        // Cancel is a POST with the claim id in the path, after which the detail screen finishes.
        assertEquals("POST", DebugApp.BACKEND.last("/order/app/compensate/app/applyCancel/31").method);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void acceptedClaimOffersTheMaterialsToDownload() throws Exception {
        // Reads the served reply file for the claim and changes applyState from 0 to 2, turning
        // the pending claim into an accepted one.
        String accepted = new String(Files.readAllBytes(new File("stubs/backend/api/order/compensate/{compensateId}.json").toPath()), "UTF-8")
                .replace("\"applyState\":0", "\"applyState\":2");
        // The edited reply is served for claim 31 in place of the file's own content.
        DebugApp.BACKEND.respond("/order/compensate/31", 200, accepted);
        CompensateDetailActivity detail = progress();
        assertTrue(Screens.texts(detail).contains("商家已同意理赔申请，请上传理赔凭证供保险公司审核"));
        Tap.on(detail.findViewById(R.id.compensate_detail_tv_download));
        Screens.settle();
        // The download button requests the materials and lists them in a dialog.
        assertTrue(DebugApp.BACKEND.last("/order/app/compensate/materialQuery") != null);
        String materials = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(materials, materials.contains("理赔申请书") && materials.contains("事故情况说明模板"));
    }
}
