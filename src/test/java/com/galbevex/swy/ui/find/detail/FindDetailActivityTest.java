/*
 * Checks FindDetailActivity for article 101 from the fake backend. Taps on its like and comment
 * controls do nothing until its WebView reports the page finished; after that the like count rises
 * and the comment button starts the comment form. A comment row starts the reply form with its
 * author and comment ids. pageLoaded calls the shadow's WebViewClient directly, since under
 * Robolectric no page actually loads.
 */
package com.galbevex.swy.ui.find.detail;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.find.comment.CommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app opens this screen; it is started here as an article link would, with its id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class FindDetailActivityTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    private static FindDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindDetailActivity.class).putExtra("articleId", "101");
        FindDetailActivity activity = Robolectric.buildActivity(FindDetailActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** The web view reports its page loaded, which is when the screen takes taps. */
    private static void pageLoaded(FindDetailActivity activity) {
        WebView web = activity.findViewById(R.id.findd_webview);
        // Only the callback matters here; the url passed is not otherwise checked.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        Screens.settle();
    }

    @Test
    public void showsTheArticleAndTakesTapsOnlyOnceItsPageIsLoaded() {
        FindDetailActivity activity = open();
        activity.findViewById(R.id.findd_tv_comment).performClick();
        Screens.settle();
        // Before the page is loaded, the comment tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        pageLoaded(activity);
        String shown = Screens.texts(activity);
        // Title, author, like count and view count appear in this order, joined by newlines.
        assertTrue(shown, shown.contains("周末在家做的红烧肉，肥而不腻\nxiaolin\n12\n326人看过"));
        assertTrue(shown, shown.contains("评论（2）") && shown.contains("吃货小王\n看着就好吃，周末试试！"));
        activity.findViewById(R.id.findd_iv_like).performClick();
        Screens.settle();
        // The like raises the shown count from 12 to 13.
        assertEquals("13", ((TextView) activity.findViewById(R.id.findd_head_likenum)).getText().toString());
        assertEquals("id=101", DebugApp.BACKEND.last("/admin/appArticle/app/api/addOrCanalGreat").query);
        activity.findViewById(R.id.findd_tv_comment).performClick();
        Screens.settle();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        // A new comment opens with title "评论", while a reply to a row uses "回复".
        assertEquals("评论", comment.getStringExtra("title"));
        assertEquals("101", comment.getStringExtra("articleId"));
    }

    @Test
    public void aCommentRowOpensTheReplyForm() {
        FindDetailActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.findd_recycler);
        // This row tap works without a pageLoaded call.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_item_relative).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals("回复", reply.getStringExtra("title"));
        assertEquals("9", reply.getStringExtra("toUid"));
        assertEquals("吃货小王", reply.getStringExtra("toNick"));
        assertEquals("501", reply.getStringExtra("parentCommentId"));
    }
}
