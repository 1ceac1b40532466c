/*
 * Robolectric tests for the flash-sale list and the group-buy list, both of which load pages from
 * the same PAGE path. DebugApp.BACKEND records the body of the last request on each path through
 * last(path). It also serves whatever answer respond(path, …) queued, so a test queues UPCOMING
 * before the action whose fetch should render it. Screens.texts flattens a view tree's text so
 * that labels, prices and counts can be matched as substrings. ShopScreens.closeAll runs after
 * every test.
 */
package com.galbevex.swy.ui.shop;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.shop.activity.MSShopListActivity;
import com.galbevex.swy.ui.shop.activity.PTShopListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The flash-sale list (three tabs of MSShopListFragment) and the group-buy list. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGoodsListsTest {

    private static final String PAGE = "/goods/app/marketingActivity/api/queryActivitySpuListByPage";

    /**
     * Two records in a fixed order: row 0 has state 0 and saleNum 0, and row 1 has state 1 and
     * saleNum 128. The row-by-row assertions below depend on this order.
     */
    private static final String UPCOMING = "{\"code\":0,\"msg\":\"成功\",\"data\":{\"records\":["
            + "{\"spuId\":1052,\"name\":\"野生榛蘑 250g\",\"minPriceStr\":\"45.00\",\"singleMinPriceStr\":\"59.00\",\"num\":5,"
            + "\"saleNum\":0,\"state\":0,\"startTimeStamp\":1893456000000,\"endTimeStamp\":1893542400000},"
            + "{\"spuId\":1050,\"name\":\"东北松子 500g\",\"minPriceStr\":\"69.90\",\"singleMinPriceStr\":\"89.00\",\"num\":3,"
            + "\"saleNum\":128,\"state\":1,\"startTimeStamp\":1796000000000,\"endTimeStamp\":1893456000000}]}}";

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    @Test
    public void theFlashSaleOpensOnTheRunningTabAndTheUpcomingTabOffersReminders() {
        MSShopListActivity activity = start(MSShopListActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager opens on index 1, the middle of its three tabs, which the test treats as the
        // running sale.
        assertEquals(1, pager.getCurrentItem());
        String sent = DebugApp.BACKEND.last(PAGE).body;
        // The running tab's request asks for marketingActivityType 2, state 1 and isWillToEnd 0.
        assertTrue(sent, sent.contains("\"marketingActivityType\":2") && sent.contains("\"state\":1") && sent.contains("\"isWillToEnd\":0"));
        String shown = Screens.texts(activity);
        // Nothing is queued before this first fetch, so the default answer for PAGE is what
        // renders the running goods, with its sold count and single price.
        assertTrue(shown, shown.contains("东北松子 500g") && shown.contains("已抢128") && shown.contains("￥89.00"));

        // This is queued before the tab switch so that the fetch the new tab triggers receives
        // UPCOMING and not the default answer.
        DebugApp.BACKEND.respond(PAGE, 200, UPCOMING);
        pager.setCurrentItem(2);
        // Settling lets the new page load and its request complete before last(PAGE) is read,
        // which would otherwise still return the running tab's body.
        Screens.settle();
        sent = DebugApp.BACKEND.last(PAGE).body;
        // The upcoming tab differs from the running one in two request fields: state 0 and
        // isWillToEnd -1.
        assertTrue(sent, sent.contains("\"state\":0") && sent.contains("\"isWillToEnd\":-1"));
        // The fragment behind tab 2 is fetched through the adapter so that its own RecyclerView
        // can be searched.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        RecyclerView upcoming = page.getView().findViewById(R.id.fragment_ms_shop_list_rcv);
        String row = Screens.texts(upcoming.findViewHolderForAdapterPosition(0).itemView);
        // A row with state 0 offers a start label and a reminder button, and it carries no "已抢"
        // sold count.
        assertTrue(row, row.contains("野生榛蘑 250g") && row.contains("开抢") && row.contains("提醒我") && !row.contains("已抢"));
    }

    @Test
    public void theGroupBuyListShowsTeamSizeAndOpensTheGoods() {
        PTShopListActivity activity = start(PTShopListActivity.class);
        // The group-buy list asks the server to sort with orderByWay "specOrderBy".
        assertTrue(DebugApp.BACKEND.last(PAGE).body.contains("\"orderByWay\":\"specOrderBy\""));
        String shown = Screens.texts(activity);
        // "3人团" shows the team size num 3, "/单买价" prefixes the single price, and "已拼" prefixes
        // saleNum 128.
        assertTrue(shown, shown.contains("3人团") && shown.contains("马上拼") && shown.contains("/单买价￥89.00") && shown.contains("已拼128"));
        RecyclerView list = activity.findViewById(R.id.activity_pt_shop_list_rcv);
        // Tapping the row's join button runs the goods-detail check, and that check sends spuId
        // 1050 as a string.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pt_shop_list_btn));
        assertTrue(DebugApp.BACKEND.last("/goods/app/marketingActivity/api/isExistMarketingActivityInfo").body.contains("\"spuId\":\"1050\""));
    }

    @Test
    public void aGroupBuyNotYetStartedShowsItsStartInsteadOfTheSoldCount() {
        // Queuing the answer before start makes the list's very first page render UPCOMING.
        DebugApp.BACKEND.respond(PAGE, 200, UPCOMING);
        PTShopListActivity activity = start(PTShopListActivity.class);
        RecyclerView list = activity.findViewById(R.id.activity_pt_shop_list_rcv);
        String upcoming = Screens.texts(list.findViewHolderForAdapterPosition(0).itemView);
        // Row 0 has state 0, so it shows the upcoming label and a start time in place of the "已拼"
        // count.
        assertTrue(upcoming, upcoming.contains("即将开团") && upcoming.contains("开始") && !upcoming.contains("已拼"));
        String running = Screens.texts(list.findViewHolderForAdapterPosition(1).itemView);
        // Row 1 has state 1 and shows the join button with its sold count of 128.
        assertTrue(running, running.contains("马上拼") && running.contains("已拼128"));
    }
}
