/*
 * A Robolectric test for the invitations screen. It checks the first page request, the achievement
 * totals and an invited user's row, then switches to the second indicator tab and checks that the
 * next request changes isPlaceOrder. Setup sets a createTime on the logged-in user and saves it
 * back through UserManager before any screen starts.
 */
package com.galbevex.swy.ui.mine.other;

import android.content.Intent;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mine.MineTests;
import com.galbevex.swy.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.shown;
import static com.galbevex.swy.ui.mine.MineTests.start;
import static com.galbevex.swy.ui.mine.MineTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My invitations (MineInvitedActivity) as the mine tab opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MineInvitedTest {

    private static final String INFO = "/appUser/appUserInfo/app/api/getInviteUserInfo";

    @Before
    public void logIn() {
        MineTests.fresh();
        UserBean user = Screens.login();
        user.createTime = "2023-03-15 10:20:00";
        UserManager.saveUser(user);
    }

    /**
     * Collects every ClipPagerTitleView under a view, depth first in child order, so index 1 of
     * the result is the second tab title. The indicator's titles are found by walking the view
     * tree, not by id.
     */
    private static java.util.List<android.view.View> titles(android.view.View view) {
        java.util.List<android.view.View> found = new java.util.ArrayList<>();
        if (view instanceof net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView) found.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) found.addAll(titles(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void showsTotalsCountsAndInvitedUsers() {
        // "index" 0 opens the first tab, and the user id is passed in the intent.
        MineInvitedActivity invited = start(MineInvitedActivity.class, new Intent().putExtra("index", 0).putExtra("userId", 1));
        String body = sent(INFO).body;
        // isPlaceOrder and current are sent as JSON strings ("0" and "1"), while userId is a
        // number.
        assertTrue(body, body.contains("\"isPlaceOrder\":\"0\"") && body.contains("\"current\":\"1\"") && body.contains("\"userId\":1"));
        // Both totals are shown with two decimals.
        assertEquals("3260.50", shown(invited, R.id.tv_total_achievement));
        assertEquals("428.00", shown(invited, R.id.tv_month_achievement));
        withText(invited, "陈晓(陈晓)");
        withText(invited, "13600000022");

        // Switching to the second tab sends a second INFO request with isPlaceOrder "1". It is
        // read through the count argument because the first request is still recorded.
        click(titles(invited.findViewById(R.id.magic_indicator)).get(1));
        assertTrue(sent(INFO, 2).body.contains("\"isPlaceOrder\":\"1\""));
    }
}
