/*
 * Robolectric tests for the video article detail screen, logged in before every test by setUp.
 * They open article 102, then check the header, the goods and store recommendation dialogs, and
 * the comment sheet. Every dialog is read through ShadowDialog.getLatestDialog, so each step must
 * open its dialog just before reading it.
 */
package com.galbevex.swy.ui.find.detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.find.comment.CommentDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    /** The detail as a feed row of a video opens it. */
    private static VideoDetailActivity open() {
        // The string extra picks article 102, which the recorded detail query asserts below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("articleId", "102");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void showsTheVideoArticleAndItsRecommendedGoods() {
        VideoDetailActivity activity = open();
        String shown = Screens.texts(activity);
        // Newline-joined runs pin the order of author, follow label, title and body, plus the
        // goods and store counts.
        assertTrue(shown, shown.contains("阿杰爱探店\n已关注\n老街里的手工米粉，排队半小时也值\n汤底用猪骨熬了八个小时") && shown.contains("3件商品\n2个店铺"));
        assertEquals("articleId=102", DebugApp.BACKEND.last("/admin/appArticle/appGetArticleIdDetails").query);

        activity.findViewById(R.id.video_detail_recommend_shop).performClick();
        Screens.settle();
        String goods = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(goods, goods.contains("推荐商品\n东北黑木耳 250g\n¥32.00\n宁夏枸杞 500g"));
        // The goods dialog is closed before the store button is tapped, so the next latest dialog
        // is the store list.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.video_detail_recommend_store).performClick();
        Screens.settle();
        String stores = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(stores, stores.contains("推荐店铺\n老街米粉店\n共 12 件商品\n赣味农家菜"));
    }

    @Test
    public void theCommentSheetListsCommentsAndTakesANewOne() {
        VideoDetailActivity activity = open();
        activity.findViewById(R.id.input_tv_seemsg).performClick();
        Screens.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        String shown = Screens.texts(sheet.getWindow().getDecorView());
        assertTrue(shown, shown.contains("评论(2)") && shown.contains("吃货小王\n看着就好吃，周末试试！"));
        // Once the sheet has loaded, the comment count in the input bar reads 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.input_tv_seemsg)).getText().toString());

        sheet.findViewById(R.id.comment_text).performClick();
        Screens.settle();
        // The 600 ms idle gets past the send button's throttle before the box is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.inputbox_edit)).setText("看饿了");
        box.findViewById(R.id.inputbox_send).performClick();
        Screens.settle();
        // Here the body is matched still URL-encoded: the escapes are the UTF-8 bytes of the text
        // typed just above.
        assertTrue(DebugApp.BACKEND.last("/admin/appArticle/app/api/addArticleComment").body.contains("commentText=%E7%9C%8B%E9%A5%BF%E4%BA%86"));
        // Two top-comment loads: one when the sheet opened and one reload after the send.
        assertEquals(2, DebugApp.BACKEND.requests().stream().filter(r -> r.path.endsWith("queryArticleTopComment")).count());
        // After sending, the comment sheet fragment stays attached to the activity.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommentDialogFragment));
    }
}
