/*
 * Formats time values: current date-time strings, the clock time or date in a named time zone, and
 * elapsed seconds as zero-padded clock text. getNationTime and getNationDate each rebuild the
 * shared cal and tz fields from the zone on every call, so their results do not depend on earlier
 * calls; the static methods use no state.
 */
package com.calvivia.android.oto.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeManager 
{
	private Calendar cal;
	private TimeZone tz;
	
	/**
	 * Uses the device's default time zone; the pattern has only numeric fields, e.g. "2024-03-05
	 * 09:07:00"-shaped output.
	 */
	public static final String getCurrentDateTime(){
		Date today = new Date();
		Locale currentLocale = new Locale("KOREAN", "KOREA");   // 필요하다면 Locale 지정
		
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, currentLocale);
		
		// 현재 일자와 시간 반환
		return formatter.format(today) ;
	}

	public static final String getCurrentTimeFromFormat(long time, String pattern){
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
	}
	
	/**
	 * Returns "HH:mm" for the zone, e.g. 9:05 gives "09:05". TimeZone.getTimeZone falls back to
	 * GMT for an unknown ID.
	 */
	public String getNationTime(String Zone)
	{
		tz = TimeZone.getTimeZone(Zone);
		cal = new GregorianCalendar(tz);
		
		String time = "";
		if(cal.get(Calendar.HOUR_OF_DAY)<10)
		{
		  time+= "0";
		}
		time+=cal.get(Calendar.HOUR_OF_DAY)+":";
		if(cal.get(Calendar.MINUTE)<10)
		{
		  time+= "0";
		}
		time+=cal.get(Calendar.MINUTE);
		return time;
		
	}
	
	public String getNationDate(String Zone)
	{
		tz = TimeZone.getTimeZone(Zone);
		cal = new GregorianCalendar(tz);
		
		String date = "";
		
		date+=cal.get(Calendar.YEAR)+"-";
		if((cal.get(Calendar.MONTH)+1)<10){
			date+="0";
		}
		// Calendar.MONTH is zero-based, hence the +1 before padding.
		date+=(cal.get(Calendar.MONTH)+1)+"-";
		if(cal.get(Calendar.DATE)<10){
			date+="0";
		}
		date+=cal.get(Calendar.DATE);
		return date;
	}

    /**
     * With isHour, 3725 seconds gives "01:02:05". Without it, minutes are not capped at 60, so
     * 3725 gives "62:05".
     */
    public static final String getUseTime(int iSeconds, boolean isHour) {
        String strReturn = "";
        
        if(isHour == true) {
            int iHour = iSeconds/3600;
            int iMinute = (iSeconds%3600)/60;
            int iSecond = iSeconds%60;
            strReturn = (iHour < 10 ? "0" + Integer.toString(iHour) : Integer.toString(iHour))
            + ":"
            + (iMinute < 10 ? "0" + Integer.toString(iMinute) : Integer.toString(iMinute))
            + ":"
            + (iSecond < 10 ? "0" + Integer.toString(iSecond) : Integer.toString(iSecond));
        } else {
            int iMinute = iSeconds/60;
            int iSecond = iSeconds%60;
            strReturn = (iMinute < 10 ? "0" + Integer.toString(iMinute) : Integer.toString(iMinute))
                + ":"
                + (iSecond < 10 ? "0" + Integer.toString(iSecond) : Integer.toString(iSecond));
        }
        
        return strReturn;
    }
	
}
