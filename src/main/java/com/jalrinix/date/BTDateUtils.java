package com.jalrinix.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Provides methods to get time strings.
 */
public class BTDateUtils {

    private static DateFormat DATE_TIME_FORMAT = DateFormat.getDateTimeInstance();
    private static DateFormat DATE_TIME_FORMAT_DETAILED = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss:SSS");
    private static DateFormat DAY_FORMAT = new SimpleDateFormat("dd-MMM-yyyy");

    public static String getTimeString() {
        // The locale's default date-time pattern is used, so the layout varies by locale; colons
        // and spaces become underscores, so the result contains neither character.
        return DATE_TIME_FORMAT.format(Calendar.getInstance().getTime()).replace(":", "_").replace(" ", "_");
    }

    public static String getDetailedTimeString() {
        return DATE_TIME_FORMAT_DETAILED.format(Calendar.getInstance().getTime());
    }
    
    public static String getDayString() {
    	return getDayString(new Date());
    }

    public static String getDayString(Date cl_date) {
        return DAY_FORMAT.format(cl_date);
    }
    
    public static Date daysFromNow(int i_days) {
    	Calendar lcl_cal = Calendar.getInstance();
    	// Calendar.add rolls over month and year boundaries, so this stays valid across month
    	// ends.
    	lcl_cal.add(Calendar.DATE, i_days);		// add or substract the days
    	return lcl_cal.getTime();
    }
    
    public static Date daysFrom(Date cl_date, int i_days) {
    	Calendar lcl_cal = Calendar.getInstance();
    	lcl_cal.setTime(cl_date);
    	// Calendar.add rolls over month and year boundaries, and a negative count moves backwards.
    	lcl_cal.add(Calendar.DATE, i_days);		// add or substract the days
    	return lcl_cal.getTime();
    }
    
    public static Date startOfDay(Date cl_date) {
    	Calendar lcl_cal = Calendar.getInstance();
    	lcl_cal.setTime(cl_date);
    	Calendar lcl_new = Calendar.getInstance(); 
    	// Only year, month and day are copied from the given date; hour, minute, second and
    	// millisecond are set to zero in the default time zone.
    	lcl_new.set(lcl_cal.get(Calendar.YEAR), lcl_cal.get(Calendar.MONTH), lcl_cal.get(Calendar.DAY_OF_MONTH), 00, 00, 00);
    	lcl_new.set(Calendar.MILLISECOND, 0);
    	return lcl_new.getTime();
    }
}
