/*
 * Launches SplashActivity from the launcher intent and checks the consent dialog. Back leaves it
 * showing with protocol_agree still false; the agree button closes it, stores protocol_agree as
 * true and leaves the splash running.
 */
package com.galbevex.swy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.SplashActivity;
import com.galbevex.swy.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BottomLayoutDialog as the launch asks for consent: it stays until agreed or declined. */
@RunWith(RobolectricTestRunner.class)
public class BottomLayoutDialogTest {

    @Test
    public void theConsentStaysUntilAnsweredAndAnAgreementIsKept() {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Screens.settle();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof BottomLayoutDialog);
        consent.onBackPressed();
        assertTrue(consent.isShowing());
        // The flag is read through PrefsUtils, the same store that agreeing writes to.
        assertFalse(PrefsUtils.getBoolean("protocol_agree"));

        consent.findViewById(R.id.dialog_protocol_agree).performClick();
        assertFalse(consent.isShowing());
        assertTrue(PrefsUtils.getBoolean("protocol_agree"));
        // Agreeing does not finish the splash; StartMain waits on it afterwards for the next
        // started screen.
        assertFalse(splash.isFinishing());
    }
}
