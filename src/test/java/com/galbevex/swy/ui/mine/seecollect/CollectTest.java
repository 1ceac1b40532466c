/*
 * Robolectric tests open the collections screen on each of its four tabs through the "index"
 * extra: 0 goods, 1 stores, 2 people, 3 articles. Each test checks the list's content, removes one
 * entry and checks the request that removal sends. For goods and articles it also checks that the
 * row leaves the window. Every removal asks first in a dialog, which confirm() answers.
 */
package com.galbevex.swy.ui.mine.seecollect;

import android.content.Intent;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mine.MineTests;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.row;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.start;
import static com.galbevex.swy.ui.mine.MineTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My collections (CollectActivity) as the mine tab opens it: goods, stores, people and articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CollectTest {

    @Before
    public void logIn() {
        MineTests.fresh();
        Screens.login();
    }

    /**
     * The "index" extra chooses which tab the screen opens on.
     */
    private static CollectActivity open(int index) {
        return start(CollectActivity.class, new Intent().putExtra("index", index));
    }

    /**
     * Presses sure in the most recent dialog, so it must follow the tap or long press that opened
     * the dialog.
     */
    private static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
    }

    @Test
    public void goodsTabListsCollectedGoodsAndRemovesOne() {
        CollectActivity collect = open(0);
        String shown = Screens.texts(collect);
        assertTrue(shown, shown.contains("五常稻花香大米 5kg") && shown.contains("年货大礼包"));
        // The goods list asks for page 1 with size 10, and the whole body is compared exactly.
        assertEquals("{\"current\":1,\"size\":10}", sent("/goods/app/api/queryAppUserFavoritePageList").body);

        // A long press on a goods row opens the removal dialog.
        row(withText(collect, "五常稻花香大米 5kg")).performLongClick();
        confirm();
        String body = sent("/goods/app/api/goods/favorite/addGoodsSpuFavorite").body;
        // Removal reuses the add-favorite endpoint with isInsert 2. The spu id goes as a
        // one-element array.
        assertTrue(body, body.contains("\"spuId\":[1001]") && body.contains("\"goodsType\":1") && body.contains("\"isInsert\":2"));
        // The search covers the whole decor view, so null means the row is gone from the window.
        assertNull(withText(collect.getWindow().getDecorView(), "五常稻花香大米 5kg"));
    }

    @Test
    public void storeTabListsFollowedStoresAndUnfollows() {
        CollectActivity collect = open(1);
        withText(collect, "东北粮油专营店");
        withText(collect, "3250人关注");

        // On a store row, iv_edit starts the unfollow, and storeId is sent as the string "21".
        click(row(withText(collect, "食无忧自营旗舰店")).findViewById(R.id.iv_edit));
        confirm();
        assertTrue(sent("/seller/sellerStoreCollectRecord/app/api/collectStore").body.contains("\"storeId\":\"21\""));
    }

    @Test
    public void peopleTabListsFollowedUsersAndUnfollows() {
        CollectActivity collect = open(2);
        // The people tab uses the same follower endpoint as the fans screen, but with type=1.
        assertTrue(sent("/appUser/app/api/queryMyFollowerPage").query.contains("type=1"));
        withText(collect, "12个内容 356人关注");

        click(row(withText(collect, "吃货阿杰")).findViewById(R.id.iv_edit));
        confirm();
        String body = sent("/appUser/app/api/userFollower").body;
        // Unfollowing user 8 here sends isFollowed 0, while the fans list's button sent 1 for the
        // same user.
        assertTrue(body, body.contains("\"followedUserId\":8") && body.contains("\"isFollowed\":0"));
    }

    @Test
    public void articleTabListsCollectedArticlesAndCancelsOne() {
        CollectActivity collect = open(3);
        withText(collect, "周末在家做的红烧肉，肥而不腻");
        withText(collect, "吃货阿杰");

        // An article is removed by long press. Its id goes out as the "articleId=104" query, and
        // the row disappears.
        row(withText(collect, "秋天第一杯桂花酒酿")).performLongClick();
        confirm();
        assertEquals("articleId=104", sent("/admin/appArticle/app/api/addOrCanalFavorite").query);
        assertNull(withText(collect.getWindow().getDecorView(), "秋天第一杯桂花酒酿"));
    }
}
