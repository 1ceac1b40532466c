/*
 * Starts AsTypeActivity with an order-detail JSON in the "info" extra and checks which after-sale
 * rows it shows and what a tap forwards. INFO allows types "1,2" and has carriedIsShip 2. The
 * other tests derive variants from it with String.replace, so each replaced fragment must match
 * INFO's text exactly, or the variant is silently identical to INFO. A tap is checked through the
 * next started intent, which must name AsWriteActivity, carry the chosen title and pass the info
 * string on unchanged.
 */
package com.galbevex.swy.ui.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The after-sale type choice as the order detail opens it for shipped goods. */
@RunWith(RobolectricTestRunner.class)
public class AsTypeActivityTest {

    /**
     * The base detail allows both type codes and has carriedIsShip 2, the case in which the first
     * test expects both the refund row and the return row to show.
     */
    static final String INFO = "{\"orderDetailId\":\"201\",\"orderNo\":\"SO202405150002\",\"goodsName\":\"竹纤维抽纸 24包\",\"notos\":\"3层120抽\","
            + "\"buyNum\":1,\"goodsActualPrice\":59.0,\"freightAmount\":8.0,\"afterSalesType\":\"1,2\",\"carriedIsShip\":2}";

    @Before
    public void setUp() {
        Screens.login();
    }

    private static Activity open(String info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AsTypeActivity.class);
        intent.putExtra("info", info);
        // setup() runs create, start and resume, so visibility decided from the extra is already
        // applied when the caller reads views.
        return Robolectric.buildActivity(AsTypeActivity.class, intent).setup().get();
    }

    @Test
    public void offersTheTypesTheGoodsAllowAndPassesTheChoiceOn() {
        Activity activity = open(INFO);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_tk).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.astype_relative_thtk).getVisibility());
        // Each tap queues one intent, and getNextStartedActivity takes and removes the oldest, so
        // the second tap below is read on its own.
        Taps.tap(activity.findViewById(R.id.astype_tkth));
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AsWriteActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("退款退货", form.getStringExtra("title"));
        // Exact string equality means the form must receive the same info text that this screen
        // was given.
        assertEquals(INFO, form.getStringExtra("info"));
        Taps.tap(activity.findViewById(R.id.astype_tk));
        assertEquals("仅退款", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void returnIsOfferedOnlyForShippedGoods() {
        // carriedIsShip 1 with both types allowed keeps the refund row and hides the return row.
        Activity activity = open(INFO.replace("\"carriedIsShip\":2", "\"carriedIsShip\":1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_tk).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.astype_relative_thtk).getVisibility());
        // Type "2" alone, with carriedIsShip still 2, hides the refund row rl_tk.
        activity = open(INFO.replace("\"afterSalesType\":\"1,2\"", "\"afterSalesType\":\"2\""));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_tk).getVisibility());
    }

    @Test
    public void returnIsNotOfferedForShippedGoodsThatAllowRefundOnly() {
        // Type "1" alone on shipped goods: shipping by itself does not bring the return row,
        // because the type list must allow it too.
        Activity activity = open(INFO.replace("\"afterSalesType\":\"1,2\"", "\"afterSalesType\":\"1\""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_tk).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.astype_relative_thtk).getVisibility());
    }
}
