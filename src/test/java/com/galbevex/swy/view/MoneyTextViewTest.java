/*
 * Builds a MoneyTextView in a Robolectric activity from a hand-made attribute set and checks the
 * digits it shows, their text size, the size span on the cents, the unit text and the hidden icon,
 * then how setText and setIsdecimals change the digits. A second test checks the text of
 * CommonUtils.priceSpan for a cash price, a points price and both together.
 */
package com.galbevex.swy.view;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How amounts are shown: MoneyTextView's two decimals and small cents, and the cash-and-points price. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTextViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void decimalsArePaddedAndTheCentsShrunk() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mtvDecimals, "true")
                .addAttribute(R.attr.mtvUseSpan, "true")
                .addAttribute(R.attr.mtvNumText, "12.5")
                .addAttribute(R.attr.mtvNumTextSize, "40px")
                .addAttribute(R.attr.mtvIconTextSize, "20px")
                .addAttribute(R.attr.mtvUnitText, "元")
                .addAttribute(R.attr.mtvIconVisible, "false")
                .build();
        MoneyTextView money = new MoneyTextView(activity, attrs);
        TextView num = money.findViewById(R.id.money_num);
        // With decimals on, 12.5 is padded to "12.50", so the cents begin at index 3, right after
        // "12."; the one RelativeSizeSpan found there draws them at half size.
        assertEquals("12.50", money.getText());
        // The number view keeps the full 40px set by mtvNumTextSize; the cents are made smaller by
        // the span, not by the view's text size.
        assertEquals(40f, num.getTextSize(), 0f);
        RelativeSizeSpan[] cents = ((Spanned) num.getText()).getSpans(0, 5, RelativeSizeSpan.class);
        assertEquals(1, cents.length);
        assertEquals(3, ((Spanned) num.getText()).getSpanStart(cents[0]));
        assertEquals(0.5f, cents[0].getSizeChange(), 0f);
        assertEquals("元", ((TextView) money.findViewById(R.id.money_unit)).getText().toString());
        assertEquals(View.GONE, money.findViewById(R.id.money_icon).getVisibility());

        // setText pads a whole number too: "1234" becomes "1234.00". After setIsdecimals(false),
        // "99.9" is shown exactly as given, with no padding.
        money.setText("1234");
        assertEquals("1234.00", money.getText());
        money.setIsdecimals(false);
        money.setText("99.9");
        assertEquals("99.9", money.getText());
    }

    @Test
    public void aPriceInCashAndPointsNamesOnlyTheNonZeroParts() {
        // 12.5 in cash and 300 points are joined by "+". The cash gets two decimals and the points
        // none, and the size span covers just the ¥ sign, from index 0 to 1.
        Spanned both = CommonUtils.priceSpan(12.5, 300, "积分");
        assertEquals("¥12.50+300积分", both.toString());
        RelativeSizeSpan[] yen = both.getSpans(0, both.length(), RelativeSizeSpan.class);
        assertTrue(yen.length == 1 && both.getSpanStart(yen[0]) == 0 && both.getSpanEnd(yen[0]) == 1);
        // A zero part is left out with its "+". Points of 1.50 show as "1.5", so points drop
        // trailing zeros where cash is padded.
        assertEquals("¥12.50", CommonUtils.priceSpan(12.5, 0, "积分").toString());
        assertEquals("1.5积分", CommonUtils.priceSpan(0, 1.50, "积分").toString());
    }
}
