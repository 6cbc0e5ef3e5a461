package es.quavivik.movilidadEOL.general.utils;

import android.content.Context;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.general.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for formatting, parsing and moving Calendar and Date values. Each method that
 * returns a Calendar works on a new instance, except calendarMovedToNextWeekDay when given an
 * invalid week day.
 */
public class A8DateManager {

    /** Date format for the reading for service call */
    public static final String RDS_READING_FOR_SERVICE_DATE_FORMAT = "yyyyMMdd";

    /** Date format for the last reading date on UI */
    public static final String RDS_LAST_READING_DATE_FORMAT = "dd/MM/yyyy";

    /**
     * Utility method to get a formatted date (only day, only year, day/month/year, whatever) of a calendar 
     * @param calendar - calendar to apply format
     * @param sDateFormatter - format to apply ("yyyy", "dd/MM/yyyy", whatever....)
     * @return String with formatted date
     */
    public static String getDateWithFormatter(Calendar calendar, String sDateFormatter){
        // The default locale decides the text of month or day names in the pattern. A new
        // formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat(sDateFormatter, Locale.getDefault()); 
        return sdf.format(calendar.getTime());
    }
    
    /**
     * Utility method to get the name of the month of the year on a calendar, taken from strings.xml
     * (JANUARY, FEBRUARY, MARCH, APRIL, MAYY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER)
     * and cut to maxLength characters when maxLength is not -1
     *
     * @param context - Context, needed for get the string from strings.xml
     * @param calendar, - Calendar with en event
     * @param maxLength - max length of the returned string, -1 for no limit
     * @return String
     */
    public static String getMonthOfDate(Context context, Calendar calendar, int maxLength){
        String sMonth;
        int month = calendar.get(Calendar.MONTH);
        sMonth = "";

        // Calendar.MONTH is zero-based, so the Calendar constants are matched rather than numbers
        // 1 to 12. Any other value leaves the empty string.
        switch(month){
            case Calendar.JANUARY:
                sMonth = context.getString(R.string.JANUARY);
                break;
            case Calendar.FEBRUARY:
                sMonth = context.getString(R.string.FEBRUARY);
                break;
            case Calendar.MARCH:
                sMonth = context.getString(R.string.MARCH);
                break;
            case Calendar.APRIL:
                sMonth = context.getString(R.string.APRIL);
                break;
            case Calendar.MAY:
                sMonth = context.getString(R.string.MAYY);
                break;
            case Calendar.JUNE:
                sMonth = context.getString(R.string.JUNE);
                break;
            case Calendar.JULY:
                sMonth = context.getString(R.string.JULY);
                break;
            case Calendar.AUGUST:
                sMonth = context.getString(R.string.AUGUST);
                break;
            case Calendar.SEPTEMBER:
                sMonth = context.getString(R.string.SEPTEMBER);
                break;
            case Calendar.OCTOBER:
                sMonth = context.getString(R.string.OCTOBER);
                break;
            case Calendar.NOVEMBER:
                sMonth = context.getString(R.string.NOVEMBER);
                break;
            case Calendar.DECEMBER:
                sMonth = context.getString(R.string.DECEMBER);
                break;
            default:
                break;
        }
        
        // A value of -1 means no limit. For example, with maxLength 3 a month name with more
        // letters is cut to its first three characters.
        if (sMonth.length() >= maxLength && maxLength != -1){
        	sMonth = sMonth.substring(0, maxLength);
        }
        
        return sMonth;
    }
    
    /**
     * Adds a value to a calendar
     * @param calendar - the calendar to modify
     * @param numYears - number of years to add to the calendar
     * @param numMonths - number of months to add to the calendar
     * @param numDays - number of days to add to the calendar
     * @return Calendar - modified calendar
     */
    public static Calendar addToCalendar(Calendar calendar, int numYears, int numMonths, int numDays){
    	// Works on a copy, so the caller's calendar is never changed.
    	Calendar c = Calendar.getInstance();
    	c.setTime(calendar.getTime());
    	if (numYears != 0){
    		c.add(Calendar.YEAR, numYears);
    	}
    	if (numMonths != 0){
    		c.add(Calendar.MONTH, numMonths);
    	}
    	if (numDays != 0){
    		// A negative value moves backwards. Years are added first, then months, then days, so
    		// each step starts from the previous result.
    		c.add(Calendar.DAY_OF_YEAR, numDays);
    	}
    	return c;
    }
    
    /**
     * Change a calendar to the beginning of the year, month, week or two of them or three of them in order
     * of a calendar. For example, if calendar parameter is a date of 14/10/2014 (10 october 2014), and
     * you call me with (true, true, false), the result will be 01/01/2014
     * @param calendar - input calendar
     * @param bYear - if true, a modification to the beginning of the year will be done
     * @param bMonth - if true, a modification to the beginning of the month will be done
     * @param bWeek - if true, a modification to the beginning of the week will be done
     * @return Calendar - modified calendar
     */
    public static Calendar getCalendarAtTheBeggining(Calendar calendar, boolean bYear, boolean bMonth, boolean bWeek){
    	Calendar c = Calendar.getInstance();
    	c.setTime(calendar.getTime());
    	
    	if (bWeek){
    		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    	}
    	if (bMonth){
    		c.set(Calendar.DAY_OF_MONTH, 1);
    	}
    	if (bYear){
    		// The year reset is applied last, so it overrides the month and week resets when
    		// several flags are true.
    		c.set(Calendar.DAY_OF_YEAR, 1);
    	}
    	    	
    	return c;
    }
    
