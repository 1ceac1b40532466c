/*
 * Opens EvaluateActivity with an order number and goods type, fills the form as a user would, and
 * checks the JSON posted to SUBMIT and which screen follows. open builds and settles the activity
 * so the form's load request has completed before any view is read. rateThree gives a rating bar a
 * single tap. The refused-review test sets the backend's answer for SUBMIT before opening, so it
 * is in place when "提交" is tapped.
 */
package com.galbevex.swy.ui.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review form as the order list's "评价" button opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EvaluateActivityTest {

    /**
     * Path the submit request is recorded under, and also the one whose answer the refusal test
     * replaces.
     */
    private static final String SUBMIT = "/goods/app/api/goods/evaluate/add";

    @Before
    public void setUp() {
        Screens.login();
    }

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
        intent.putExtra("orderNo", "SO202405100003");
        intent.putExtra("goodsType", 1);
        Activity activity = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** Touches the middle of a rating bar, as a finger giving three of five stars. */
    private static void rateThree(View bar) {
        // Down and up share one timestamp and one x, so the bar sees a tap rather than a drag; y
        // of 1 stays inside the bar.
        long now = SystemClock.uptimeMillis();
        // The width is only known after setup has laid the screen out.
        float x = bar.getWidth() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void reviewsEachGoodsAndTheStoreThenThanks() {
        Activity activity = open();
        // The info request sends orderNo form-encoded, while the submit below sends JSON.
        assertEquals("orderNo=SO202405100003", DebugApp.BACKEND.last("/order/appOrder/app/api/queryOrderGoodsEvaluateInfo").body);
        assertTrue(Screens.texts(activity), Screens.texts(activity).contains("描述相符") && Screens.texts(activity).contains("物流服务"));
        ViewGroup goods = activity.findViewById(R.id.evaluate_listview);
        // The fake order has two goods, so the list has one row for each.
        assertEquals(2, goods.getChildCount());
        ((EditText) goods.getChildAt(0).findViewById(R.id.evalist_edit)).setText(" 米很香，煮粥也好吃 ");
        rateThree(goods.getChildAt(0).findViewById(R.id.evalist_rating));
        // In the expected parts, the untouched first row goes out with hidden 1 and this tapped
        // row with hidden 0, while this unrated row keeps grade 5.0.
        Taps.tap(goods.getChildAt(1).findViewById(R.id.evalist_box));
        ViewGroup stores = activity.findViewById(R.id.evaluate_linearstore);
        // Store row 1 becomes itemId 2 at grade 3.0; the untouched itemId 1 stays at 5.0.
        rateThree(stores.getChildAt(1).findViewById(R.id.evastore_rating));
        Taps.tap(Taps.withText(activity.getWindow().getDecorView(), "提交"));
        Screens.settle();
        String sent = DebugApp.BACKEND.last(SUBMIT).body;
        for (String part : new String[]{"\"orderNo\":\"SO202405100003\"", "\"storeId\":10", "\"goodsType\":1",
                "{\"grade\":3.0,\"spuId\":3004,\"skuId\":5004,\"spuName\":\"东北五常大米 5kg\",\"remarks\":\"米很香，煮粥也好吃\",\"hidden\":1",
                "{\"grade\":5.0,\"spuId\":3002,\"skuId\":5002,\"spuName\":\"云南蓝莓 125g*4盒\",\"remarks\":\"\",\"hidden\":0",
                "\"storeEvaluate\":[{\"grade\":5.0,\"itemId\":1},{\"grade\":3.0,\"itemId\":2}]"}) {
            assertTrue(part + " in " + sent, sent.contains(part));
        }
        // A successful submit starts EvaluateWinActivity.
        assertEquals(EvaluateWinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedReviewStaysOnTheForm() {
        // The refusal is code 500 inside an HTTP 200 answer; its msg is what gets toasted.
        DebugApp.BACKEND.respond(SUBMIT, 200, "{\"code\":500,\"msg\":\"该订单已评价\",\"data\":null}");
        Activity activity = open();
        Taps.tap(Taps.withText(activity.getWindow().getDecorView(), "提交"));
        Screens.settle();
        assertEquals("该订单已评价", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
