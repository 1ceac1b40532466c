/*
 * Schedules and cancels a one-off JobScheduler job that runs NotificationService with a title and
 * content, on API 21 and later only. The id given to scheduleNotification is the handle that
 * cancelNotification uses, so both calls must use the same id. On older versions both calls do
 * nothing.
 */
package com.galbevex.swy.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;

import com.galbevex.swy.wheel.push.NotificationService;

public class NotificationScheduler {
    /**
     * @param time 延时时间 毫秒
     */
    public static void scheduleNotification(Context context, int id, String notification_title, String notification_content, long time) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//Android版本5.0以上
            try {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                ComponentName componentName = new ComponentName(context, NotificationService.class);
                // Title and content go into the job extras under the keys "title" and "content".
                PersistableBundle extras = new PersistableBundle();
                extras.putString("title", notification_title);
                extras.putString("content", notification_content);
                // The job may run after time ms and must run by time + 2000 ms even if the network
                // condition is not met; e.g. time 60000 gives a window of 60 to 62 seconds.
                // Scheduling an id that already has a pending job replaces that job.
                JobInfo jobInfo = new JobInfo.Builder(id, componentName)
                        .setRequiresCharging(false)//不要求充电状态
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY) //设备联网
                        //最小延迟时间
                        .setMinimumLatency(time)
                        //最长延时时间：也就是截止日期，如果条件一直不满足也要保证Job在这个时间间隔后执行
                        .setOverrideDeadline(time+1000*2)
                        .setExtras(extras)
                        .setPersisted(false)// 设置设备重启后，Job是否继续执行
                        .build();
                //调度job
                jobScheduler.schedule(jobInfo);
            } catch (Exception e) {
                // Any failure is logged and swallowed, so the caller gets no sign that the job was
                // not scheduled.
                Log.e("NotifyJob", "scheduleNotifications failure");
            }
        }
    }

    public static void cancelNotification(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) //Android版本5.0以上
        {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Cancelling an id with no pending job has no effect.
            jobScheduler.cancel(id);
        }
    }
}
