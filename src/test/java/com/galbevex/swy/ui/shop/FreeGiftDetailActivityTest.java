/*
 * A Robolectric test of the member free-gift detail opened for giftId 88. It checks that the
 * detail is requested on a path that ends with the id, that the name and price render, and that
 * the share dialog's copy entry puts the gift link on the clipboard and shows a toast.
 */
package com.galbevex.swy.ui.shop;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The member free-gift detail, opened with the String extra "giftId". */
@RunWith(RobolectricTestRunner.class)
public class FreeGiftDetailActivityTest {

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    @Test
    public void showsTheGiftAndCopiesItsShareLink() {
        Screens.login();
        FreeGiftDetailActivity activity = start(FreeGiftDetailActivity.class, "giftId", "88");
        // The gift id is part of the request path, not the body, so only the existence of the
        // recorded request is asserted.
        assertNotNull(DebugApp.BACKEND.last("/goods/app/shopping/api/queryGoodsDetailByGiftGoodsId/88"));
        String shown = Screens.texts(activity);
        // The gift name appears twice, once with the "会员赠品：" prefix and once with the "会员专享"
        // prefix.
        assertTrue(shown, shown.contains("会员赠品：黑枸杞 100g") && shown.contains("会员专享 黑枸杞 100g") && shown.contains("59.00"));

        tap(activity.findViewById(R.id.shopdetail_share));
        // The share button opens a dialog, and its platform list includes a copy-link entry.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(share.getWindow().getDecorView()).contains("复制链接"));
        RecyclerView platforms = share.findViewById(R.id.share_recycler);
        // Position 4 in the platform list is the copy-link entry, as the clipboard and toast
        // assertions confirm.
        tap(platforms.findViewHolderForAdapterPosition(4).itemView);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the end of the link, the page path with giftGoodsId=88, is checked. Whatever comes
        // before it is left unasserted.
        assertTrue(link, link.endsWith("mobile/pages/giftsGoods?giftGoodsId=88"));
        // A successful copy is confirmed with a toast.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
