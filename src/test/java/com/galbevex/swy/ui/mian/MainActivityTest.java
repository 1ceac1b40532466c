/*
 * Drives one MainActivity for a logged-in user through three steps in order. First it waits for
 * the cart badge and checks its count. Then it posts an RxBus event that must select the
 * task-centre tab. Last, it builds AccountActivity, presses back on it, and expects the gift-bag
 * dialog to appear over the same MainActivity. The badge and tab checks must run before
 * AccountActivity is opened, because later steps read the same activity's fragment manager.
 */
package com.galbevex.swy.ui.mian;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.ui.mine.signin.TaskCenterFragment;
import com.galbevex.swy.ui.setting.AccountActivity;
import com.hwangjr.rxbus.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home screen of a logged-in user: cart badge, tab switch by event, the new-user gift bag. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loggedInHomeShowsCartCountSwitchesTabsAndOffersTheGiftBag() {
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        Screens.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // The badge is filled in after setup, so the test polls until the view exists and is
        // visible rather than reading it right away.
        Screens.waitFor(() -> main.findViewById(R.id.tab_item_count) != null
                && main.findViewById(R.id.tab_item_count).getVisibility() == View.VISIBLE);
        TextView badge = main.findViewById(R.id.tab_item_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // Only the presence of the active-login request is checked, not its body.
        assertTrue(DebugApp.BACKEND.last("/appUser/appLogin/active") != null);

        // The tab switch is driven only by this bus event. The fragment is then looked up by its
        // class name as tag, so it must have been added under that tag.
        RxBus.get().post("1", "2");
        Screens.settle();
        Fragment task = main.getSupportFragmentManager().findFragmentByTag(TaskCenterFragment.class.getName());
        assertTrue(task.isVisible());
        assertTrue(main.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.main_navigation)
                .getMenu().findItem(R.id.item_task).isChecked());

        // AccountActivity is built as a separate activity with type 0. Pressing back on it is what
        // must bring up the gift bag on the still-open MainActivity.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("type", 0)).setup().get();
        Screens.settle();
        account.onBackPressed();
        // The dialog appears later, so the test waits until any fragment in MainActivity's manager
        // is a GiftBagDialog.
        Screens.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GiftBagDialog));
        DialogFragment gift = null;
        // If more than one GiftBagDialog is present, the loop keeps the last one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftBagDialog) gift = (DialogFragment) f;
        }
        assertTrue("gift bag shown", gift != null && gift.getDialog().isShowing());
        String shown = Screens.texts(gift.getDialog().getWindow().getDecorView());
        // The assertion message is the dialog's whole text, so a failure shows what was actually
        // on screen.
        assertTrue(shown, shown.contains("满59元可用") && shown.contains("会员权益券"));
    }
}
