/*
 * Checks DateUtils and DateUtils2: duration text and parsing, relative "time ago" labels, pattern
 * conversion, date comparison, day and month steps, days in a month, the current month, and the
 * start of the week. The relative-time test works from the real clock, formatting now minus an
 * offset and reading it back through toRelativeTime.
 */
package com.galbevex.swy.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The date rules: durations and countdowns, relative times, month and day arithmetic. */
public class DateRulesTest {

    @Test
    public void durationsShowTheTwoLargestUnitsAndParseFromDaysHoursMinutesSeconds() {
        // 90,061,000 ms is 1 day + 1 h + 1 min + 1 s; only days and hours are shown.
        assertEquals("1天1时", DateUtils.formatDuration(90061000L));
        assertEquals("1时1分", DateUtils.formatDuration(3661000L));
        assertEquals("1分1秒", DateUtils.formatDuration(61000L));
        // A zero duration gives an empty string, not "0秒".
        assertEquals("", DateUtils.formatDuration(0));
        // Fields are days:hours:minutes:seconds: 86,400,000 + 7,200,000 + 180,000 + 4,000 =
        // 93,784,000.
        assertEquals(93784000L, DateUtils.parseDurationMillis("1:2:3:4"));
        // Anything but four fields parses to 0.
        assertEquals(0L, DateUtils.parseDurationMillis("1:2"));
        assertEquals("00′05″", DateUtils.formatMinutesSeconds(5));
        assertEquals("02′05″", DateUtils.formatMinutesSeconds(125));
        // Minutes are not folded into hours: 6,000 s prints as 100 minutes.
        assertEquals("100′00″", DateUtils.formatMinutesSeconds(6000));
    }

    @Test
    public void aPastTimeReadsAsSecondsMinutesHoursYesterdayTheDayBeforeOrItsDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        long now = System.currentTimeMillis();
        String[] expected = {"30秒前", "5分钟前", "3小时前", "昨天", "前天"};
        // Offsets in ms matched by index to the labels above: 30 s, 5 min, 3 h, 30 h and 54 h back
        // from now.
        long[] ago = {30_000L, 5 * 60_000L, 3 * 3_600_000L, 30 * 3_600_000L, 54 * 3_600_000L};
        for (int i = 0; i < ago.length; i++) {
            String then = format.format(new Date(now - ago[i]));
            assertEquals(expected[i], DateUtils.toRelativeTime(then, "yyyy-M-d HH:mm:ss", "yyyy-M-d HH:mm"));
        }
        String longAgo = format.format(new Date(now - 10 * 86_400_000L));
        // Past the relative range the date comes back in the second pattern, which has no ":ss",
        // so the expected text is the input minus its last three characters.
        assertEquals(longAgo.substring(0, longAgo.length() - 3), DateUtils.toRelativeTime(longAgo, "yyyy-M-d HH:mm:ss", "yyyy-M-d HH:mm"));
    }

    @Test
    public void aMissingTimeReadsAsNoTime() {
        // Empty and null input both give an empty label instead of throwing.
        assertEquals("", DateUtils.toRelativeTime("", "yyyy-M-d HH:mm:ss", "yyyy-M-d HH:mm"));
        assertEquals("", DateUtils.toRelativeTime(null, "yyyy-M-d HH:mm:ss", "yyyy-M-d HH:mm"));
    }

    @Test
    public void datesConvertCompareAndStepByDayAndMonth() throws Exception {
        assertEquals("05月10日 08:30", DateUtils.convertPattern("2024-05-10 08:30:00", "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"));
        // Text that does not parse gives an empty string.
        assertEquals("", DateUtils.convertPattern("明天", "yyyy-MM-dd", "MM-dd"));
        assertEquals("2020-01-05", DateUtils.reformatDate("2020-1-5", "yyyy-MM-dd"));
        // compareDates codes: 1 when the first date is later, 2 when equal, 3 when earlier, 0 when
        // either cannot be parsed.
        assertEquals(1, DateUtils.compareDates("2024-05-11", "2024-05-10"));
        assertEquals(2, DateUtils.compareDates("2024-05-10", "2024-05-10"));
        assertEquals(3, DateUtils.compareDates("2024-05-09", "2024-05-10"));
        assertEquals(0, DateUtils.compareDates("", "2024-05-10"));
        // Stepping past the month end rolls over: January 30 plus 3 days is February 2, written
        // without zero padding.
        assertEquals("2020-2-2", DateUtils.addDays("2020-1-30", 3));
        // December moves to January of the next year.
        assertEquals("202101", DateUtils.nextMonth("202012"));
        // Stepping back from January goes to December of the year before and adds the first day.
        assertEquals("2019-12-01", DateUtils.previousMonth("2020-01"));
        assertEquals("2024-05", DateUtils.toYearMonth("2024-05-10"));
        // The "T" becomes two spaces and the fraction of a second is dropped.
        assertEquals("2020-01-05  10:20:30", DateUtils.toDisplayDateTime("2020-01-05T10:20:30.123"));

        // 2024 is a leap year, so February has 29 days; 2023 gives 28.
        assertEquals(29, DateUtils2.getDaysInMonth(2024, 2));
        assertEquals(28, DateUtils2.getDaysInMonth(2023, 2));
        assertEquals(31, DateUtils2.getDaysInMonth(2024, 12));
    }

    @Test
    public void theWeekStartsOnMondayAtMidnightAndMonthsCountFromOne() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, getMonth from 1.
        assertEquals(now.get(Calendar.MONTH) + 1, DateUtils2.getMonth());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(DateUtils2.getWeekStartMillis());
        assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
        // All three fields are non-negative, so a zero sum means the week starts exactly at
        // midnight.
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) + start.get(Calendar.SECOND));
        long sinceStart = now.getTimeInMillis() - start.getTimeInMillis();
        // The week start must lie no later than now and less than seven days before; the extra
        // hour leaves room for a daylight-saving shift inside the week.
        assertTrue(sinceStart >= 0 && sinceStart < 7 * 86_400_000L + 3_600_000L);
    }
}
