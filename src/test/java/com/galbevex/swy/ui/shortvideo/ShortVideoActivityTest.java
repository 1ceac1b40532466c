/*
 * Reaches the short-video screen the way a home link does: HomeNavigator.handleRouteLink runs on a
 * bare activity, and the intent it starts is used to build ShortVideoActivity. The tests then read
 * the first page of the video list, open its comments and recommended goods, and like it as a
 * guest and as a logged-in user. They check the queries recorded by DebugApp.BACKEND.
 */
package com.galbevex.swy.ui.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.find.comment.CommentDialogFragment;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.shortvideo.activity.ShortVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    /** The short videos as a home link of type 1/1/15 opens them. */
    private static ShortVideoActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeNavigator.handleRouteLink(home, "1", "1", "15");
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Building from the captured intent means any extras the route adds reach the screen, so
        // the routing is tested along with it.
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static View page(ShortVideoActivity activity, int position) {
        // Works only for a position whose holder is laid out; otherwise
        // findViewHolderForAdapterPosition returns null.
        return ((RecyclerView) activity.findViewById(R.id.rv_little_video)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheVideosWithTheirCommentsAndGoods() {
        Screens.login();
        ShortVideoActivity activity = open();
        assertEquals("current=1&size=10", DebugApp.BACKEND.last("/admin/appArticle/getShortVideo").query);
        String shown = Screens.texts(page(activity, 0));
        // The first page shows the goods name, author and text in that order, one per line.
        assertTrue(shown, shown.contains("东北黑木耳 250g\n@阿杰爱探店\n汤底用猪骨熬了八个小时"));

        page(activity, 0).findViewById(R.id.input_tv_seemsg).performClick();
        Screens.settle();
        // Opening comments queries the top comments of article 102, the first video, and adds a
        // CommentDialogFragment.
        assertEquals("current=1&size=10&articleId=102", DebugApp.BACKEND.last("/admin/appArticle/queryArticleTopComment").query);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommentDialogFragment));

        page(activity, 0).findViewById(R.id.video_detail_recommend_shop).performClick();
        Screens.settle();
        // Recommended goods are fetched by the video's spu ids, sent as strings.
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryShoppingByKeyWord").body.contains("\"spuIdList\":[\"201\",\"202\"]"));
        String goods = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(goods, goods.contains("推荐商品\n东北黑木耳 250g"));
    }

    @Test
    public void aLikeCountsAtOnceAndNeedsALogin() {
        ShortVideoActivity guest = open();
        page(guest, 0).findViewById(R.id.input_iv_like).performClick();
        // A guest's like opens login instead of counting.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Screens.login();
        // Logging in while the screen is open is enough: the same tap now sends id=102, and the
        // count shows 9 after settle.
        page(guest, 0).findViewById(R.id.input_iv_like).performClick();
        Screens.settle();
        assertEquals("9", ((TextView) page(guest, 0).findViewById(R.id.input_tv_like)).getText().toString());
        assertEquals("id=102", DebugApp.BACKEND.last("/admin/appArticle/app/api/addOrCanalGreat").query);
    }
}
