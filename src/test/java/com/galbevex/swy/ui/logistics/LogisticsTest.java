/*
 * Checks one order's parcel list and the tracking screen, with a user logged in before every test.
 * open() starts a screen carrying only an order number, and both screens load from it. The parcel
 * list passes the tapped parcel's state, number, carrier name, item count and raw tracking text to
 * the tracking screen as extras. When it receives those extras, the tracking screen shows them
 * without sending a request.
 */
package com.galbevex.swy.ui.logistics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's parcels and one parcel's tracking, as the order's "查看物流" button opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LogisticsTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    /**
     * Every test that uses open() asks for the same order number, so that order's served answers
     * drive all of its assertions.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("orderNo", "SO202405150002");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void listsEachParcelWithGiftsCountedAndOpensItsTracking() {
        LogisticsActivity activity = open(LogisticsActivity.class);
        String shown = Screens.texts(activity);
        // The header gives the parcel count, and each card shows its status, carrier with number,
        // and item count: two items for the first parcel and one for the second.
        for (String part : new String[]{"该订单中商品已拆成2个包裹发出", "已发货", "顺丰速运 SF1402871695523", "共2件商品",
                "快递员正在派送", "已签收", "中通快递 ZTO7731002345", "共1件商品"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        RecyclerView parcels = activity.findViewById(R.id.logistics_recycler);
        // The second card is tapped, so the extras must carry that parcel's values and not the
        // first parcel's.
        Taps.tap(parcels.getChildAt(1));
        Intent tracking = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderTrackingActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals("已签收", tracking.getStringExtra("state"));
        assertEquals("ZTO7731002345", tracking.getStringExtra("number"));
        assertEquals("中通快递", tracking.getStringExtra("name"));
        assertEquals(1, tracking.getIntExtra("size", 0));
        // The tracking events travel as one string extra, and it must include the parcel's
        // signed-for event.
        assertTrue(tracking.getStringExtra("logisticsInfo").contains("已签收，签收人：本人"));
    }

    @Test
    public void anOrderWithoutAParcelListShowsNoParcels() {
        // This path's answer is set before the activity is built, so the screen's first request
        // receives an order with no parcel list.
        DebugApp.BACKEND.respond("/order/appOrder/app/api/queryLogisticsByOrderNo", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"orderNo\":\"SO202405150003\"}}");
        // Another order number than open()'s, whose answer may be cached.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsActivity.class);
        intent.putExtra("orderNo", "SO202405150003");
        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
        Screens.settle();
        // With no parcel list, the parcel-count line is hidden and the adapter holds zero rows,
        // without a crash.
        assertEquals(View.GONE, activity.findViewById(R.id.logistics_tv_pgnum).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.logistics_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void trackingByOrderShowsTheFirstParcelsTimeline() {
        // Given only an order number, the tracking screen loads the order and shows the first
        // parcel's carrier, number and timeline.
        OrderTrackingActivity activity = open(OrderTrackingActivity.class);
        String shown = Screens.texts(activity);
        for (String part : new String[]{"2件商品", "已发货", "配送企业: 顺丰速运", "快递单号:SF1402871695523",
                "【杭州市】快件已从 杭州转运中心 发出", "【宁波市】商家已发货"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
    }

    @Test
    public void trackingFromAParcelShowsWhatItWasGivenAndAnEmptyTimelineNote() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTrackingActivity.class);
        intent.putExtra("state", "已发货");
        intent.putExtra("number", "YT0000000001");
        intent.putExtra("name", "圆通速递");
        intent.putExtra("logisticsInfo", "[]");
        // The tracking text is an empty JSON array, so the screen shows its empty-timeline note
        // and hides the count line.
        OrderTrackingActivity activity = Robolectric.buildActivity(OrderTrackingActivity.class, intent).setup().get();
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("配送企业: 圆通速递") && shown.contains("快递单号:YT0000000001") && shown.contains("暂无物流信息"));
        assertEquals(View.GONE, activity.findViewById(R.id.ordertracking_num).getVisibility());
        // Because the extras already describe the parcel, no request at all may be sent.
        assertTrue(DebugApp.BACKEND.requests().isEmpty());
    }
}
