/*
 * Robolectric tests for the second title of the cloud order screen, the orders of the users one
 * promoted. Selecting it first requests COUNT, and only with those counts are the done and
 * passed-on tabs built. Their list queries send isOrderCloud=1 with deductionUserType 2 or 3.
 * Tapping goods here opens the general OrderDetailActivity rather than the cloud detail, and a
 * failed page load keeps the rows already shown.
 */
package com.galbevex.swy.ui.workbench.order;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.Taps;
import com.galbevex.swy.ui.order.detail.OrderDetailActivity;
import com.galbevex.swy.ui.workbench.order.fragment.CloudAllOrderFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.galbevex.swy.ui.workbench.order.CloudScreens.LIST;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.button;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.open;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.pager;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.row;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.tab;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "我推广的": the orders of the users one promoted, done ones with the goods payment deducted, and passed-on ones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class CloudPushOrderTest {

    /**
     * The count request whose reply labels both tabs; when it fails, no pager adapter is set.
     */
    private static final String COUNT = "/order/appOrder/app/api/getDeductionOrderNum";

    @Before
    public void setUp() {
        Screens.login();
    }

    @After
    public void tearDown() {
        CloudScreens.close();
    }

    @Test
    public void doneOrdersShowTheDeductionAndPassedOnOnesSayWhy() {
        FragmentActivity activity = open(null);
        title(activity, 1);
        assertTrue(DebugApp.BACKEND.last(COUNT) != null);
        // The counts from COUNT appear in brackets in each tab title.
        assertEquals("已完成订单(2)", pager(activity).getAdapter().getPageTitle(0));
        assertEquals("已转交订单(2)", pager(activity).getAdapter().getPageTitle(1));
        String query = DebugApp.BACKEND.last(LIST).query;
        assertTrue(query, query.contains("isOrderCloud=1") && query.contains("deductionUserType=2") && query.contains("ordersState=0"));
        String done = row(activity, 0);
        assertTrue(done, done.contains("订单号：TG202405300011") && done.contains("下单人：陈晓") && done.contains("已扣货款：¥99.00"));

        tab(activity, 1);
        // Switching to the passed-on tab reloads the list with deductionUserType=3.
        assertTrue(DebugApp.BACKEND.last(LIST).query.contains("deductionUserType=3"));
        String passedOn = row(activity, 1);
        assertTrue(passedOn, passedOn.contains("下单人：吴磊") && passedOn.contains("贷款不足，已转交"));

        // The goods of row 1 belong to TG202405190022, and they open the general
        // OrderDetailActivity.
        Taps.tap(button(activity, 1, "手工红糖 400g"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TG202405190022", detail.getStringExtra("orderNo"));

        title(activity, 0);
        // Back on title 0, the page is a CloudAllOrderFragment again.
        assertTrue(CloudScreens.page(activity) instanceof CloudAllOrderFragment);
    }

    @Test
    public void aFailedPageIsToldAndEndsTheLoading() {
        FragmentActivity activity = open(null);
        title(activity, 1);
        SmartRefreshLayout layout = CloudScreens.page(activity).getView().findViewById(R.id.refreshlayout);
        // The failing reply is set only after the first page has loaded, so only loading more
        // fails and row 0 stays.
        DebugApp.BACKEND.respond(LIST, 200, "{\"code\":500,\"msg\":\"服务繁忙，请稍后再试\",\"data\":null}");
        layout.autoLoadMore();
        // waitFor polls until the toast appears; by then the refresh layout must have left its
        // loading state.
        Screens.waitFor(() -> "服务繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("服务繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(layout.getState().isOpening);
        assertTrue(row(activity, 0).contains("订单号：TG202405300011"));
    }

    @Test
    public void withoutTheCountsThereAreNoTabs() {
        DebugApp.BACKEND.respond(COUNT, 200, "{\"code\":500,\"msg\":\"服务繁忙\",\"data\":null}");
        FragmentActivity activity = open(null);
        title(activity, 1);
        assertNull(pager(activity).getAdapter());
        // When the counts fail, no list request with either deduction type is sent.
        assertTrue(DebugApp.BACKEND.requests().toString(), !DebugApp.BACKEND.requests().toString().contains("deductionUserType"));
    }
}
