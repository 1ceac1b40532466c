/*
 * Feeds the push code the way its callers would. A pass-through message goes straight into
 * DemoIntentService.onReceiveMessageData, and the test reads back the activities it started. A
 * notification job is scheduled, read back from JobScheduler and run through
 * NotificationService.onStartJob. DemoPushService is taken from create to destroy through a
 * ServiceController. Goods messages also make a check request, which the tests read from the
 * requests recorded by DebugApp.BACKEND. The tests share the application's started-activity queue,
 * and each pushed call drains that queue completely.
 */
package com.galbevex.swy.wheel.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.shop.activity.MSShopListActivity;
import com.galbevex.swy.utils.NotificationScheduler;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push handlers, fed as the Getui SDK and the job scheduler feed them. */
@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Hands DemoIntentService a pass-through message as Getui does; returns the screens it opened,
     * in the order it opened them, as "class extras".
     */
    private List<String> pushed(String content) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setAppid("swy");
        message.setTaskId("task-1");
        message.setMessageId("msg-1");
        // The content JSON is wrapped in the payload envelope the service parses. A null content
        // leaves the payload null, the case the last check in giftStoreAndUnknownMessages feeds.
        message.setPayload(content == null ? null : ("{\"pushVersion\":\"AppPlatformPushVersion::Attribute:2.0\",\"content\":"
                + content + ",\"showModel\":1}").getBytes(StandardCharsets.UTF_8));
        DemoIntentService service = Robolectric.buildService(DemoIntentService.class).create().get();
        // The service is only created, never started; the message is handed in by calling the
        // receiver method directly, with the service as its context.
        service.onReceiveMessageData(service, message);
        // A goods message opens its screen, after MainActivity, once the goods check has answered.
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() == null
                || !shadowOf(app).peekNextStartedActivity().getComponent().getClassName().equals(MainActivity.class.getName()));
        LinkedList<String> opened = new LinkedList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Every start comes from a service rather than an activity, so Android needs
            // FLAG_ACTIVITY_NEW_TASK on each one.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // getNextStartedActivity gives back the most recent start first. addFirst therefore
            // rebuilds the order in which the screens were opened: MainActivity, then the goods
            // screen.
            opened.addFirst(next.getComponent().getShortClassName() + " " + next.getExtras());
        }
        return opened;
    }

    @Test
    public void aGoodsMessageOpensHomeAndThenTheGoods() {
        List<String> opened = pushed("{\"contentName\":\"任务消息\",\"contentAction\":\"/product/detail/1031\",\"contentType\":1,"
                + "\"showType\":2,\"contentRel\":\"1031\",\"goodsType\":1}");
        // contentType 1 with goodsType 1 opens ShopDetailNewActivity, with contentRel passed as
        // spuId. MainActivity is opened first.
        assertEquals("[.ui.mian.MainActivity null, .ui.shop.ShopDetailNewActivity Bundle[{spuId=1031}]]", opened.toString());
        // The check request sends the same 1031 from contentRel as spuId, written as a JSON
        // string.
        assertTrue(DebugApp.BACKEND.last("/goods/app/marketingActivity/api/isExistMarketingActivityInfo").body.contains("\"spuId\":\"1031\""));
    }

    @Test
    public void giftStoreAndUnknownMessages() {
        // goodsType 2 opens BigGiftDetailActivity with contentRel as comboGoodsNo. contentType 2
        // opens PlaceDetailActivity with it as storeId, even though goodsType is 0. contentType
        // 101 and a null payload open nothing at all, not even MainActivity.
        assertEquals("[.ui.mian.MainActivity null, .ui.shop.BigGiftDetailActivity Bundle[{comboGoodsNo=2005}]]",
                pushed("{\"contentType\":1,\"contentRel\":\"2005\",\"goodsType\":2}").toString());
        assertEquals("[.ui.mian.MainActivity null, .ui.place.detail.PlaceDetailActivity Bundle[{storeId=88}]]",
                pushed("{\"contentType\":2,\"contentRel\":\"88\",\"goodsType\":0}").toString());
        assertTrue(pushed("{\"contentType\":101,\"contentRel\":\"1024278\",\"goodsType\":1}").isEmpty());
        assertTrue(pushed(null).isEmpty());
    }

    @Test
    public void aMessageWithoutAContentObjectOpensNothing() {
        // A content of JSON null, or a bare JSON string, has no fields to read, so no screen is
        // started.
        assertTrue(pushed("null").isEmpty());
        assertTrue(pushed("\"任务消息\"").isEmpty());
    }

    @Test
    public void theScheduledNotificationShowsTheJobsTextAndOpensTheFlashSale() {
        // Schedules job id 7 with a delay of 60000 ms. The pending job is then looked up by that
        // same id, and its target service and minimum latency are checked.
        NotificationScheduler.scheduleNotification(app, 7, "秒杀提醒", "您关注的商品即将开抢", 60000);
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(7);
        assertEquals(NotificationService.class.getName(), job.getService().getClassName());
        assertEquals(60000, job.getMinLatencyMillis());

        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // The JobParameters are built by hand around job 7's extras. A false return means the work
        // finished inside the call, so the notification is already posted when the assertion reads
        // it.
        assertFalse(service.onStartJob(new JobParameters(null, null, 7, job.getExtras(), null, null, 0,
                false, false, false, null, null, null)));
        // The notification is read at id 1, not at the job id 7.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("秒杀提醒", shadowOf(shown).getContentTitle());
        assertEquals("您关注的商品即将开抢", shadowOf(shown).getContentText());
        // The tap PendingIntent may hold a stack of intents. The last one is the screen shown on
        // top, and it must be the flash-sale list.
        Intent[] tap = shadowOf(shown.contentIntent).getSavedIntents();
        assertEquals(MSShopListActivity.class.getName(), tap[tap.length - 1].getComponent().getClassName());
    }

    @Test
    public void thePushServiceRunsUntilDestroyed() {
        ServiceController<DemoPushService> controller = Robolectric.buildService(DemoPushService.class).create();
        // onBind gives null, so the service can be started but not bound.
        assertNull(controller.get().onBind(new Intent()));
        controller.startCommand(0, 1);
        // secondsElapsed is static. Setting it to 5 before destroy shows that destroy resets it to
        // 0, and the shadow shows that the foreground state was ended.
        DemoPushService.secondsElapsed = 5;
        controller.destroy();
        assertEquals(0, DemoPushService.secondsElapsed);
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }
}
