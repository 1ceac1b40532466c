/*
 * Checks that the bank-card list shows each bound card under its bank name with only the last four
 * digits visible, and that the add control starts BindBankActivity.
 */
package com.galbevex.swy.ui.bank;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyBankActivityTest {

    @Test
    public void listsTheCardsMaskedAndAddsAnother() {
        Screens.login();
        MyBankActivity activity = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        Screens.settle();
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("招商银行\n**** **** **** 6789") && shown.contains("中国工商银行\n**** **** **** 2233"));
        // 6225880112346789 is the full number behind the masked 6789 row, so its absence shows the
        // number is masked before it reaches the screen.
        assertTrue(!shown.contains("6225880112346789"));
        activity.findViewById(R.id.mybank_tv_add).performClick();
        assertEquals(BindBankActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
