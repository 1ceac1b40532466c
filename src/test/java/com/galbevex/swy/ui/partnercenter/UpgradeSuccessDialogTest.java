/*
 * Checks the upgrade announcement shown on the payment result screen after a partner order. The
 * helper opens the result screen with a balance payment of 199 and seller order type 2. The screen
 * then queries the order's profit computation, and that reply decides whether an
 * UpgradeSuccessDialog appears.
 */
package com.galbevex.swy.ui.partnercenter;

import android.app.Dialog;
import android.content.Intent;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.pay.PayResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeSuccessDialogTest {

    private static final String UPGRADE = "/order/appOrder/app/api/queryOrderProfitComputeReturn";

    @Before
    public void logIn() {
        Partner.login();
    }

    /** The pay result of a partner order (seller order type 2), as the payment opens it. */
    private static PayResultActivity paid() {
        return Partner.open(PayResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra("type", "余额支付").putExtra("money", "199").putExtra("sellerOrderType", "2"));
    }

    @Test
    public void partnerOrderAnnouncesTheNewLevelAndLeadsToThePartnerCentre() {
        PayResultActivity activity = paid();
        // The level name and equity count from the reply fill the dialog; its upgrade button opens
        // the partner centre and dismisses the dialog.
        assertTrue(DebugApp.BACKEND.last(UPGRADE) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpgradeSuccessDialog);
        String shown = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("高级合作人") && shown.contains("6") && shown.contains("恭喜您 升级成为高级合作人"));
        Partner.tap(dialog.findViewById(R.id.tv_upgrade));
        assertEquals(PartnerCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noLevelNameNoAnnouncement() {
        // With an empty level name the query is still made, but no upgrade dialog is shown.
        DebugApp.BACKEND.respond(UPGRADE, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"identityTypeName\":\"\",\"equityNum\":0}}");
        paid();
        assertTrue(DebugApp.BACKEND.last(UPGRADE) != null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeSuccessDialog);
    }
}
