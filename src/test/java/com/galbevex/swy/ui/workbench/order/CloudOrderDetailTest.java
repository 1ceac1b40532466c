/*
 * Robolectric tests of the cloud order detail opened for order YC202405280002 with type 3. They
 * cover the requests it makes on load, the bottom buttons for each order state, and what tapping
 * those buttons sends. serve rewrites the JSON file for the detail path and sets it as the backend
 * reply before open starts the screen, so the order number and the chosen fields match each test.
 * Tabs is registered on RxBus before each test and unregistered after, so it records only the
 * refreshes posted under tag "22" during that test. Buttons are found by their label inside the
 * bottom bar.
 */
package com.galbevex.swy.ui.workbench.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.aftersale.AsTypeActivity;
import com.galbevex.swy.ui.order.Taps;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static com.galbevex.swy.ui.workbench.order.CloudScreens.form;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A cloud order's detail as the cloud order list opens it (an order's goods tapped), with its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CloudOrderDetailTest {

    /**
     * Path of the detail request, and also the relative file name that serve reads.
     */
    private static final String DETAIL = "/order/appOrder/app/api/queryOrderDetails";

    /** Hears the refresh the detail asks of the cloud order tabs. */
    public static class Tabs {
        /**
         * Holds each posted type in order. The tests expect exactly one entry, "3", matching the
         * type extra.
         */
        final List<String> refreshed = new ArrayList<>();

        @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("22")})
        public void onRefresh(String type) {
            refreshed.add(type);
        }
    }

    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final Tabs tabs = new Tabs();

    @Before
    public void setUp() {
        Screens.login();
        RxBus.get().register(tabs);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from hearing events of later tests, since RxBus.get()
        // is shared.
        RxBus.get().unregister(tabs);
        CloudScreens.close();
    }

    private static CloudOrderDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudOrderDetailActivity.class);
        intent.putExtra("orderNo", "YC202405280002");
        // The type 3 sent here is what the refresh event later carries back.
        intent.putExtra("type", 3);
        return CloudScreens.start(CloudOrderDetailActivity.class, intent);
    }

    /** The stand-in's order detail, as the order opened, with some of its fields replaced. */
    private static void serve(String... replacements) throws Exception {
        // The file is read relative to the working directory, and its order number is swapped for
        // the one that open requests.
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/api" + DETAIL + ".json")), "UTF-8")
                .replace("SO202405150002", "YC202405280002");
        // Arguments come in pairs, target then replacement, applied in order with String.replace,
        // so each pair replaces every occurrence. An odd count makes replacements[i + 1] throw
        // ArrayIndexOutOfBoundsException. With no arguments, only the order number changes.
        for (int i = 0; i < replacements.length; i += 2) json = json.replace(replacements[i], replacements[i + 1]);
        DebugApp.BACKEND.respond(DETAIL, 200, json);
    }

    private static View button(CloudOrderDetailActivity activity, String label) {
        // Returns what Taps.withText finds in the bottom bar; the tests treat null as the button
        // being absent.
        return Taps.withText(activity.findViewById(R.id.orderdetail_bottom), label);
    }

    @Test
    public void showsTheOrderWithTheButtonsOfItsState() throws Exception {
        CloudOrderDetailActivity activity = open();
        // The order number goes in the request body, compared here as form text.
        assertEquals("orderNo=YC202405280002", form(DebugApp.BACKEND.last(DETAIL).body));
        assertEquals("storeId=12&skillType=2", DebugApp.BACKEND.last("/mc/im/rong/app/api/queryCustomerInfoSkillType").query);
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("商家已发货") && shown.contains("浙江省杭州市西湖区文三路 100 号 2 幢 301 室")
                && shown.contains("竹纤维抽纸 24包") && shown.contains("实付款"));
        String buttons = Screens.texts(activity.findViewById(R.id.orderdetail_bottom));
        // Each label is followed by a newline, so this string fixes both which buttons show and
        // their order.
        assertEquals("查看物流\n延长收货\n确认收货\n", buttons);
    }

    @Test
    public void anOrderOfAnotherSellerTypeShowsItsPayment() throws Exception {
        // Only sellerOrderType changes, from 1 to 4; the order must still show its goods, payment
        // and number.
        serve("\"sellerOrderType\":1", "\"sellerOrderType\":4");
        CloudOrderDetailActivity activity = open();
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("竹纤维抽纸 24包") && shown.contains("实付款") && shown.contains("订单编号"));
    }

    @Test
    public void trackingIsOfferedWhenTheSellerShippedByExpress() throws Exception {
        // The JSON holds both ltype and lType keys. This load sets ltype 0 and lType 2, while the
        // next keeps lType as the file has it, so lType is the only difference between the two
        // loads and decides whether tracking appears.
        serve("\"ltype\":1", "\"ltype\":0", "\"lType\":1", "\"lType\":2");
        CloudOrderDetailActivity activity = open();
        assertNull(button(activity, "查看物流"));
        serve("\"ltype\":1", "\"ltype\":0");
        activity = open();
        assertTrue(button(activity, "查看物流") != null);
    }

    @Test
    public void confirmedReceiptRefreshesTheTabOfTheOrderAndCloses() throws Exception {
        serve();
        CloudOrderDetailActivity activity = open();
        Taps.tap(button(activity, "确认收货"));
        // The confirm tap only opens a hint dialog; the request is sent after hint_sure is tapped.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        Screens.settle();
        assertEquals("orderNo=YC202405280002", form(DebugApp.BACKEND.last("/order/appOrder/app/api/confirmReceipt").body));
        assertEquals(activity.getString(R.string.order_sure), ShadowToast.getTextOfLatestToast());
        // The refresh carries the type extra 3, and arrives exactly once.
        assertEquals("[3]", tabs.refreshed.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingAnUnpaidOrderSendsTheChosenReason() throws Exception {
        // The pattern includes the following ltype key, so only the orderState directly before it
        // becomes 1, the unpaid state that offers payment and cancelling.
        serve("\"orderState\":4,\"ltype\"", "\"orderState\":1,\"ltype\"");
        CloudOrderDetailActivity activity = open();
        assertTrue(button(activity, "立即付款") != null);
        Taps.tap(button(activity, "取消订单"));
        Screens.settle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Choosing a reason in the dialog sends the cancel request at once, with no separate
        // confirm step.
        Taps.tap(Taps.withText(reasons.getWindow().getDecorView(), "我不想买了"));
        Screens.settle();
        String sent = form(DebugApp.BACKEND.last("/order/appOrder/app/api/cancelOrderNo").body);
        assertTrue(sent, sent.contains("orderNo=YC202405280002") && sent.contains("cancelReason=我不想买了"));
        assertEquals("[3]", tabs.refreshed.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shippedGoodsOfferTheirAfterSale() {
        CloudOrderDetailActivity activity = open();
        Taps.tap(Taps.withText(activity.findViewById(R.id.orderdetail_recyclerview), "申请售后"));
        Screens.settle();
        // Before opening after-sale, the screen checks the goods line with ordersDetaild 201.
        assertEquals("ordersDetaild=201", DebugApp.BACKEND.last("/order/appOrder/app/api/queryGoodsIsShip").query);
        assertEquals(AsTypeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheErrorWithoutButtons() {
        // An error code inside a 200 reply counts as a failed load, and its msg is what the toast
        // shows.
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":500,\"msg\":\"订单不存在\",\"data\":null}");
        CloudOrderDetailActivity activity = open();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // isShown is false if the view or any ancestor is hidden, so this checks that neither the
        // bottom bar nor the red button is visible.
        assertFalse(activity.findViewById(R.id.orderdetail_bottom).isShown());
        assertFalse(activity.findViewById(R.id.order_btm_bt_red).isShown());
    }
}
