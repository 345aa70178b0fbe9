/*
 * Checks GetData's date helpers: compareDate's order checks on date and date-time strings, and
 * dates counted back from today in yyyy-MM-dd form.
 */
package com.solvavex.shouchi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvavex.shouchi.util.GetData;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GetDataTest {

    @Test
    public void dateRangesAreCheckedInOrderAndBadInputIsRefused() {
        // compareDate(start, end) is true when start is on or before end, so equal dates pass. An
        // empty start gives false rather than an exception.
        assertTrue(GetData.compareDate("2026-12-01", "2026-12-17"));
        assertTrue(GetData.compareDate("2026-12-17", "2026-12-17"));
        assertFalse(GetData.compareDate("2026-12-18", "2026-12-17"));
        assertTrue(GetData.compareDate("2026-12-17 08:00:00", "2026-12-17 09:00:00"));
        assertFalse(GetData.compareDate("", "2026-12-17"));
    }

    @Test
    public void relativeDatesCountBackFromToday() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(f.format(c.getTime()), GetData.getAnyTime(0));
        assertEquals(GetData.getYYMMDDTime(), GetData.getAnyTime(0));
        // getAnyTime(n) is today minus n days, so getAnyTime(7) matches the calendar moved back 7
        // days. getFirstDate is the first of this month and is not after today.
        c.add(Calendar.DAY_OF_MONTH, -7);
        assertEquals(f.format(c.getTime()), GetData.getAnyTime(7));
        assertTrue(GetData.getFirstDate().endsWith("-01"));
        assertTrue(GetData.compareDate(GetData.getFirstDate(), GetData.getYYMMDDTime()));
    }
}
