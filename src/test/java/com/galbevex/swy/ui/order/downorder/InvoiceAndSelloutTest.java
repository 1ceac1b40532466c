/*
 * Robolectric tests of two pieces started without login or backend replies. The first is the
 * invoice activity, whose radio buttons show and hide form sections. The second is SelloutDialog,
 * shown over a bare FragmentActivity, which lists goods and reports each button press through a
 * callback.
 */
package com.galbevex.swy.ui.order.downorder;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.ShopSelloutBean;
import com.galbevex.swy.ui.order.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The invoice choice screen and the sold-out goods dialog, which no screen opens: started directly. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAndSelloutTest {

    @Test
    public void invoiceChoicesShowTheirSectionsAndConfirmCloses() {
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        // Each tap checks one radio and then its section. invoice_rb_no hides the message block
        // and paper shows it; invoice_rb_people hides the tax number row and invoice_rb_qiye shows
        // it.
        Taps.tap(invoice.findViewById(R.id.invoice_rb_no));
        assertEquals(View.GONE, invoice.findViewById(R.id.invoice_linear_msg).getVisibility());
        Taps.tap(invoice.findViewById(R.id.invoice_rb_paper));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.invoice_linear_msg).getVisibility());
        Taps.tap(invoice.findViewById(R.id.invoice_rb_people));
        assertEquals(View.GONE, invoice.findViewById(R.id.invoice_relative_num).getVisibility());
        Taps.tap(invoice.findViewById(R.id.invoice_rb_qiye));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.invoice_relative_num).getVisibility());
        assertEquals("必填，可稍后提供", ((TextView) invoice.findViewById(R.id.invoice_shuinum)).getHint().toString());
        // The sure button finishes the activity with the choices made.
        Taps.tap(invoice.findViewById(R.id.invoice_sure));
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void selloutListsTheGoodsAndReportsTheChosenButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ShopSelloutBean> goods = new ArrayList<>();
        // Goods are built by hand with only a name and buyNum 2, so each row must show ×2.
        for (String name : new String[]{"有机红富士苹果 5斤装", "东北五常大米 5kg"}) {
            ShopSelloutBean item = new ShopSelloutBean();
            item.goodsName = name;
            item.buyNum = 2;
            goods.add(item);
        }
        List<Boolean> actions = new ArrayList<>();
        // The callback appends isRemove for every press, so the list keeps both the order and the
        // value of the choices.
        new SelloutDialog(host, "以下商品已售罄", goods, (dialog, isRemove) -> actions.add(isRemove)).show();
        Screens.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("以下商品已售罄") && shown.contains("有机红富士苹果 5斤装") && shown.contains("东北五常大米 5kg") && shown.contains("×2"));
        Taps.tap(dialog.findViewById(R.id.remove));
        Taps.tap(dialog.findViewById(R.id.back));
        // remove reports true and back reports false, in the order tapped.
        assertEquals(Arrays.asList(true, false), actions);
        // The dialog is still showing after both taps, so neither button dismisses it on its own.
        assertTrue(dialog.isShowing());
    }
}
