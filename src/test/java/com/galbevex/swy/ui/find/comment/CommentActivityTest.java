/*
 * Opens CommentActivity as a reply form, with extras for the article, the user replied to and the
 * parent comment, and checks what the title-bar button posts. The body is form-encoded, so it is
 * URL-decoded before fields are looked for. A refusal from the fake backend, given as code 1 in an
 * HTTP 200 answer, must show its message and leave the activity running.
 */
package com.galbevex.swy.ui.find.comment;

import android.content.Intent;
import android.widget.EditText;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    /** The reply form as a comment row of the article screen opens it. */
    private static CommentActivity reply() {
        // The same extra keys the article screen puts in its reply intent; here pNodeId equals
        // parentCommentId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("title", "回复")
                .putExtra("articleId", "101").putExtra("toUid", "9").putExtra("toNick", "吃货小王").putExtra("toHeadImg", "")
                .putExtra("parentCommentId", "501").putExtra("pNodeId", "501");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void aReplyGoesToItsCommentAndClosesTheForm() throws Exception {
        CommentActivity activity = reply();
        EditText text = activity.findViewById(R.id.comment_con);
        // The hint is "回复" followed by the target's nickname.
        assertEquals("回复 吃货小王", text.getHint().toString());
        text.setText("冰糖在超市就有");
        activity.findViewById(R.id.customheadlayout_title_right).performClick();
        Screens.settle();
        // Decoded as UTF-8 so the Chinese text compares as written.
        String sent = URLDecoder.decode(DebugApp.BACKEND.last("/admin/appArticle/app/api/addArticleComment").body, "UTF-8");
        assertTrue(sent, sent.contains("commentText=冰糖在超市就有") && sent.contains("toUserId=9") && sent.contains("parentCommentId=501")
                && sent.contains("pNodeId=501") && sent.contains("articleId=101"));
        // A successful post finishes the form.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedCommentKeepsTheFormOpen() {
        CommentActivity activity = reply();
        // Set after opening, since opening the form makes no request; the comment text is left
        // empty.
        DebugApp.BACKEND.respond("/admin/appArticle/app/api/addArticleComment", 200, "{\"code\":1,\"msg\":\"评论内容不能为空\",\"data\":null}");
        activity.findViewById(R.id.customheadlayout_title_right).performClick();
        Screens.settle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
