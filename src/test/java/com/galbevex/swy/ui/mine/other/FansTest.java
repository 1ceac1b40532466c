/*
 * One Robolectric test opens the fans list, checks its query and a fan's stats line, then taps the
 * follow button on two rows. It checks that each tap sends the follow direction matching that
 * row's current label.
 */
package com.galbevex.swy.ui.mine.other;

import android.content.Intent;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mine.MineTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.row;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.start;
import static com.galbevex.swy.ui.mine.MineTests.withText;
import static org.junit.Assert.assertTrue;

/** My fans (FansActivity): the list and the follow button, whose direction follows its label. */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

    @Before
    public void logIn() {
        MineTests.fresh();
        Screens.login();
    }

    @Test
    public void listsFansAndFollowsOrUnfollowsByLabel() {
        FansActivity fans = start(FansActivity.class, new Intent());
        String query = sent("/appUser/app/api/queryMyFollowerPage").query;
        // type=2 selects the fans list and userId=1 is the logged-in user. The contains checks
        // leave the parameter order free.
        assertTrue(query, query.contains("type=2") && query.contains("userId=1"));
        withText(fans, "12个内容 356人关注");

        // The follow button on the row for user 8 sends isFollowed 1, following back.
        click(row(withText(fans, "吃货阿杰")).findViewById(R.id.tour_attention));
        String body = sent("/appUser/app/api/userFollower").body;
        assertTrue(body, body.contains("\"followedUserId\":8") && body.contains("\"isFollowed\":1"));

        click(row(withText(fans, "小林的厨房")).findViewById(R.id.tour_attention));
        // The second userFollower request is read through the count argument, because the first
        // tap's request is also recorded. The row for user 7 sends isFollowed 0, an unfollow.
        body = sent("/appUser/app/api/userFollower", 2).body;
        assertTrue(body, body.contains("\"followedUserId\":7") && body.contains("\"isFollowed\":0"));
    }
}
