/*
 * Opens AsOrderActivity after login, then checks the page request, the text of the first two rows
 * and the tap on a row. The page request must ask for page 1 with size sent as the string "10".
 * Tapping the second row must start AsDetailActivity with that row's id as an int extra.
 */
package com.galbevex.swy.ui.aftersale;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The after-sale list as the mine tab opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AsOrderActivityTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    @Test
    public void listsTheUsersAfterSalesAndOpensOne() {
        Activity activity = Robolectric.buildActivity(AsOrderActivity.class).setup().get();
        Screens.settle();
        // .body is read directly, so the test fails with a NullPointerException if the page
        // request was never sent.
        String asked = DebugApp.BACKEND.last("/afterSale/sellerAfterSaleList/app/api/afterSalePage").body;
        // current is numeric while size is quoted; both forms are required as written.
        assertTrue(asked, asked.contains("\"current\":1") && asked.contains("\"size\":\"10\""));
        RecyclerView list = activity.findViewById(R.id.asorder_recycler);
        String first = Screens.texts(list.getChildAt(0));
        assertTrue(first, first.contains("家乐优选日用百货") && first.contains("等待商家处理") && first.contains("竹纤维抽纸 24包") && first.contains("仅退款"));
        String second = Screens.texts(list.getChildAt(1));
        assertTrue(second, second.contains("退款成功") && second.contains("¥79.80") && second.contains("退货退款"));
        // 1019 is the second row's id in the page response, and the tap passes it to the detail
        // screen.
        Taps.tap(list.getChildAt(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1019, detail.getIntExtra("id", 0));
    }
}
