package com.jalrinix.date;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class BTDateUtilsTest {

	@Test
	public void startOfDayIsMidnight() {
		Calendar cal = Calendar.getInstance();
		cal.set(2024, Calendar.MARCH, 5, 13, 45, 30);
		cal.set(Calendar.MILLISECOND, 123);
		Date start = BTDateUtils.startOfDay(cal.getTime());
		cal.set(2024, Calendar.MARCH, 5, 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		assertEquals(cal.getTime(), start);
	}
}
