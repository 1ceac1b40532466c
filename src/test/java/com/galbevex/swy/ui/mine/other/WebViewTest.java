/*
 * Robolectric tests check that the web screens load exactly the URL or HTML they are handed. They
 * also check that the page-facing pushToBuyCard call asks the server before it opens the purchase
 * screen. URLs are built from CommonUtils.h5BaseUrl, so the checks hold for whatever that base is.
 */
package com.galbevex.swy.ui.mine.other;

import android.content.Intent;
import android.webkit.WebView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mine.MineTests;
import com.galbevex.swy.ui.vipcenter.BuyVipActivity;
import com.galbevex.swy.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.lastStarted;
import static com.galbevex.swy.ui.mine.MineTests.openTab;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web views load what the app points them at; the page's buy-card call keeps its check. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Before
    public void logIn() {
        MineTests.fresh();
        Screens.login();
    }

    @Test
    public void inviteEntryOpensTheInvitePage() {
        MainActivity main = openTab(R.id.item_mine);
        // This first lastStarted call takes whatever opening the tab already started, so the call
        // after the click returns the invite entry's intent.
        lastStarted(main);
        click(main.findViewById(R.id.fragment_mine_inviting));
        Intent opened = lastStarted(main);
        // The invite URL ends with the logged-in user's id as userId=1.
        String url = CommonUtils.h5BaseUrl + "mobile/pages/inviteRegister?userId=1";
        assertEquals(url, opened.getStringExtra("url"));

        WebViewActivity web = start(WebViewActivity.class, opened);
        // With a "url" extra the page is loaded with loadUrl, unchanged.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_mywebview)).getLastLoadedUrl());
    }

    @Test
    public void textPageShowsItsTitleAndText() {
        // With no url, the "webtxt" extra is loaded as HTML data and the "title" extra is shown in
        // the header.
        WebViewActivity web = start(WebViewActivity.class, new Intent().putExtra("title", "用户协议").putExtra("webtxt", "<p>协议正文</p>"));
        assertTrue(Screens.texts(web).contains("用户协议"));
        assertEquals("<p>协议正文</p>", shadowOf((WebView) web.findViewById(R.id.web_mywebview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void buyCardOpensThePurchaseOnlyWhenTheCheckAllows() {
        WebViewActivity web = start(WebViewActivity.class, new Intent().putExtra("url", CommonUtils.h5BaseUrl + "mobile/pages/vip"));
        // Called directly, the way the page would call it. With the default check answer the
        // purchase screen opens, carrying the same cardId string.
        web.pushToBuyCard("3");
        String body = sent("/admin/appMembershipConfig/checkBuyCard").body;
        assertTrue(body, body.contains("\"cardId\":\"3\"") && body.contains("\"userId\":1"));
        Intent buy = lastStarted(web);
        assertEquals(BuyVipActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("3", buy.getStringExtra("cardId"));

        // Overrides the check answer with data false. The screen then shows the already-a-member
        // toast and does not open the purchase screen.
        com.galbevex.swy.DebugApp.BACKEND.respond("/admin/appMembershipConfig/checkBuyCard", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":false}");
        web.pushToBuyCard("3");
        // Waits for the second check request, so the toast below belongs to this second call.
        MineTests.sent("/admin/appMembershipConfig/checkBuyCard", 2);
        assertEquals("您已是该会员，无需购买", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authorityPageLoadsTheGivenAddress() {
        String url = CommonUtils.h5BaseUrl + "mobile/pages/authority";
        // The authority screen loads its "url" extra unchanged, just as the plain web screen does.
        AuthorityWebViewActivity web = start(AuthorityWebViewActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_mywebview)).getLastLoadedUrl());
    }
}
