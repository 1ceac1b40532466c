/*
 * Opens the customer-service chat the way the help screen does and checks which screens a tapped
 * message link starts. openChat logs in, clicks the help screen's service entry, asserts the
 * intent it produced and builds the chat from that same intent. tapLink sends a rich message item
 * carrying a URL through the message list's item click and collects the activities the chat
 * started. The tests compare that list and the goods-check request body that DebugApp.BACKEND
 * recorded.
 */
package com.galbevex.swy.base;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mine.help.MyHelpActivity;
import com.meiqia.meiqiasdk.chatitem.MQHybridItem;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer-service chat, opened from the help centre; links in its messages open goods. */
@RunWith(RobolectricTestRunner.class)
public class CustomizedMQConversationActivityTest {

    /**
     * Path of the goods-check request; the body recorded for it shows which spuId was checked.
     */
    private static final String CHECK = "/goods/app/marketingActivity/api/isExistMarketingActivityInfo";

    private static CustomizedMQConversationActivity openChat() {
        Screens.login();
        MyHelpActivity help = Robolectric.buildActivity(MyHelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyHelpActivity.class)).setup().get();
        Screens.settle();
        help.findViewById(R.id.help_head_kf).performClick();
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(CustomizedMQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra(MQIntentBuilder.CUSTOMIZED_ID));
        return Robolectric.buildActivity(CustomizedMQConversationActivity.class, chat).setup().get();
    }

    /** Taps a rich message whose detail carries the link; returns the screens opened, in order. */
    private static List<String> tapLink(Activity chat, String url) {
        // A new MQHybridItem is built so that its detail text view can carry the URL as its tag
        // for the list click.
        MQHybridItem message = new MQHybridItem(chat);
        ((TextView) message.findViewById(R.id.mq_detail_tv)).setTag(url);
        ListView messages = chat.findViewById(R.id.messages_lv);
        // Position and id are both 0; only the clicked view carries the link.
        messages.performItemClick(message, 0, 0);
        // A goods link opens its screen, after MainActivity, once the goods check has answered.
        Screens.waitFor(() -> shadowOf(chat).peekNextStartedActivity() == null
                || !shadowOf(chat).peekNextStartedActivity().getComponent().getClassName().equals(MainActivity.class.getName()));
        // Started intents come off the queue newest first, so addFirst restores launch order:
        // MainActivity, then the goods screen.
        LinkedList<String> opened = new LinkedList<>();
        // The loop drains every started intent, so each tapLink call starts from an empty queue;
        // the second test relies on this across its four taps.
        for (Intent next; (next = shadowOf(chat).getNextStartedActivity()) != null; ) {
            opened.addFirst(next.getComponent().getShortClassName() + " " + next.getExtras());
        }
        return opened;
    }

    @Test
    public void aGoodsLinkInAMessageOpensTheGoods() {
        CustomizedMQConversationActivity chat = openChat();
        // The extras hold the query value under its own key, spuId=1031, and the goods check body
        // carries the same spuId.
        assertEquals("[.ui.mian.MainActivity null, .ui.shop.ShopDetailNewActivity Bundle[{spuId=1031}]]",
                tapLink(chat, "https://m.shop.example/goods?spuId=1031").toString());
        assertTrue(DebugApp.BACKEND.last(CHECK).body.contains("\"spuId\":\"1031\""));
    }

    @Test
    public void onlyKnownKeysOfAOneQueryLinkOpenAScreen() {
        CustomizedMQConversationActivity chat = openChat();
        // from=kf is ignored; only the known key comboGoodsNo picks the gift screen.
        assertEquals("[.ui.mian.MainActivity null, .ui.shop.BigGiftDetailActivity Bundle[{comboGoodsNo=2005}]]",
                tapLink(chat, "https://m.shop.example/gift?from=kf&comboGoodsNo=2005").toString());
        // A link with no query, a query containing a second '?' and one with only an unknown key
        // (storeId) each start nothing, not even MainActivity.
        assertTrue(tapLink(chat, "https://m.shop.example/goods/1031").isEmpty());
        assertTrue(tapLink(chat, "https://m.shop.example/goods?spuId=1031?x=1").isEmpty());
        assertTrue(tapLink(chat, "https://m.shop.example/goods?storeId=88").isEmpty());
    }
}
