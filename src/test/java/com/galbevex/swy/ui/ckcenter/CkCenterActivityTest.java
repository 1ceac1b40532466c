/*
 * Checks the partner centre screen and the income record screen it opens, using answers from the
 * test backend. The @Before method logs in and opens the centre for every test. text() reads a
 * value whether it sits in a MoneyTextView or an ordinary view. shareDialog() is static because
 * VipActivitiesTest looks for the same dialog. Income records load by page, and a later page
 * brings its own month bill along with its records.
 */
package com.galbevex.swy.ui.ckcenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.wallet.Tap;
import com.galbevex.swy.view.MoneyTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The partner ("maker") centre, its income pages and its invitation code. */
@RunWith(RobolectricTestRunner.class)
public class CkCenterActivityTest {

    private CkCenterActivity activity;

    @Before
    public void open() {
        Screens.login();
        activity = Robolectric.buildActivity(CkCenterActivity.class).setup().get();
        Screens.settle();
    }

    /**
     * MoneyTextView text is read through its own getText; any other view is flattened with
     * Screens.texts and trimmed, so nested labels compare as one string.
     */
    private String text(int id) {
        View view = activity.findViewById(id);
        return view instanceof MoneyTextView ? ((MoneyTextView) view).getText() : Screens.texts(view).trim();
    }

    /** The share dialog among those shown (a request's loading dialog may come after it). */
    static Dialog shareDialog() {
        // Searches all shown dialogs instead of taking the latest one, and fails with an
        // AssertionError when none is a ShareCodeDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ShareCodeDialog) return dialog;
        }
        throw new AssertionError("no invitation code dialog");
    }

    @Test
    public void showsIdentityTeamAndIncome() {
        assertEquals("金牌合伙人", text(R.id.ckcenter_userlevel));
        assertEquals("共26人", text(R.id.ckcenter_invitenum));
        assertTrue(text(R.id.ckcenter_invitename).startsWith("张三 (钻石合伙人)"));
        assertEquals("356.8", text(R.id.ckcenter_xffl));
        assertEquals("120.0", text(R.id.ckcenter_tjjl));
        // The total is the two income lines added and shown to two decimals: 356.8 + 120.0 =
        // 476.80.
        assertEquals("476.80", text(R.id.ckcenter_allmoney));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_upgrade).getVisibility());
        assertTrue(Screens.texts(activity.findViewById(R.id.recyclerview)).contains("创客"));
        // The identity list offers 创客 and leaves out 普通会员.
        assertTrue(!Screens.texts(activity.findViewById(R.id.recyclerview)).contains("普通会员"));
    }

    @Test
    public void incomeRowsOpenTheirRecords() {
        Tap.on(activity.findViewById(R.id.ckcenter_linear_tjjl));
        Intent income = shadowOf(activity).getNextStartedActivity();
        assertEquals(InComeActivity.class.getName(), income.getComponent().getClassName());
        // The recommendation row passes type "4", which the records screen sends back in its page
        // request.
        assertEquals("4", income.getStringExtra("type"));

        InComeActivity records = Robolectric.buildActivity(InComeActivity.class, income).setup().get();
        Screens.settle();
        // The presenter hands the page to the screen 111 ms after the answer, on the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesPage").body.contains("\"type\":\"4\""));
        String shown = Screens.texts(records);
        assertTrue(shown, shown.contains("推荐奖励") && shown.contains("收入 ¥128.00 支出 ¥200.00"));
    }

    @Test
    public void aLaterPageAddsTheMonthsItBringsFirst() {
        // Opens the records screen directly, with the same extras the centre would pass.
        Intent income = new Intent(activity, InComeActivity.class).putExtra("type", "4").putExtra("title", "推荐奖励");
        InComeActivity records = Robolectric.buildActivity(InComeActivity.class, income).setup().get();
        // Waits until the first page has rendered, so the canned second page set below is not
        // given to the first request.
        Screens.waitFor(() -> Screens.texts(records).contains("推荐好友下单收益"));
        DebugApp.BACKEND.respond("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesPage", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"page\":{\"total\":5,\"size\":10,\"current\":2,\"pages\":2,\"records\":["
                + "{\"incomesExpensesRecordId\":105,\"month\":\"2024-03\",\"createTime\":\"2024-03-09 10:00:00\",\"operationType\":1,"
                + "\"value\":\"66.00\",\"state\":1,\"incomesExpensesDescribe\":\"三月推荐收益\",\"rebateTypeName\":\"直推奖励\",\"profitType\":1}]},"
                + "\"monthBills\":[{\"month\":\"2024-03\",\"totalIncome\":66.00,\"totalExpend\":0,\"records\":[]}]}}");
        // Triggers another load, which gets the canned page 2 holding a 2024-03 record and its
        // month bill.
        records.loadData(false);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        Screens.waitFor(() -> {
            // A RecyclerView only binds rows that are on screen, so the list is scrolled to its
            // end on every poll until the new record appears.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Screens.texts(list).contains("三月推荐收益");
        });
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("收入 ¥66.00 支出 ¥0.00") && shown.contains("三月推荐收益"));
    }

    @Test
    public void invitationCodeDialogShowsTheCode() {
        Tap.on(activity.findViewById(R.id.ckcenter_vipcode));
        Screens.settle();
        Dialog code = shareDialog();
        String shown = Screens.texts(code.getWindow().getDecorView());
        // The code dialog shows the partner's code and identity, and opening it requests the H5
        // URL of type 1.
        assertTrue(shown, shown.contains("邀请码 SWY8866") && shown.contains("金牌合伙人"));
        assertTrue(DebugApp.BACKEND.last("/appUser/getH5UrlByType/1") != null);
    }
}
