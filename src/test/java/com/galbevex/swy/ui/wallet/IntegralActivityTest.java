/*
 * Covers the points screen: the header totals, the task, gift and rules sections built from
 * backend answers, and the links to records and conversion. The screen shows one RecyclerView
 * whose items are sections; the first is the task section with one to three tasks. Lower positions
 * are reached by scrolling and forcing a layout pass so their rows exist as views. The rules test
 * starts MainActivity first, because the rules shown are those the app loaded at its start. The
 * red-envelope test clears the backend log before claiming, so later lookups see only what the
 * claim caused.
 */
package com.galbevex.swy.ui.wallet;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.IntegralBean;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.wallet.adapter.IntegralAdapter;
import com.galbevex.swy.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Before
    public void logIn() {
        Screens.login();
    }

    @Test
    public void showsThePointsTheTasksAndTheWaysOn() {
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        Screens.settle();
        assertEquals("1280", ((TextView) activity.findViewById(R.id.integralhead_allnum)).getText().toString());
        assertEquals("+20", ((TextView) activity.findViewById(R.id.integralhead_comming)).getText().toString());
        // The adapter's data is read directly; item 0 must be the task section.
        IntegralAdapter adapter = (IntegralAdapter) ((RecyclerView) activity.findViewById(R.id.integral_recycler)).getAdapter();
        IntegralBean tasks = adapter.getData().get(0);
        assertEquals(IntegralBean.Task, tasks.itemType);
        assertTrue(tasks.taskBeanList.size() > 0 && tasks.taskBeanList.size() <= 3);

        activity.findViewById(R.id.ll_integralDetail).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        // Records open as detail type 2 for the exchange integral id.
        assertEquals(2, records.getIntExtra("detailType", 0));
        assertEquals(CommonUtils.exchangeIntegralId, records.getStringExtra("integralId"));
        activity.findViewById(R.id.integralhead_convert_allowance).performClick();
        assertEquals(AllowanceConvertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRulesShowWhatTheAppLoadedAtItsStart() {
        // Starting MainActivity first loads the rules that IntegralActivity then shows.
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle();
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        Screens.settle();
        View rules = activity.findViewById(R.id.ll_integralRules);
        assertEquals("积分规则", Screens.texts(rules).trim());
        // Scrolls the rules entry into view before Screens.touch.
        rules.requestRectangleOnScreen(new Rect(0, 0, rules.getWidth(), rules.getHeight()), true);
        Screens.touch(rules);
        String shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("积分规则") && shown.contains("积分可在积分商城兑换商品"));
    }

    @Test
    public void theGiftSectionShowsTheGoodsOfItsGroup() {
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        Screens.settle();
        // The gift section asks for group 61 with two goods, sent as a JSON array.
        assertEquals("[{\"goodsGroupId\":61,\"goodsNum\":\"2\"}]", DebugApp.BACKEND.last("/goods/goodsGroup/queryAppHomeGoods").body);
        RecyclerView list = activity.findViewById(R.id.integral_recycler);
        // The measure and layout pass with the list's current size, after scrolling, binds the
        // items near position 2 as child views so their text can be read.
        list.scrollToPosition(2);
        list.measure(list.getMeasuredWidthAndState(), list.getMeasuredHeightAndState());
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("积分好礼") && shown.contains("新疆红枣 1kg") && shown.contains("五常大米 5kg"));
    }

    @Test
    public void dailyRedEnvelopeIsClaimedFromTheTaskList() {
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        Screens.settle();
        RecyclerView list = activity.findViewById(R.id.integral_recycler);
        list.scrollToPosition(1);
        list.measure(list.getMeasuredWidthAndState(), list.getMeasuredHeightAndState());
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View claim = null;
        // Takes the first status view whose text is the claim label; claim stays null, and
        // performClick throws, if no task offers one.
        for (View status : statusViews(list)) {
            if ("领取".contentEquals(((TextView) status).getText())) {
                claim = status;
                break;
            }
        }
        // Clearing here means the requests found below came from this click.
        DebugApp.BACKEND.clear();
        claim.performClick();
        Screens.settle();
        String body = DebugApp.BACKEND.last("/appUser/dutiesRecord/receiveRedEnvelopDaily").body;
        // The claim names duty 101 and user 1.
        assertTrue(body, body.contains("\"dutiesId\":101") && body.contains("\"appUserId\":1"));
        String shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("领取成功，获得0.8元") && shown.contains("明日可领1.0元"));
        // After a claim the task list is requested again.
        assertTrue(DebugApp.BACKEND.last("/appUser/dutiesDetailConfig/queryDutiesDetailList") != null);
    }

    /**
     * Collects every tv_status view under the given view, depth-first in child order; unlike
     * findViewById it returns all of them, one per task row.
     */
    private static List<View> statusViews(View view) {
        List<View> found = new ArrayList<>();
        if (view.getId() == R.id.tv_status) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(statusViews(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
