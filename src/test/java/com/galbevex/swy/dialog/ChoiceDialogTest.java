/*
 * Exercises ChoiceDialog directly on a bare activity. show() shows a dialog and idles the main
 * looper so that its rows are laid out, rows() fetches its list, and every choice the dialog
 * reports is appended to chosen. The tests cover a row click that reports and closes, the cancel
 * view, a null listener, the list height cap and the share layout's grid columns.
 */
package com.galbevex.swy.dialog;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.utils.DensityUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ChoiceDialog's choice handling: a choice is reported then closes the list; the other ways out report none. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogTest {

    /**
     * JUnit builds a fresh instance for each test method, so every test gets a new activity and an
     * empty chosen list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> chosen = new ArrayList<>();

    private ChoiceDialog show(ChoiceDialog dialog) {
        dialog.show();
        // Idling the main looper runs the pending layout, so the RecyclerView has child rows to
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static RecyclerView rows(ChoiceDialog dialog) {
        return dialog.findViewById(R.id.reason_recycler);
    }

    @Test
    public void aChoiceIsReportedAndClosesTheList() {
        ChoiceDialog dialog = show(new ChoiceDialog(activity, Arrays.asList("顺丰速运", "中通快递", "圆通速递"), chosen::add));
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals("中通快递", ((TextView) rows(dialog).getChildAt(1).findViewById(R.id.item_msg)).getText().toString());
        rows(dialog).getChildAt(1).performClick();
        // The reported value is the row position: 1 for the second entry.
        assertEquals("[1]", chosen.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelOrNoListenerChoosesNothing() {
        ChoiceDialog dialog = show(new ChoiceDialog(activity, Arrays.asList("拍照", "从相册选择"), chosen::add));
        dialog.findViewById(R.id.reason_dis).performClick();
        assertFalse(dialog.isShowing());

        ChoiceDialog silent = show(new ChoiceDialog(activity, Arrays.asList("拍照", "从相册选择"), null));
        rows(silent).getChildAt(0).performClick();
        // With a null listener a row click neither reports nor closes the dialog.
        assertTrue(silent.isShowing());
        assertTrue(chosen.isEmpty());
    }

    @Test
    public void theListGrowsBy49dpPerRowUpToSixRows() {
        String[] eight = {"1", "2", "3", "4", "5", "6", "7", "8"};
        // Two rows at 49dp give 98dp; eight rows stop at the six-row cap of 6 x 49 = 294dp.
        assertEquals(DensityUtils2.dp2px(activity, 98),
                rows(show(new ChoiceDialog(activity, Arrays.asList("是", "否"), chosen::add))).getLayoutParams().height);
        assertEquals(DensityUtils2.dp2px(activity, 294),
                rows(show(new ChoiceDialog(activity, eight, chosen::add))).getLayoutParams().height);
    }

    @Test
    public void theShareGridHasAColumnPerPlatformUpToFour() {
        ChoiceDialog two = show(new ChoiceDialog(activity, R.layout.dialog_share, UiConstants.SHARE_TITLES_WX, chosen::add));
        RecyclerView grid = two.findViewById(R.id.share_recycler);
        // The share layout uses a grid whose span count is 2 for SHARE_TITLES_WX and 4 for
        // SHARE_PLATFORM_NAMES.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.getChildAt(1).performClick();
        assertEquals("[1]", chosen.toString());
        assertFalse(two.isShowing());

        ChoiceDialog five = show(new ChoiceDialog(activity, R.layout.dialog_share, UiConstants.SHARE_PLATFORM_NAMES, chosen::add));
        assertEquals(4, ((GridLayoutManager) ((RecyclerView) five.findViewById(R.id.share_recycler)).getLayoutManager()).getSpanCount());
        five.findViewById(R.id.share_dis).performClick();
        assertFalse(five.isShowing());
        // chosen still holds only the earlier 1, so closing through share_dis reported nothing.
        assertEquals("[1]", chosen.toString());
    }
}
