/*
 * Checks CalendarUtil against DeviceCalendar, a content provider registered under the calendar
 * authority that records every insert and delete as a string. insert hands back ids 10 plus the
 * number of writes so far, so the first write gets 11, the second 12, and tests can see which id
 * went where. With no calendars the expected writes are a new local calendar, then the event, then
 * its reminder; with one calendar present only the event and reminder are written, and deleting by
 * title adds a delete record.
 */
package com.galbevex.swy.utils;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The calendar reminder: an hour-long event at the start time, with an alert the given minutes before. */
@RunWith(RobolectricTestRunner.class)
public class CalendarUtilTest {

    /** The device's calendar, holding the calendars it is given and recording what is written. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Ids that query returns as existing calendars; tests fill it before calling CalendarUtil.
         */
        final List<Long> calendars = new ArrayList<>();
        /**
         * One entry per insert or delete, in call order, which the id scheme in insert depends on.
         */
        final List<String> writes = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets the same single _ID column whatever it asks, so an empty list reads
            // as a device with no calendar.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            for (Long id : calendars) cursor.addRow(new Object[]{id});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The ContentValues string holds key=value pairs, which the tests search with
            // contains.
            writes.add(uri.getPath() + " " + values);
            // Query parameters are dropped before the id is added. Because the entry is recorded
            // first, the first insert returns …/11 and the second …/12.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), 10 + writes.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Joins args with commas, so a delete with null args would throw here.
            writes.add("delete " + uri.getPath() + " " + selection + " " + String.join(",", args));
            // Always claims one row deleted.
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * A fixed start time in milliseconds; only its use as dtstart and START plus one hour as dtend
     * is checked.
     */
    private static final long START = 1_715_300_000_000L;

    private static String event(long calendarId) {
        return "calendar_id=" + calendarId;
    }

    @Test
    public void withoutACalendarALocalOneIsMadeForTheEventAndItsAlert() {
        DeviceCalendar device = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        assertTrue(CalendarUtil.addCalendarEvent(RuntimeEnvironment.getApplication(), "限时秒杀开始", "东北黑木耳 250g", START, 5));
        // Calendar, event and reminder, in that order.
        assertEquals(3, device.writes.size());
        assertTrue(device.writes.get(0), device.writes.get(0).startsWith("/calendars ")
                && device.writes.get(0).contains("account_type=" + CalendarContract.ACCOUNT_TYPE_LOCAL));
        String event = device.writes.get(1);
        // calendar_id=11 ties the event to the calendar made by the first write; dtend is START
        // plus 3,600,000 ms, one hour.
        assertTrue(event, event.startsWith("/events ") && event.contains(event(11)) && event.contains("title=限时秒杀开始")
                && event.contains("dtstart=" + START) && event.contains("dtend=" + (START + 3_600_000L)) && event.contains("hasAlarm=1"));
        String alert = device.writes.get(2);
        // event_id=12 is the id the event insert got back, so the reminder points at that event.
        assertTrue(alert, alert.startsWith("/reminders ") && alert.contains("event_id=12") && alert.contains("minutes=5")
                && alert.contains("method=" + CalendarContract.Reminders.METHOD_ALERT));
    }

    @Test
    public void anExistingCalendarTakesTheEventAndATitleDeletesIt() {
        DeviceCalendar device = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        // With a calendar present, none should be created, so the event becomes the first write
        // and is filed under id 3.
        device.calendars.add(3L);
        assertTrue(CalendarUtil.addCalendarEvent(RuntimeEnvironment.getApplication(), "限时秒杀开始", "", START, 10));
        assertEquals(2, device.writes.size());
        assertTrue(device.writes.get(0), device.writes.get(0).startsWith("/events ") && device.writes.get(0).contains(event(3)));

        CalendarUtil.deleteCalendarEvent(RuntimeEnvironment.getApplication(), "限时秒杀开始");
        // The third write, after the event and its reminder, is a delete on events matched by
        // title.
        assertEquals("delete /events title = ? 限时秒杀开始", device.writes.get(2));
    }
}
