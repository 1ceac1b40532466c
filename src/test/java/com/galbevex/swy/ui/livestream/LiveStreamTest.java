/*
 * Walks the live-stream screens: the hub's login-gated entries, the create screen's beauty and
 * goods dialogs, and the import screen's select-all and drag-to-reorder behaviour. start builds
 * each activity from an explicit intent and settles it. next reads and removes the oldest started
 * intent. dialog returns the last DialogFragment in the fragment manager, which is the one just
 * opened. The fixed w360dp-h800dp-xhdpi configuration keeps pixel sizes predictable, and the
 * label-size and drag checks rely on that.
 */
package com.galbevex.swy.ui.livestream;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.bank.withdraw.WithdrawActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live-stream screens. Nothing in the app opens MineLiveActivity, the module's hub: it is
 * started here as a menu entry would, with no extras, and the others as their callers start them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class LiveStreamTest {

    private static <T extends android.app.Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        // Settling lets posted layout and loads finish before the caller reads views.
        Screens.settle();
        return activity;
    }

    private static String next(android.app.Activity activity) {
        // If nothing was started this throws, which fails the test at that call.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static DialogFragment dialog(androidx.fragment.app.FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).reduce((a, b) -> b).get();
    }

    @Test
    public void theHubOpensItsScreensOnlyForALoggedInUser() {
        MineLiveActivity hub = start(MineLiveActivity.class);
        // While logged out, the create entry leads to login.
        hub.findViewById(R.id.activity_mine_live_create).performClick();
        Screens.settle();
        assertEquals(LoginActivity.class.getName(), next(hub));

        Screens.login();
        hub.findViewById(R.id.activity_mine_live_create).performClick();
        Screens.settle();
        assertEquals(CreateLiveActivity.class.getName(), next(hub));
        hub.findViewById(R.id.activity_mine_live_push_list).performClick();
        Screens.settle();
        assertEquals(LiveOrderPushActivity.class.getName(), next(hub));
        hub.findViewById(R.id.activity_mine_live_withdraw_bt).performClick();
        Screens.settle();
        assertEquals(WithdrawActivity.class.getName(), next(hub));

        // The push list is opened directly; its text must begin with its first status label on its
        // own line and contain two more status labels.
        String pushes = Screens.texts(start(LiveOrderPushActivity.class));
        assertTrue(pushes, pushes.startsWith("已失效\n") && pushes.contains("已付款") && pushes.contains("已结算"));
    }

    @Test
    public void beautyOffersItsLevelsAndFiltersAndGoodsAreImported() {
        Screens.login();
        CreateLiveActivity create = start(CreateLiveActivity.class);
        create.findViewById(R.id.activity_create_live_beauty).performClick();
        Screens.settle();
        DialogFragment beauty = dialog(create);
        assertTrue(beauty instanceof BeautyDialog);
        String shown = Screens.texts(beauty.getDialog().getWindow().getDecorView());
        // The two tab labels are laid out on consecutive lines, so they are checked as one string
        // joined by a newline.
        assertTrue(shown, shown.contains("美颜\n滤镜") && shown.contains("原图") && shown.contains("美白") && shown.contains("唯美"));
        RecyclerView levels = beauty.getDialog().findViewById(R.id.recyclerview);
        // Picking level 1 must colour it 0xFF36B391 and return level 0 to 0xFF666666.
        levels.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.settle();
        TextView whiten = levels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_live_beauty_tv);
        TextView original = levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_live_beauty_tv);
        assertEquals(0xFF36B391, whiten.getCurrentTextColor());
        assertEquals(0xFF666666, original.getCurrentTextColor());
        // Dismissed first, so only the goods dialog is open when the next button is tapped.
        beauty.dismiss();
        Screens.settle();

        create.findViewById(R.id.activity_create_live_add_shop).performClick();
        Screens.settle();
        DialogFragment goods = dialog(create);
        assertTrue(goods instanceof ImportShopDialog);
        assertEquals(6, ((RecyclerView) goods.getDialog().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The import button leaves the dialog for ImportShopActivity.
        goods.getDialog().findViewById(R.id.dialog_import_shop_import).performClick();
        assertEquals(ImportShopActivity.class.getName(), next(create));
    }

    @Test
    public void beautyLevelBarHasItsTrackAndThumbAndA14spLabel() {
        Screens.login();
        CreateLiveActivity create = start(CreateLiveActivity.class);
        create.findViewById(R.id.activity_create_live_beauty).performClick();
        Screens.settle();
        // The seek bar and its label sit inside the customSeekBar view, so both are looked up from
        // it.
        View bar = dialog(create).getDialog().findViewById(R.id.customSeekBar);
        SeekBar seek = bar.findViewById(R.id.seekBar);
        assertTrue(seek.getProgressDrawable() != null && seek.getThumb() != null);
        // xhdpi: 14sp is 28px.
        assertEquals(28f, ((TextView) bar.findViewById(R.id.seek_text)).getTextSize(), 0.5f);
    }

    @Test
    public void selectAllFollowsTheRowsAndTheRowsFollowSelectAll() {
        ImportShopActivity activity = start(ImportShopActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        CheckBox all = activity.findViewById(R.id.activity_import_shop_cb);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ((CheckBox) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_import_shop_cb)).setChecked(true);
            assertEquals(i == list.getAdapter().getItemCount() - 1, all.isChecked());
        }
        ((CheckBox) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_import_shop_cb)).setChecked(false);
        assertFalse(all.isChecked());
        // A click on select-all must then check every row.
        all.performClick();
        Screens.settle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_import_shop_cb)).isChecked());
        }

        activity.findViewById(R.id.activity_import_shop_show).performClick();
        Screens.settle();
        DialogFragment selected = dialog(activity);
        assertTrue(selected instanceof SelectedShopDialog);
        RecyclerView chosen = selected.getDialog().findViewById(R.id.recyclerview);
        // With every row selected, the dialog lists nine goods, numbered from 1.
        assertEquals(9, chosen.getAdapter().getItemCount());
        assertEquals("1", ((TextView) chosen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_import_shop_index)).getText().toString());
    }

    @Test
    public void aBeautyTabPickedJustBeforeClosingRestylesWithoutACrash() {
        Screens.login();
        CreateLiveActivity create = start(CreateLiveActivity.class);
        create.findViewById(R.id.activity_create_live_beauty).performClick();
        Screens.settle();
        DialogFragment beauty = dialog(create);
        com.galbevex.swy.wheel.tablayout.TabLayout tabs = beauty.getDialog().findViewById(R.id.tabLayout);
        TextView filters = tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_item_text);
        // The tab is clicked and the dialog closed right after it; the restyle must still reach
        // the captured label without a crash.
        tabs.getTabAt(1).view.performClick();
        beauty.getDialog().findViewById(R.id.dialog_live_beauty_dismiss).performClick();
        // The picked tab's label is expected to turn white.
        Screens.waitFor(() -> filters.getCurrentTextColor() == 0xFFFFFFFF);
        assertEquals(0xFFFFFFFF, filters.getCurrentTextColor());
    }

    @Test
    public void aRowDraggedOneStepDownKeepsTheRowNumbersInOrder() {
        ImportShopActivity activity = start(ImportShopActivity.class);
        activity.findViewById(R.id.activity_import_shop_show).performClick();
        Screens.settle();
        RecyclerView chosen = dialog(activity).getDialog().findViewById(R.id.recyclerview);
        // Row 2 is dragged by its handle one step down, to position 3.
        View row = chosen.findViewHolderForAdapterPosition(2).itemView;
        View handle = row.findViewById(R.id.item_import_shop_drag);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // The touch point is the handle's centre in window coordinates, because the events are
        // dispatched to the root view.
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        View root = chosen.getRootView();
        // Every event shares one down time, and each move is 20 ms later than the previous one.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            // Six moves cover 1.3 row heights in equal steps. For a 100 px row, each step is about
            // 21.7 px and the last reaches 130 px: past one row, short of two.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + row.getHeight() * 1.3f * i / 6, 0));
            // Settling after each move lets the list react to it before the next one arrives.
            Screens.settle();
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.3f, 0));
        // Waits for the swap animation to end so the positions are final.
        Screens.waitFor(() -> !chosen.isAnimating());
        // The same view object must now sit at position 3, proving it moved exactly one step.
        assertSame(row, chosen.findViewHolderForAdapterPosition(3).itemView);
        StringBuilder numbers = new StringBuilder();
        // The first five index labels must read 1 to 5 in order, so the swapped rows were
        // renumbered.
        for (int i = 0; i < 5; i++) {
            numbers.append(((TextView) chosen.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_import_shop_index)).getText());
        }
        assertEquals("12345", numbers.toString());
    }
}
