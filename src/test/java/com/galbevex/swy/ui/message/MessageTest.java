/*
 * Covers the message list, the message pages, the conversation screen and the message tab, each
 * with a user logged in and settled before the checks. Every test reads back what a screen asked
 * the backend through DebugApp.BACKEND.last(path), checks its query parameters, and then looks for
 * served text on screen. The conversation test also follows the store button to the intent it
 * starts.
 */
package com.galbevex.swy.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message screens and the IM conversation, on the stand-in and the RongCloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void login() {
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        Screens.login();
    }

    /**
     * Takes a ready intent, unlike the other tests' helpers, so a test can add extras or a data
     * URI before the activity is built.
     */
    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void messageListHeadsWithTheLatestNoticeThatOpensAllMessages() {
        MessageListActivity list = start(intent(MessageListActivity.class), MessageListActivity.class);
        // The list asks for a single record with size=1 and shows that latest notice at its head.
        assertTrue(DebugApp.BACKEND.last("/message/messageRecord/app/api/appListMessageRecordPage").query.contains("size=1"));
        assertTrue(Screens.texts(list).contains("您购买的五常稻花香大米 5kg 已发货"));
        ((View) list.findViewById(R.id.conver_head_con).getParent()).performClick();
        // The tap above goes to the head row's parent, and it must open MessageActivity.
        assertEquals(MessageActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesAndOneKindOfMessagesListTheServedRecords() {
        MessageActivity all = start(intent(MessageActivity.class), MessageActivity.class);
        String shown = Screens.texts(all);
        assertTrue(shown, shown.contains("订单已发货") && shown.contains("优惠券到账") && shown.contains("积分变动"));

        // The classType extra picks one kind of message and is sent on as a query parameter. The
        // name extra must appear on the screen.
        MessageInfoActivity info = start(intent(MessageInfoActivity.class).putExtra("classType", "2").putExtra("name", "优惠活动"),
                MessageInfoActivity.class);
        assertTrue(DebugApp.BACKEND.last("/message/messageRecord/app/api/appListMessageRecordPage").query.contains("classType=2"));
        assertTrue(Screens.texts(info).contains("优惠活动"));
    }

    @Test
    public void conversationTakesItsStoreFromTheServiceLookup() {
        // The conversation opens from a deep-link URI carrying a target id and a title. The target
        // id is sent to the customer-info lookup, and the answer supplies the store's name and id.
        Intent chat = intent(ConversationActivity.class)
                .setData(Uri.parse("rong://com.galbevex.swy/conversation/private?targetId=kf1&title=在线客服"));
        ConversationActivity conversation = start(chat, ConversationActivity.class);
        assertTrue(DebugApp.BACKEND.last("/mc/im/rong/app/api/queryImCustomerInfoMap").query.contains("kf1"));
        assertTrue(Screens.texts(conversation).contains("食无忧老街店"));
        conversation.findViewById(R.id.conversation_tv_gostore).performClick();
        // The store button passes the looked-up store id on as a string extra.
        assertEquals("11", shadowOf(conversation).getNextStartedActivity().getStringExtra("storeId"));
    }

    @Test
    public void messageTabHeadsItsConversationsWithTheLatestNotice() {
        // The fragment is hosted in a bare FragmentActivity and added with commitNow, so its view
        // exists before settling and before the request check.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last("/message/messageRecord/app/api/appListMessageRecordPage").query.contains("size=1"));
        assertTrue(Screens.texts(tab.getView()).contains("您购买的五常稻花香大米 5kg 已发货"));
    }
}
