/*
 * Opens a goods detail for spuId 1031 as a logged-in user with invite code SWY8866 and checks the
 * share picture dialog. sharePicture clicks the detail's share button, picks the fourth entry of
 * the share grid and waits until the latest dialog is a SharePictureDialog, since it does not
 * appear at once. The test checks the dialog's texts, then closes it once by cancel and once by a
 * platform.
 */
package com.galbevex.swy.dialog;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.shop.ShopDetailNewActivity;
import com.galbevex.swy.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The share picture of a goods detail ("分享图片"): the goods and the sharer; cancel or a platform closes it. */
@RunWith(RobolectricTestRunner.class)
public class SharePictureDialogTest {

    private static Dialog sharePicture(ShopDetailNewActivity detail) {
        detail.findViewById(R.id.shopdetail_share).performClick();
        Screens.settle();
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.share_recycler);
        // Index 3 is the fourth cell of the share grid, the entry that opens the picture dialog.
        platforms.getChildAt(3).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SharePictureDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheGoodsAndTheSharerUntilCancelledOrShared() {
        UserBean user = Screens.login();
        user.inviteCode = "SWY8866";
        // The invite code is saved through UserManager before the detail opens, so the dialog can
        // read it from the stored user.
        UserManager.saveUser(user);
        ShopDetailNewActivity detail = Robolectric.buildActivity(ShopDetailNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailNewActivity.class).putExtra("spuId", "1031")).setup().get();
        Screens.settle();

        Dialog picture = sharePicture(detail);
        assertTrue(picture instanceof SharePictureDialog && picture.isShowing());
        String shown = Screens.texts(picture.getWindow().getDecorView());
        // Goods name, price range, sharer name and invite code are each checked as substrings of
        // all the dialog's texts.
        for (String part : new String[]{"东北黑木耳 250g", "32.00 - 58.00", "测试用户", "SWY8866"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        picture.findViewById(R.id.share_dis).performClick();
        assertFalse(picture.isShowing());
        // A second open goes through the same clicks, showing that closing the first dialog left
        // the share flow usable.
        picture = sharePicture(detail);
        ((RecyclerView) picture.findViewById(R.id.share_recycler)).getChildAt(0).performClick();
        assertFalse(picture.isShowing());
    }
}
