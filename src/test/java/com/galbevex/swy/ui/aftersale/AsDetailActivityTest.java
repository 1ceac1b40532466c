/*
 * Opens AsDetailActivity with id 1024 after login and compares its text and view visibility with
 * the detail that DebugApp.BACKEND serves. serveState rewrites afterSaleState in the JSON file for
 * this path, so the same application can be shown in other states. Calling serveState after open
 * makes the state change while the screen is up. The tests cover the waiting state's actions, the
 * cancel flow that reloads before asking, the hand-off of a modify to AsWriteActivity, and the
 * panels that the other states show.
 */
package com.galbevex.swy.ui.aftersale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An after-sale application's detail as the after-sale list opens it (by id). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AsDetailActivityTest {

    /**
     * The trailing 1024 matches the int id that open puts in the intent.
     */
    private static final String DETAIL = "/afterSale/sellerAfterSaleList/app/api/afterSaleDetails/1024";

    @Before
    public void setUp() {
        Screens.login();
    }

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AsDetailActivity.class);
        intent.putExtra("id", 1024);
        Activity activity = Robolectric.buildActivity(AsDetailActivity.class, intent).setup().get();
        // settle lets the detail request answer and bind before callers read any view.
        Screens.settle();
        return activity;
    }

    /** Serves the stand-in's application in another state. */
    private static void serveState(int state) throws Exception {
        // The path is relative to the test's working directory and contains the literal text {id}.
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/api/afterSale/sellerAfterSaleList/app/api/afterSaleDetails/{id}.json")), "UTF-8");
        // The replacement needs the exact text "afterSaleState":1, with its comma. If the file
        // writes it any other way, the body is sent unchanged and state 1 is served.
        DebugApp.BACKEND.respond(DETAIL, 200, json.replace("\"afterSaleState\":1,", "\"afterSaleState\":" + state + ","));
    }

    @Test
    public void showsTheWaitingApplicationWithItsTimeLeft() {
        Activity activity = open();
        // The failure message lists every recorded request, so a missing detail call shows what
        // was asked instead.
        assertTrue(DebugApp.BACKEND.requests().toString(), DebugApp.BACKEND.last(DETAIL) != null);
        String shown = Screens.texts(activity);
        for (String part : new String[]{"等待商家处理", "竹纤维抽纸 24包", "¥59.00", "退款原因:  商品质量问题", "退款编号:  RF202405170001",
                "剩余2天23时自动确认", "联系商家", "撤销申请", "修改申请"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // The tel view is hidden in the waiting state; eachStateShowsItsOwnPanel shows it in state
        // 4.
        assertEquals(View.GONE, activity.findViewById(R.id.asdetail_tv_tel).getVisibility());
    }

    @Test
    public void cancelReloadsThenAsksBeforeItIsSent() {
        Activity activity = open();
        // The tap on cancel only reloads and opens the confirmation dialog. The cancel request is
        // sent only after hint_sure is tapped, as the null check before it proves.
        Taps.tap(activity.findViewById(R.id.asdetail_tv_off));
        Screens.settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains("确认撤销售后申请？"));
        assertNull(DebugApp.BACKEND.last("/afterSale/sellerAfterSaleList/app/api/cancel/1024"));
        Taps.tap(ask.findViewById(R.id.hint_sure));
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last("/afterSale/sellerAfterSaleList/app/api/cancel/1024") != null);
        assertEquals("撤销申请成功", ShadowToast.getTextOfLatestToast());
        // A successful cancel shows a toast and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modifyOpensTheFormWithTheApplication() {
        Activity activity = open();
        Taps.tap(activity.findViewById(R.id.asdetail_tv_change));
        Screens.settle();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AsWriteActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("修改申请", form.getStringExtra("title"));
        // The change extra carries the application as JSON, with afterSaleListId written as a
        // string.
        assertTrue(form.getStringExtra("change").contains("\"afterSaleListId\":\"1024\""));
    }

    @Test
    public void anApplicationThatMovedOnIsNeitherCancelledNorModified() throws Exception {
        Activity activity = open();
        // The screen was drawn in state 1; the reload triggered by the tap gets state 3. The
        // activity then refuses to cancel, hides the cancel button and redraws with the new
        // state's text.
        serveState(3);
        Taps.tap(activity.findViewById(R.id.asdetail_tv_off));
        Screens.settle();
        assertEquals("售后单状态已变更", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last("/afterSale/sellerAfterSaleList/app/api/cancel/1024"));
        assertEquals(View.GONE, activity.findViewById(R.id.asdetail_tv_off).getVisibility());
        assertTrue(Screens.texts(activity).contains("等待平台处理"));
    }

    @Test
    public void eachStateShowsItsOwnPanel() throws Exception {
        // serveState runs before each open, so the first load already has that state; every open
        // builds a new activity.
        serveState(2);
        Activity activity = open();
        String refunded = Screens.texts(activity);
        assertTrue(refunded, refunded.contains("退款成功") && refunded.contains("退回微信") && refunded.contains("2024-05-17 11:05:32"));
        assertEquals(View.GONE, activity.findViewById(R.id.asdetail_linear_bottom).getVisibility());

        serveState(5);
        activity = open();
        String toReturn = Screens.texts(activity);
        assertTrue(toReturn, toReturn.contains("请退货并填写物流信息") && toReturn.contains("李四　13900000000")
                && toReturn.contains("浙江省杭州市西湖区文三路 100 号") && toReturn.contains("我已寄出 填写物流单号"));
        // State 5 shows the return panel and hides the info section.
        assertEquals(View.GONE, activity.findViewById(R.id.asdetail_linear_info).getVisibility());

        serveState(4);
        activity = open();
        assertTrue(Screens.texts(activity).contains("退款失败"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.asdetail_tv_tel).getVisibility());
    }
}
