/*
 * Exercises the allowance screens end to end: the account page, point-to-allowance conversion, and
 * the records with their usage detail. Each test logs in and opens an activity through open,
 * optionally with an intent. It then taps views and checks text, dialogs, toasts and the bodies
 * the debug backend received. Conversion uses the default points answer, ten points per allowance
 * with at most 128 allowance, except where tooFewPointsAllowNothing overrides it before opening.
 * The records test carries the intent started by the list into the detail screen, so the id chosen
 * in one reaches the request of the other.
 */
package com.galbevex.swy.ui.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The allowance account, its conversion from points, and its records. */
@RunWith(RobolectricTestRunner.class)
public class AllowanceTest {

    /**
     * Path of the conversion request; its absence from the backend log shows that no conversion
     * was sent.
     */
    private static final String EXCHANGE = "/appUser/userAllowance/app/api/integralExchangeAllowance";

    @Before
    public void logIn() {
        Screens.login();
    }

    /**
     * A null intent builds the activity with Robolectric's default intent; after setup, settling
     * applies the first answers.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /**
     * Reads a view's text by id; throws if the id is missing or the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void accountShowsItsAmountsAndRules() {
        AllowanceActivity activity = open(AllowanceActivity.class, null);
        assertEquals("66.6", text(activity, R.id.activity_allowance_all_money));
        assertEquals("120.00", text(activity, R.id.tv_norecorded_money));
        assertEquals("300.00", text(activity, R.id.tv_freeze_money));
        assertEquals("可用津贴", text(activity, R.id.tv_allowance_text));

        Tap.on(activity.findViewById(R.id.rl_ruleName));
        String rules = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The rules arrive as HTML; the check that no paragraph tag remains shows they were
        // rendered rather than printed as markup.
        assertTrue(rules, rules.contains("津贴可在下单时抵扣商品金额") && !rules.contains("<p>"));
        Tap.on(activity.findViewById(R.id.activity_allowance_convert));
        assertEquals(AllowanceConvertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void convertsPointsIntoAllowance() {
        AllowanceConvertActivity activity = open(AllowanceConvertActivity.class, null);
        assertEquals("(10积分兑换1个津贴)", text(activity, R.id.activity_allowance_convert_ratio));
        EditText count = activity.findViewById(R.id.activity_allowance_convert_price);
        assertEquals("最多可兑换128津贴", count.getHint().toString());

        // Asking for 12 allowance at ten points each sends 120.00 points.
        count.setText("12");
        Tap.on(activity.findViewById(R.id.activity_allowance_convert_commit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The exchange is sent only after the confirm dialog's sure button, not on commit.
        Tap.on(confirm.findViewById(R.id.hint_sure));
        Screens.settle();
        String body = DebugApp.BACKEND.last(EXCHANGE).body;
        assertTrue(body, body.contains("\"integralNum\":\"120.00\"") && body.contains("\"userId\":1"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // A successful exchange closes the converter.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void conversionKeepsBetweenTheMinimumAndThePoints() {
        AllowanceConvertActivity activity = open(AllowanceConvertActivity.class, null);
        EditText count = activity.findViewById(R.id.activity_allowance_convert_price);
        // An empty field is refused with the minimum toast; so is 5, which at ten points each is
        // only 50 points.
        Tap.on(activity.findViewById(R.id.activity_allowance_convert_commit));
        assertEquals("100积分起兑，请满足条件后兑换", ShadowToast.getTextOfLatestToast());
        count.setText("5");
        Tap.on(activity.findViewById(R.id.activity_allowance_convert_commit));
        assertEquals("100积分起兑，请满足条件后兑换", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt opened the confirm dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Typing beyond the maximum is clamped at once to 128, with a toast naming the limit.
        count.setText("500");
        assertEquals("128", count.getText().toString());
        assertEquals("最多可兑换津贴128", ShadowToast.getTextOfLatestToast());
        count.setText("");
        // The convert-all button fills in the maximum.
        Tap.on(activity.findViewById(R.id.activity_allowance_convert_all));
        assertEquals("128", count.getText().toString());
        assertNull(DebugApp.BACKEND.last(EXCHANGE));
    }

    @Test
    public void tooFewPointsAllowNothing() {
        // With 50 points against a threshold of 100 at a ratio of 10, the test expects a maximum
        // of 0, not 50 / 10 = 5.
        DebugApp.BACKEND.respond("/appUser/userAllowance/app/api/queryIntegral", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"exchangeIntegral\":50,\"exchangeIntegralNum\":100,\"exchangeThan\":10}}");
        AllowanceConvertActivity activity = open(AllowanceConvertActivity.class, null);
        EditText count = activity.findViewById(R.id.activity_allowance_convert_price);
        assertEquals("最多可兑换0津贴", count.getHint().toString());
        count.setText("3");
        // Any entry is clamped to that maximum of 0, and so is convert-all.
        assertEquals("0", count.getText().toString());
        Tap.on(activity.findViewById(R.id.activity_allowance_convert_all));
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void recordsOpenTheirUsage() {
        AllowanceDetailActivity records = open(AllowanceDetailActivity.class, null);
        // The presenter hands the page to the screen 111 ms after the answer, on the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.settle();
        String shown = Screens.texts(records);
        assertTrue(shown, shown.contains("积分兑换") && shown.contains("系统赠送(2/12)") && shown.contains("总收入 ：70.00"));

        // The first record row opens its usage detail with record id 201 as a long extra;
        // getLongExtra's default of 0 would fail the check if it were missing.
        RecyclerView year = records.findViewById(R.id.wallet_item_recyclerview);
        year.getChildAt(0).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(201L, next.getLongExtra("userAllowanceId", 0));
        // Opens the detail with the started intent so the id reaches its request, sent there as
        // the string "201".
        AllowanceUsedDetailActivity usage = open(AllowanceUsedDetailActivity.class, next);
        // The presenter hands the page to the screen 111 ms after the answer, on the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last("/appUser/userAllowance/app/api/incomesBillDetails").body.contains("\"id\":\"201\""));
        assertEquals("50.00", text(usage, R.id.activity_allowance_used_detail_all_money));
        assertEquals("已入账", text(usage, R.id.activity_allowance_used_detail_state));
        assertEquals("26.40", text(usage, R.id.activity_allowance_used_detail_surplus));
        assertTrue(Screens.texts(usage).contains("购买[有机五常大米 5kg]"));
    }
}
