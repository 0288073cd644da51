/*
 * Checks BTDateUtils day helpers against Calendar values built in the local time zone. It also
 * checks BTJodaTimeUtils unit conversions and date arithmetic against fixed Joda instants and
 * dates.
 */
package com.jalrinix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrinix.joda.BTJodaTimeUtils;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateMidnight;
import org.joda.time.DateTime;

import org.junit.Test;

public class BTDateUtilsTest {

	@Test
	public void startOfDayIsMidnight() {
		Calendar cal = Calendar.getInstance();
		// 13:45:30.123 on 5 March must come back as 00:00:00.000 the same day. The millisecond
		// field is set on its own because the six-argument Calendar.set leaves milliseconds
		// unchanged.
		cal.set(2024, Calendar.MARCH, 5, 13, 45, 30);
		cal.set(Calendar.MILLISECOND, 123);
		Date start = BTDateUtils.startOfDay(cal.getTime());
		cal.set(2024, Calendar.MARCH, 5, 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		assertEquals(cal.getTime(), start);
	}

	@Test
	public void dayStringsAndDayArithmetic() {
		Calendar cal = Calendar.getInstance();
		cal.set(2024, Calendar.MARCH, 2, 10, 0, 0);
		// Five days before 2 March 2024 crosses into February of a leap year: 1 March, 29, 28, 27,
		// then 26 February.
		Date earlier = BTDateUtils.daysFrom(cal.getTime(), -5);
		cal.setTime(earlier);
		assertEquals(Calendar.FEBRUARY, cal.get(Calendar.MONTH));
		assertEquals(26, cal.get(Calendar.DAY_OF_MONTH));
		String day = BTDateUtils.getDayString(earlier);
		assertTrue(day, day.startsWith("26-") && day.endsWith("-2024"));
		assertEquals(BTDateUtils.getDayString(), BTDateUtils.getDayString(BTDateUtils.daysFromNow(0)));
		String time = BTDateUtils.getTimeString();
		// Only the absence of colons and spaces is checked here, not the exact layout of the time
		// string.
		assertFalse(time, time.contains(":") || time.contains(" "));
	}

	@Test
	public void jodaUnitConversions() {
		assertEquals(2f, BTJodaTimeUtils.milisToMinutes(120000), 0);
		assertEquals(1.5f, BTJodaTimeUtils.milisToSeconds(1500), 0);
		assertEquals(2f, BTJodaTimeUtils.milisToHours(7200000), 0);
		assertEquals(3f, BTJodaTimeUtils.milisToDays(3 * 86400000L), 0);
		assertEquals(120000f, BTJodaTimeUtils.minutesToMilis(2), 0);
		DateTime start = new DateTime(1000L);
		DateTime end = new DateTime(5000L);
		assertEquals(4000, BTJodaTimeUtils.durationInMilisBetween(start, end));
		// The duration is end minus start, so swapping the arguments flips the sign: 5000-1000 is
		// 4000, and 1000-5000 is -4000.
		assertEquals(-4000, BTJodaTimeUtils.durationInMilisBetween(end, start));
		assertEquals(4000, BTJodaTimeUtils.minus(start, end).getMillis());
		DateMidnight day = new DateMidnight(2024, 3, 2);
		// Three days before 2 March 2024 is 1 March, then 29 February, then 28 February.
		assertEquals(new DateMidnight(2024, 2, 28), BTJodaTimeUtils.daysPast(3, day));
		assertEquals(new DateMidnight().minusDays(1), BTJodaTimeUtils.daysPast(1));
		String text = BTJodaTimeUtils.dayMonthString(day.toDateTime());
		assertTrue(text, text.startsWith("2 of ") && text.endsWith("/2024"));
	}
}
