/*
 * A JobService that turns each started job into one system notification. The title and text come
 * from the job's extras, and a tap opens MSShopListActivity through a built task stack. The work
 * is done synchronously, so the job reports itself finished at once. A static helper checks
 * whether a service class is currently running.
 */
package com.galbevex.swy.wheel.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.galbevex.swy.R;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.shop.activity.MSShopListActivity;

import java.util.ArrayList;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NotificationService extends JobService {
    /**
     * Compares each running service's component class name exactly, so a fully qualified name is
     * expected. A null or empty name returns false without querying the system.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        if (TextUtils.isEmpty(className))
            return false;

        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> serviceList
                = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(1000);

        for (int i = 0; i < serviceList.size(); i++) {
            String className1 = "" + serviceList.get(i).service.getClassName();
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            // A missing title or content key gives null, so that part of the notification is
            // simply blank.
            Notification.Builder mBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)        //设置小图标
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)        //设置为true,当该通知栏使用点击事件后会自动删除
                    .setSmallIcon(R.mipmap.ic_launcher) //设置小图标
                    .setContentTitle(jobParameters.getExtras().getString("title"))
                    .setContentText(jobParameters.getExtras().getString("content"));

            Intent mIntent = new Intent(this, MSShopListActivity.class);

            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
            // Puts the parent activities declared for MainActivity ahead of the shop-list intent,
            // which opens on top of them.
            taskStackBuilder.addParentStack(MainActivity.class);
            taskStackBuilder.addNextIntent(mIntent);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras on each job.
            PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O a notification without a channel is not shown. Channel "1" is created
            // here (creating it again is harmless) and set on the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel("1", "mine", NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(mChannel);
                mBuilder.setChannelId("1");
            }
            // The fixed id 1 means each job's notification replaces the previous one instead of
            // stacking.
            mNotificationManager.notify(1, mBuilder.build());
        } catch (Exception e) {
            // Any failure while building or posting is logged without its details, and the job
            // still ends normally.
            Log.e("zy", "Exception in NotificationService onStartJob");
        }
        // Returning false tells the scheduler the work is already done, so jobFinished is never
        // called.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks the scheduler to reschedule a job that is stopped before it
        // finishes.
        return true;
    }
}
