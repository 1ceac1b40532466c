/*
 * Robolectric tests for the image-and-text article detail screen: each test logs in or stays a
 * guest, opens article 101, taps real views, settles the looper, then checks the shown text,
 * toasts, started activities and the requests DebugApp.BACKEND recorded. The helpers rely on one
 * order of calls. The input dialog must be opened by a click and settled before send() fills it.
 * sentComment() reads only the most recent addArticleComment request, so it reflects the last
 * send.
 */
package com.galbevex.swy.ui.find.detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier keeps more list rows laid out at once, which
 * findViewHolderForAdapterPosition needs to return a holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class ImgTextDetailActivityTest {

    /** The detail as a feed row opens it. */
    private static ImgTextDetailActivity open() {
        // The article id travels as a string extra, and the assertions below expect the backend's
        // answers for article 101.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgTextDetailActivity.class).putExtra("articleId", "101");
        // setup() drives create, start and resume and makes the window visible, so views can be
        // clicked straight after settling.
        ImgTextDetailActivity activity = Robolectric.buildActivity(ImgTextDetailActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static View comment(ImgTextDetailActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Comment n is read at adapter position n + 1, so position 0 is never a comment here; the
        // row must be laid out, or the holder is null and itemView throws.
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** Types into the input box and sends, past the half-second throttle of the send button. */
    private static void send(String text) {
        // Moving the looper clock 600 ms, a little more than the send button's throttle, lets a
        // send that follows an earlier one go through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The newest dialog is taken to be the input box the caller opened; if another dialog
        // appeared since, the findViewById calls below return null.
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.inputbox_edit)).setText(text);
        box.findViewById(R.id.inputbox_send).performClick();
        Screens.settle();
    }

    /** The comment form as the app sends it, decoded. */
    private static String sentComment() throws UnsupportedEncodingException {
        // The form body is URL-encoded, so it is decoded as UTF-8 before matching Chinese text; if
        // nothing was sent, last() gives null (as the guest test asserts), and .body would throw.
        return URLDecoder.decode(DebugApp.BACKEND.last("/admin/appArticle/app/api/addArticleComment").body, "UTF-8");
    }

    @Test
    public void showsTheArticleItsGoodsAndItsComments() {
        Screens.login();
        String shown = Screens.texts(open());
        // The texts dump separates pieces with newlines, so each multi-line check also pins the
        // order of author, follow label, title and body.
        assertTrue(shown, shown.contains("小林的厨房\n关注\n周末在家做的红烧肉，肥而不腻\n选五花肉切块"));
        assertTrue(shown, shown.contains("东北黑木耳 250g\n¥32.00") && shown.contains("评论(2)\n吃货小王\n看着就好吃，周末试试！"));
        assertTrue(shown, shown.contains("展开2条评论") && shown.contains("晴天\n请问炖多久比较软烂？"));
        // Exact JSON is compared, so key order matters as well as the values: the article's goods
        // ids 201 and 202, page 1 and size 100.
        assertEquals("{\"orderByField\":\"\",\"spuIdList\":[\"201\",\"202\"],\"current\":1,\"size\":100,\"isAsc\":\"\",\"categoryId\":\"\"}",
                DebugApp.BACKEND.last("/goods/app/shopping/api/queryShoppingByKeyWord").body);
    }

    @Test
    public void aCommentIsSentAndTheListReloaded() throws Exception {
        Screens.login();
        ImgTextDetailActivity activity = open();
        // Tapping the input line opens the input dialog; the settle must run before send() looks
        // for it.
        activity.findViewById(R.id.input_tv_text).performClick();
        Screens.settle();
        // An empty send only raises the toast, and the same box stays open for the real text
        // below.
        send("");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send("周末就做");
        String sent = sentComment();
        // A top-level comment sends toUserId empty; matching "toUserId=&" rather than "toUserId="
        // keeps a filled id such as 10 from passing.
        assertTrue(sent, sent.contains("commentText=周末就做") && sent.contains("articleId=101")
                && sent.contains("commentUserId=1") && sent.contains("toUserId=&"));
        // Two top-comment loads are expected: one when the screen opened and one reload after the
        // send.
        assertEquals(2, DebugApp.BACKEND.requests().stream().filter(r -> r.path.endsWith("queryArticleTopComment")).count());
    }

    @Test
    public void repliesUnfoldAndAReplyRefetchesItsThread() throws Exception {
        Screens.login();
        ImgTextDetailActivity activity = open();
        // Tapping the first comment's second-level area unfolds its two replies inside that same
        // row, which is why the unfolded reply text is read from comment 0.
        comment(activity, 0).findViewById(R.id.layout_comment_second).performClick();
        Screens.settle();
        String shown = Screens.texts(comment(activity, 0));
        assertTrue(shown, shown.contains("收起2条评论") && shown.contains("小林的厨房 回复 吃货小王\n记得用冰糖，颜色更亮"));

        // Tapping the second comment opens the input box as a reply to that comment's author,
        // shown in the hint.
        comment(activity, 1).findViewById(R.id.comment_item_relative).performClick();
        Screens.settle();
        assertEquals("回复 晴天", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputbox_edit)).getHint().toString());
        send("炖一个小时就好");
        String sent = sentComment();
        // A reply names its target user and nickname, and carries comment 502 both as parent and
        // as pNodeId.
        assertTrue(sent, sent.contains("toUserId=10") && sent.contains("toUserNickname=晴天")
                && sent.contains("parentCommentId=502") && sent.contains("pNodeId=502") && sent.contains("commentText=炖一个小时就好"));
        // After a reply, only that thread's second-level comments are refetched, keyed by
        // commentId 502 in the query, and the next line shows the thread stays unfolded.
        assertEquals("commentId=502", DebugApp.BACKEND.last("/admin/appArticle/queryArticleSecondComment").query);
        assertTrue(Screens.texts(comment(activity, 1)).contains("收起2条评论"));
    }

    @Test
    public void followTogglesWithTheLabelAndLikeCountsAtOnce() {
        Screens.login();
        ImgTextDetailActivity activity = open();
        TextView focus = activity.findViewById(R.id.focus);
        focus.performClick();
        Screens.settle();
        // Each follow tap posts the author id 7 with isFollowed 1 and then 0, and the label
        // switches with it.
        assertEquals("{\"followedUserId\":7,\"isFollowed\":1}", DebugApp.BACKEND.last("/appUser/app/api/userFollower").body);
        assertEquals("已关注", focus.getText().toString());
        focus.performClick();
        Screens.settle();
        assertEquals("{\"followedUserId\":7,\"isFollowed\":0}", DebugApp.BACKEND.last("/appUser/app/api/userFollower").body);
        assertEquals("关注", focus.getText().toString());

        // The like tap updates the shown count to 13, and the toggle request carries the article
        // id in its query.
        activity.findViewById(R.id.input_iv_like).performClick();
        Screens.settle();
        assertEquals("13", ((TextView) activity.findViewById(R.id.input_tv_like)).getText().toString());
        assertEquals("id=101", DebugApp.BACKEND.last("/admin/appArticle/app/api/addOrCanalGreat").query);
    }

    @Test
    public void aGuestIsSentToLoginAndAMutedUserCannotComment() {
        // No login here, so the comment tap from a guest must start LoginActivity instead of
        // opening the box.
        ImgTextDetailActivity activity = open();
        activity.findViewById(R.id.input_tv_text).performClick();
        Screens.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UserBean user = Screens.login();
        activity.findViewById(R.id.input_tv_text).performClick();
        Screens.settle();
        // The mute flag is set after the box is already open, so the check must happen at send
        // time, not when the box opens.
        user.flagSpeak = "1";
        UserManager.saveUser(user);
        send("想说的话");
        assertEquals("您已被禁言，不能进行评论！", ShadowToast.getTextOfLatestToast());
        // A muted send records no comment request at all.
        assertNull(DebugApp.BACKEND.last("/admin/appArticle/app/api/addArticleComment"));
    }
}