    /**
     * Change a calendar to the end of the month or week (Friday) of a calendar. For example, if calendar
     * parameter is a date of 14/10/2014 (10 october 2014), and you call me with (false, true, false),
     * the result will be 31/10/2014. The end of the year is not implemented.
     * @param calendar - input calendar
     * @param bYear - not implemented, only logged
     * @param bMonth - if true, a modification to the end of the month will be done
     * @param bWeek - if true, a modification to the end of the week will be done
     * @return Calendar - modified calendar
     */
    public static Calendar getCalendarAtTheEnd(Calendar calendar, boolean bYear, boolean bMonth, boolean bWeek){
    	Calendar c = Calendar.getInstance();
    	c.setTime(calendar.getTime());
    	
    	if (bWeek){
    		c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
    	}
    	if (bMonth){
    		// The actual maximum follows the month and year. For example, February 2024 ends on
    		// the 29th.
    		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    	}
    	if (bYear){
    		L.d("Not necesary, not implemented");
    	}
    	    	
    	return c;
    }
    
    /**
     * Get the number of 7-day steps needed, starting on the first day of the month of a calendar,
     * to reach the next month.
     * @param calendar - input calendar
     * @return int - number of weeks
     */
    public static int getNumWeeksOfMonth(Calendar calendar){
    	int month = calendar.get(Calendar.MONTH);
    	int monthAux = month;
    	
    	// first search the beggining of the month
    	Calendar calendarAux = getCalendarAtTheBeggining(calendar, false, true, false);
    	
    	int numWeeks = 0;
    	// Counts 7-day steps from the 1st until the month changes. A 31-day month gives 5 steps
    	// (8, 15, 22, 29, then the 5th of the next month). A 28-day February gives 4, because the
    	// fourth step lands on 1 March.
    	while (monthAux == month){    		
    		calendarAux = addToCalendar(calendarAux, 0, 0, 7);
    		monthAux = calendarAux.get(Calendar.MONTH);
    		numWeeks++;
    	}    	    	
    	
    	return numWeeks;
    }
    
    /**
     * Returns a copy of the calendar moved to the first given week day of its month, or the input calendar
     * itself if the week day is not valid
     * @param calendar. Input calendar
     * @param weekDay, number of the day of the week (Monday is Calendar.MONDAY, Tuesday is Calendar.TUESDAY...)
     * @return Calendar. Modified copy of input calendar
     */
    public static Calendar calendarMovedToNextWeekDay(Calendar calendar, int weekDay){
    	// With an invalid week day the caller's own instance is returned, so changing the result
    	// also changes the input.
    	Calendar c = calendar;
    	if(weekDay >= Calendar.SUNDAY && weekDay <= Calendar.SATURDAY){
   	
			c = getCalendarAtTheBeggining(calendar, false, true, false);
			
	    	// Moves forward from the 1st of the month one day at a time, at most six steps.
	    	while (c.get(Calendar.DAY_OF_WEEK) != weekDay){
	    		c = addToCalendar(c, 0, 0, 1);
	    	}
    	}
    	
    	return c;
    }

    /**
     * Returns a Date from a String with a certain format
     *  @param stringDate : Valid string (not null, not empty, not "null"
     *  @param format : Date format
     *  @retuns Date or null if stringDate is null, empty or equals "null"
     */
    public static Date stringToDateWithFormat(String stringDate, String format) throws ParseException{
        Date date = null;
        // The literal text "null" is treated like a missing value.
        if(stringDate == null || stringDate.equals("") || stringDate.equals("null")){
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing. Text that cannot be parsed throws ParseException.
        date = sdf.parse(stringDate);

        return date;
    }

    /**
     * Returns null for null, empty or "null" input. Parsing uses the default locale, while the
     * calendar uses the app's configured locale.
     */
    public static Calendar stringToCalendarWithFormat(String stringDate, String format, Context context) throws ParseException{
        Calendar cal = null;

        Date date = stringToDateWithFormat(stringDate, format);
        if(date != null) {
            cal = Calendar.getInstance(getLocale(context));
            cal.setTime(date);
        }
        return cal;
    }

    /**
     * Returns a String from a Date with a certain format
     *  @param date : Date
     *  @param format : Date format
     *  @retuns valid format date
     */
    public static String dateToStringWithFormat(Date date, String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Given a calendar, calendar hour will be modified to be at the last hour of the day:
     * 23 h, minute 59, second 59
     * @param calendar
     */
    public static void setCalendarToEndOfDay(Calendar calendar){
        // Milliseconds are left unchanged.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
    }

    /**
     * Given a calendar, calendar hour will be modified to be at the first hour of the day:
     * 00 h, minute 00, second 00
     * @param calendar
     */
    public static void setCalendarToStartOfDay(Calendar calendar){
        // Milliseconds are left unchanged.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
    }
    
    /**
     * Given a calendar, calendar day will be modified to be the first day of the month
     * @param calendar
     */
    public static void setCalendarToStartOfMonth(Calendar calendar){
        calendar.set(Calendar.DAY_OF_MONTH, 1);
    }

    public static long getNumberOfDaysBetweenCalendars(Calendar c, Calendar c2){
        long milliseconds1 = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        long milliseconds2 = c2.getTimeInMillis() + c2.get(Calendar.ZONE_OFFSET) + c2.get(Calendar.DST_OFFSET);
        long diff = milliseconds2 - milliseconds1;
        // Integer division truncates toward zero. For example, 47 hours gives 1, and -36 hours
        // gives -1. The result is negative when c2 is earlier than c.
        long diffDays = diff / (24 * 60 * 60 * 1000);

        return diffDays;
    }

    /**
     * @param context context
     * @return active application language
     */
    public static String getLocaleString(Context context){
        return getLocale(context).toString();
    }

    /**
     * @param context context
     * @return active application locale
     */
    public static Locale getLocale(Context context){
        return context.getResources().getConfiguration().locale;
    }
}
