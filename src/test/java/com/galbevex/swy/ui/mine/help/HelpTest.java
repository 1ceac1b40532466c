/*
 * Robolectric tests walk the help centre from the category page to one category's article list and
 * on to a single article. They check the request each screen makes and which screen and id each
 * tap opens. Articles and categories are both opened with an int extra "id". The tall
 * w360dp-h1280dp qualifier gives the lists room, so every row the assertions look for is laid out.
 */
package com.galbevex.swy.ui.mine.help;

import android.content.Intent;
import android.webkit.WebView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mine.MineTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.start;
import static com.galbevex.swy.ui.mine.MineTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help centre: categories (MyHelpActivity), one category (HelpListActivity) and an article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HelpTest {

    @Before
    public void logIn() {
        MineTests.fresh();
        Screens.login();
    }

    @Test
    public void categoriesShowTheirFirstArticlesAndOpenThem() {
        MyHelpActivity help = start(MyHelpActivity.class, new Intent());
        String shown = Screens.texts(help);
        // Each category shows its title, then its first articles, then a "see all" link, in that
        // order.
        assertTrue(shown, shown.contains("关于我们\n食无忧是什么？\n如何联系平台客服？\n查看全部\n平台须知\n积分与优豆有什么区别？"));

        click(withText(help, "退款多久到账？"));
        // Tapping an article title opens the detail page with that article's id, 22 here. The -1
        // default would show up if the extra were missing.
        assertEquals(22, shadowOf(help).getNextStartedActivity().getIntExtra("id", -1));
        // row(...) selects the row that holds the category title, so the help_linear_into clicked
        // is that category's own.
        click(MineTests.row(withText(help, "订单与配送")).findViewById(R.id.help_linear_into));
        Intent list = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void categoryListsItsArticles() {
        HelpListActivity list = start(HelpListActivity.class, new Intent().putExtra("id", 4));
        // The intent id becomes the query parameter: id 4 gives "categoryId=4".
        assertEquals("categoryId=4", sent("/admin/appArticle/app/api/helpCenterAllList").query);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("关于我们\n食无忧是什么？\n如何联系平台客服？\n平台资质说明"));

        click(MineTests.row(withText(list, "平台资质说明")));
        assertEquals(13, shadowOf(list).getNextStartedActivity().getIntExtra("id", -1));
    }

    @Test
    public void articleShowsItsContent() {
        HelpDetailActivity detail = start(HelpDetailActivity.class, new Intent().putExtra("id", 11));
        // Article id 11 is sent as "helpCenterId=11".
        assertEquals("helpCenterId=11", sent("/admin/appArticle/app/api/helpCenterDetails").query);
        WebView page = detail.findViewById(R.id.helpdetail_webview);
        // The article body is loaded as HTML data with a base URL, not as a URL, so
        // loadDataWithBaseURL is the call checked.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("食无忧是一个为家庭提供放心食材的购物平台"));
    }
}
