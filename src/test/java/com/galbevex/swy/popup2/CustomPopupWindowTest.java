/*
 * Builds CustomPopupWindow over a bare Robolectric activity and reads the activity window's
 * attributes: alpha and FLAG_DIM_BEHIND show whether the popup darkens the screen. In the dimmed
 * case, the darkening appears only after main-looper time passes and is undone on dismiss. The
 * undimmed drop-down case checks four things: the view listener runs during create, the background
 * colour, the height below the anchor, and that a touch closes the popup.
 */
package com.galbevex.swy.popup2;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galbevex.swy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** CustomPopupWindow as the partner centre's explanations and the store filters build it. */
@RunWith(RobolectricTestRunner.class)
public class CustomPopupWindowTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity with undimmed
     * window attributes.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private float alpha() {
        return activity.getWindow().getAttributes().alpha;
    }

    private boolean dimmed() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
    }

    @Test
    public void aDimmedPopupDarkensTheScreenUntilDismissed() {
        View anchor = activity.getWindow().getDecorView();
        CustomPopupWindow explain = new CustomPopupWindow.Builder(activity)
                .setContentViewId(R.layout.layout_partner_equity_upgrade_content)
                .setDimEnabled(true)
                .create();
        explain.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        assertTrue(explain.isShowing());
        assertEquals(1f, alpha(), 0f);
        // Alpha is still 1 right after showAtLocation and becomes 0.5 only after 150 ms of
        // main-looper time, so the dim is not applied synchronously.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(0.5f, alpha(), 0f);
        assertTrue(dimmed());

        explain.dismiss();
        // Idling lets the restoration queued by dismiss run before the attributes are read.
        ShadowLooper.idleMainLooper();
        assertFalse(explain.isShowing());
        assertEquals(1f, alpha(), 0f);
        assertFalse(dimmed());
    }

    @Test
    public void anUndimmedDropDownFillsTheScreenBelowItsAnchorAndATouchClosesIt() {
        FrameLayout screen = activity.findViewById(android.R.id.content);
        View anchor = new View(activity);
        screen.addView(anchor, new FrameLayout.LayoutParams(200, 120));
        // Layout has to run so the anchor has a visible rect before the popup measures from it.
        ShadowLooper.idleMainLooper();
        int[] bound = new int[1];
        CustomPopupWindow sort = new CustomPopupWindow.Builder(activity)
                .setContentViewId(R.layout.layout_sort)
                .setDimEnabled(false)
                .setViewListener((view, layoutId) -> bound[0] = layoutId)
                .create();
        // The listener has already fired inside create, before any show, with the layout id given
        // to the builder.
        assertEquals(R.layout.layout_sort, bound[0]);
        // Integer.MIN_VALUE as an ARGB int is 0x80000000, that is alpha 0x80 with zero RGB.
        assertEquals(Integer.MIN_VALUE, ((ColorDrawable) sort.getBackground()).getColor());

        sort.showAsDropDown(anchor);
        Rect visible = new Rect();
        anchor.getGlobalVisibleRect(visible);
        // The expected height is the display height minus the anchor's bottom; for example, a 2000
        // px display with the anchor ending at 300 gives 1700.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels - visible.bottom,
                sort.getContentView().getRootView().getLayoutParams().height);
        ShadowLooper.idleMainLooper();
        assertEquals(1f, alpha(), 0f);

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (5,5) on the content is enough to dismiss it; no ACTION_UP
        // follows.
        sort.getContentView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(sort.isShowing());
    }
}
