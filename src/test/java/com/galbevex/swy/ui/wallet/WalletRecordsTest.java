/*
 * Opens the balance-detail and withdrawal-record list screens with intent extras and lets the
 * presenter's delayed delivery run. It then checks both the request body recorded for PAGE and the
 * rendered text. Tapping a record yields an intent, and that same intent is used to open the
 * detail screen, so each list-to-detail test covers the whole hop through the extras the list
 * itself wrote. All tests read the stub backend's latest request, so a check must come after the
 * step that sends it.
 */
package com.galbevex.swy.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.bank.withdraw.WithdrawDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Balance details, withdrawal records and the two detail screens a record opens. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest {

    /**
     * Every list screen here posts its paging query to this one path. DebugApp.BACKEND.last(PAGE)
     * returns only the most recent body, so each assertion sees the request from the latest load
     * or tab switch.
     */
    private static final String PAGE = "/appUser/userIncomesExpensesRecord/app/api/incomesExpensesPage";

    @Before
    public void logIn() {
        Screens.login();
    }

    /**
     * Any intent is accepted, so callers can pass either a fresh one from intent(...) or the one a
     * list screen started.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        // The presenter hands the page to the screen 111 ms after the answer, on the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The second settle runs whatever the delayed page delivery set off after the 200 ms idle,
        // which outlasts the 111 ms delay.
        Screens.settle();
        return activity;
    }

    /**
     * An explicit intent bound to the application context; the caller adds the extras.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawalRecordsOpenTheWithdrawalDetail() {
        // Type 3 selects withdrawal records, and the query body must carry "type":3 for the list
        // to ask for those.
        EarningsDetailActivity records = open(EarningsDetailActivity.class, intent(EarningsDetailActivity.class).putExtra("Type", 3));
        assertTrue(DebugApp.BACKEND.last(PAGE).body.contains("\"type\":3"));
        String shown = Screens.texts(records);
        assertTrue(shown, shown.contains("提现记录") && shown.contains("提现总额 ¥200.00") && shown.contains("-200.00"));

        RecyclerView month = records.findViewById(R.id.wallet_item_recyclerview);
        // Views are clicked by child index, not adapter position; in this list the withdrawal
        // record is child 1.
        month.getChildAt(1).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(WithdrawDetailActivity.class.getName(), next.getComponent().getClassName());
        // The intent the list started is passed on unchanged, so the detail screen gets exactly
        // the extras the row put in.
        WithdrawDetailActivity detail = open(WithdrawDetailActivity.class, next);
        assertEquals("待打款", text(detail, R.id.tv_state));
        assertEquals("¥200.00", text(detail, R.id.wallect_d_money));
        // The amounts are consistent: ¥198.00 received plus ¥2.00 service charge gives the ¥200.00
        // total on the list and detail.
        assertEquals("¥198.00", text(detail, R.id.tv_money));
        assertEquals("¥2.00", text(detail, R.id.tv_service_charge));
        assertEquals("银行处理", text(detail, R.id.tv_mid_name));
    }

    @Test
    public void balanceDetailsGroupByMonthAndOpenTheRecord() {
        InComeDetailActivity details = open(InComeDetailActivity.class, intent(InComeDetailActivity.class).putExtra("detailType", 1));
        // With detailType 1 and the default tab, the query leaves out the operation field
        // entirely.
        assertFalse(DebugApp.BACKEND.last(PAGE).body.contains("operation"));
        String shown = Screens.texts(details);
        assertTrue(shown, shown.contains("收支明细") && shown.contains("收入 ¥128.00 支出 ¥200.00") && shown.contains("+128.00"));

        RecyclerView month = details.findViewById(R.id.wallet_item_recyclerview);
        month.getChildAt(0).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(WalletDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row's record id 101 travels as the "id" extra, and the detail screen then asks for
        // incomesExpensesDetails/101.
        assertEquals(101, next.getIntExtra("id", 0));
        WalletDetailActivity detail = open(WalletDetailActivity.class, next);
        assertTrue(DebugApp.BACKEND.last("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesDetails/101") != null);
        assertEquals("+", text(detail, R.id.wallect_d_sym));
        assertEquals("128.00", text(detail, R.id.wallect_d_money));
        assertEquals("余额", text(detail, R.id.wallect_d_paytype));
        assertEquals("SO20240520001", text(detail, R.id.wallect_d_orderno));
    }

    @Test
    public void expenseTabAsksForExpensesOnly() {
        InComeDetailActivity details = open(InComeDetailActivity.class, intent(InComeDetailActivity.class).putExtra("detailType", 1));
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The settle lets the tab's query go out, so last(PAGE) reads it rather than the first
        // tab's request.
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last(PAGE).body.contains("\"operation\":-1"));
    }
}
