/*
 * Static helpers that convert millisecond counts to and from minutes, hours and days as floats,
 * subtract Joda instants, format a day and month, and step back whole days from midnight.
 */
package com.jalrinix.joda;

import org.joda.time.DateMidnight;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.base.BaseDateTime;

public class BTJodaTimeUtils {
	/**
	 * Each product is computed in int and stored as float; the largest, 86,400,000 for a day,
	 * still fits in int.
	 */
	public static final float kMinsToMilis = 60 * 1000;
	public static final float kHoursToMilis = 60 * 60 * 1000;
	public static final float kDaysToMilis = 24 * 60 * 60 * 1000;

	public static final float kMilisToHours = 1f / (60f * 60f * 1000f);
	public static final float kMilisToMins = 1f / (60f * 1000f);
	public static final float kMilisToDays = 1f / (60f * 60f * 24f * 1000f);

	public static float milisToMinutes(long i_milis) {
		return kMilisToMins * i_milis;
	}

	public static float milisToSeconds(long i_milis) {
		return i_milis / 1000f;
	}

	public static float milisToHours(long i_milis) {
		return i_milis * kMilisToHours;
	}

	public static float milisToDays(long i_milis) {
		return i_milis * kMilisToDays;
	}

	public static long durationInMilisBetween(DateTime cl_start, DateTime cl_end) {
		return cl_end.getMillis() - cl_start.getMillis();
	}

	public static float minutesToMilis(int i_mins) {
		return i_mins * kMinsToMilis;
	}

	public static DateTime minus(DateTime cl_a, DateTime cl_b) {
		// Shifts b back by a's full epoch millis and keeps b's chronology, so a at 2,000 and b at
		// 5,000 gives an instant at 3,000.
		return cl_b.minus(cl_a.getMillis());
	}

	public static String dayMonthString(BaseDateTime cl_t) {
		LocalDate lcl_dayDate = new LocalDate(cl_t);
		// The result reads "<day> of <short month>/<year>", with the month text taken from the
		// default locale.
		return lcl_dayDate.dayOfMonth().getAsText() + " of " + lcl_dayDate.monthOfYear().getAsShortText() + "/" + lcl_dayDate.year().getAsText();
	}
	
	public static DateMidnight daysPast(int i_days){
		// Counts back from today's midnight in the default time zone; a negative count moves
		// forward.
		return new DateMidnight().minusDays(i_days);
	}
	public static DateMidnight daysPast(int i_days, DateMidnight cl_date){
		return cl_date.minusDays(i_days);
	}
}
