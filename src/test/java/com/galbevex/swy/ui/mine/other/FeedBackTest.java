/*
 * Robolectric tests for the feedback form. Themes load from the server when the form opens and are
 * picked from a dialog list; commit posts the theme id, theme title and text as form-encoded data.
 * The tests check the success path and the order of the form's two refusals, and that a refused
 * commit posts nothing.
 */
package com.galbevex.swy.ui.mine.other;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mine.MineTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.count;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The feedback form (FeedBackActivity): a theme from the server, the text, and its checks. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    private static final String ADD = "/appUser/app/api/advice/add";

    @Before
    public void logIn() {
        MineTests.fresh();
        Screens.login();
    }

    /**
     * The position is the zero-based child index in the dialog's RecyclerView. Position 2, the
     * third theme, is the one with themeId 3 and the title asserted below.
     */
    private static void pickTheme(FeedBackActivity form, int position) {
        click(form.findViewById(R.id.feedback_relatvie_type));
        RecyclerView themes = ShadowDialog.getLatestDialog().findViewById(R.id.reason_recycler);
        click(themes.getChildAt(position));
    }

    @Test
    public void sendsThePickedThemeAndText() throws Exception {
        FeedBackActivity form = start(FeedBackActivity.class, new Intent());
        // The theme request is form data, so the body is exactly "appUserId=1" rather than JSON.
        assertEquals("appUserId=1", sent("/appUser/app/api/advice/theme/get").body);

        pickTheme(form, 2);
        // The picked theme's title replaces the type label on the form.
        assertEquals("物流配送", ((android.widget.TextView) form.findViewById(R.id.feedback_type)).getText().toString());
        ((EditText) form.findViewById(R.id.feedback_et_con)).setText("快递太慢了，希望改进");
        MineTests.pause();
        click(form.findViewById(R.id.feedback_commit));

        // The add body is URL-encoded, so it is decoded as UTF-8 before the Chinese values can be
        // matched.
        String body = java.net.URLDecoder.decode(sent(ADD).body, "UTF-8");
        assertTrue(body, body.contains("themeId=3") && body.contains("themeTitle=物流配送")
                && body.contains("advice=快递太慢了，希望改进") && body.contains("appUserId=1"));
        // Success shows a toast and closes the form.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void refusesAMissingThemeOrText() {
        FeedBackActivity form = start(FeedBackActivity.class, new Intent());
        ((EditText) form.findViewById(R.id.feedback_et_con)).setText("建议增加夜间配送");
        // The text is filled but no theme is picked, so the theme check fires.
        click(form.findViewById(R.id.feedback_commit));
        assertEquals("请选择意见反馈主题", ShadowToast.getTextOfLatestToast());

        MineTests.pause();
        pickTheme(form, 0);
        ((EditText) form.findViewById(R.id.feedback_et_con)).setText("  ");
        MineTests.pause();
        click(form.findViewById(R.id.feedback_commit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Neither refused commit reached the add endpoint.
        assertEquals(0, count(ADD));
    }
}
