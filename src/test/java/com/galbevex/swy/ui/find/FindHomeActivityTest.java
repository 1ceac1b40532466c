/*
 * Covers FindHomeActivity, a user's article page. It is opened in two ways: as the own page from
 * the avatar on the discover tab, and as another user's page through userId, nickname and headImg
 * extras. start builds and settles the activity, and firstList finds the first RecyclerView under
 * the pager. Tests replace fake backend answers with respond before the action that reloads, then
 * compare the request bodies recorded by DebugApp.BACKEND.
 */
package com.galbevex.swy.ui.find;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.find.findhome.FindHomeActivity;
import com.galbevex.swy.ui.home.HomeFragment;
import com.galbevex.swy.ui.mian.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class FindHomeActivityTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    private static FindHomeActivity start(Intent intent) {
        FindHomeActivity activity = Robolectric.buildActivity(FindHomeActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /**
     * Depth-first, returning the first RecyclerView in child order, which is not necessarily the
     * visible page's list, or null if there is none.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theAvatarOnTheDiscoverTabOpensTheOwnPageWithItsCountsAndPosts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()) != null);
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_find);
        Screens.settle();
        main.findViewById(R.id.user_photo).performClick();
        // The avatar tap starts the own page with no userId extra.
        FindHomeActivity home = start(shadowOf(main).getNextStartedActivity());
        String shown = Screens.texts(home);
        assertTrue(shown, shown.contains("测试用户") && shown.contains("12\n关注\n36\n粉丝\n编辑资料\n我发布的\n赞过"));
        assertTrue(shown, shown.contains("已发布（2）\n审核中（1）\n草稿（1）\n小林的厨房"));
        // The own page asks with targetUserId 0 and type 1; the draft tab below switches type to
        // 3.
        assertEquals("{\"current\":1,\"size\":\"10\",\"articleType\":1,\"targetUserId\":0,\"type\":1}",
                DebugApp.BACKEND.last("/admin/appArticle/app/api/queryUserArticleList").body);
        home.findViewById(R.id.tv_draft).performClick();
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last("/admin/appArticle/app/api/queryUserArticleList").body.contains("\"type\":3"));
    }

    @Test
    public void anArticleUnderReviewIsDeletedAfterConfirming() {
        FindHomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), FindHomeActivity.class));
        // Set after the first load but before the tab tap, so the reload returns one article
        // pending approval (approvalStatus 0).
        DebugApp.BACKEND.respond("/admin/appArticle/app/api/queryUserArticleList", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"records\":["
                + "{\"articleId\":\"201\",\"ptype\":3,\"articleType\":2,\"userId\":1,\"nickname\":\"测试用户\",\"title\":\"第一次做提拉米苏\",\"approvalStatus\":0,\"remarks\":\"审核中\"}]}}");
        home.findViewById(R.id.tv_audit).performClick();
        Screens.settle();
        RecyclerView list = firstList(home.findViewById(R.id.viewPager));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("删除", ((TextView) row.findViewById(R.id.manage)).getText().toString());
        // Loads are counted before the delete, so the final check proves a reload followed the
        // confirmation.
        long loads = DebugApp.BACKEND.requests().stream().filter(r -> r.path.endsWith("queryUserArticleList")).count();
        row.findViewById(R.id.manage).performClick();
        // The delete request is sent only when the dialog's hint_sure button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        Screens.settle();
        assertEquals("{\"articleId\":\"201\"}", DebugApp.BACKEND.last("/admin/appArticle/delMyArticle").body);
        assertTrue(DebugApp.BACKEND.requests().stream().filter(r -> r.path.endsWith("queryUserArticleList")).count() > loads);
    }

    @Test
    public void anotherUsersPageFollowsAndUnfollowsByItsLabel() {
        // A userId extra makes this another user's page: the edit button becomes a follow label
        // and the tabs read "发布" and "赞过".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindHomeActivity.class)
                .putExtra("userId", 7).putExtra("nickname", "小林的厨房").putExtra("headImg", "");
        FindHomeActivity home = start(intent);
        TextView follow = home.findViewById(R.id.edit_userInfo);
        assertEquals("关注", follow.getText().toString());
        assertTrue(Screens.texts(home).contains("发布\n赞过"));
        // Set before the tap so the follower info fetched after following shows 37 fans.
        DebugApp.BACKEND.respond("/appUser/app/api/queryUserFollowerInfo", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"fansCount\":37,\"followerCount\":12,\"isFollowed\":1}}");
        follow.performClick();
        Screens.settle();
        assertEquals("{\"followedUserId\":7,\"isFollowed\":1}", DebugApp.BACKEND.last("/appUser/app/api/userFollower").body);
        assertEquals("已关注", follow.getText().toString());
        assertEquals("37", ((TextView) home.findViewById(R.id.fans_num)).getText().toString());
        // The label now reads "已关注", so the second tap sends isFollowed 0.
        follow.performClick();
        Screens.settle();
        assertEquals("{\"followedUserId\":7,\"isFollowed\":0}", DebugApp.BACKEND.last("/appUser/app/api/userFollower").body);
    }
}
