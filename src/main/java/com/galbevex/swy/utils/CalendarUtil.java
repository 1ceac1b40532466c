/*
 * Writes to the system calendar through the CalendarContract content provider. Adding an event
 * first resolves a calendar id: it reuses the first calendar row found, or inserts a local
 * calendar. It then inserts the event, and a reminder linked to the new event's id. Deletion
 * matches events by exact title. Failures are swallowed: add reports false, and delete reports
 * nothing.
 */
package com.galbevex.swy.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 系统日历日程：添加带提醒的日程、按标题删除日程。需要日历读写权限。
 */
public class CalendarUtil {

    private static final String ACCOUNT_NAME = "swy";
    private static final String CALENDAR_NAME = "swy";
    /**
     * One hour in milliseconds, added to startTime to form DTEND. For example, a start at 09:00
     * ends at 10:00.
     */
    private static final long EVENT_DURATION = 60 * 60 * 1000L;

    private CalendarUtil() {
    }

    /**
     * 在 startTime 添加日程，提前 remindMinutes 分钟提醒；成功返回 true
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startTime, int remindMinutes) {
        try {
            long calendarId = obtainCalendarId(context);
            // obtainCalendarId returns -1 only when inserting a local calendar produced no URI.
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.DTSTART, startTime);
            event.put(CalendarContract.Events.DTEND, startTime + EVENT_DURATION);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The event id is the last segment of the returned URI, so ".../events/42" gives 42. A
            // non-numeric segment throws, which is caught and turned into a false result.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // Minutes before DTSTART at which the alert fires. For example, 15 with a 09:00 start
            // alerts at 08:45.
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除标题为 title 的日程
     */
    public static void deleteCalendarEvent(Context context, String title) {
        try {
            // Deletes every event in any calendar whose title equals title exactly, not only
            // events added by this class. The deleted row count is discarded.
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ?", new String[]{title});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已有日历账户时用第一个，没有时建一个本地日历
     */
    private static long obtainCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // There is no filter or sort order, so the chosen calendar is simply whichever row the
            // provider returns first.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Inserting a calendar row is done as a sync adapter. That needs CALLER_IS_SYNCADAPTER
        // plus the account name and type on the URI, and these must match the values put above.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
