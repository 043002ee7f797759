/*
 * Static helpers that turn timestamps into calendar fields or formatted text, parse formatted text
 * back to milliseconds, and build "year-month-day hour:min:sec" strings for the start and end of
 * the current day and week. getMonth, getDay, timestamp2dateStringFormat and refreshMessageParse1
 * take seconds and multiply by 1000; the rest take milliseconds. generate_format combines them
 * into a chat-style label: time only for today, a yesterday prefix, weekday and time within seven
 * days, else the full date. All of them use the default time zone and locale, and each call makes
 * its own SimpleDateFormat.
 */
package com.wellatra.seltelor.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateParser {
	/**
	 * Patterns for the methods that take a format. The Chinese characters in the last two are not
	 * pattern letters, so SimpleDateFormat prints them unchanged.
	 */
	public static final String FORMAT_yyyy_MM_dd = "yyyy-MM-dd";
	public static final String FORMAT_yyyy_MM_dd_HH_mm_SS = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_yyyy_MM_dd_HH_mm_SS_2 = "yyyy年MM月dd日 HH:mm:ss";
	public static final String FORMAT_yyyy_MM_dd_HH_mm_SS_4 = "yyyy年MM月dd日";
	
	/**
	 * month is 1-based and is matched against Calendar.MONTH + 1 in effect, so the fifth of March
	 * is passed as (3, 5).
	 */
	public static boolean isToday(int month,int day){
		Calendar cal = Calendar.getInstance();
		L.d("month:"+month);
		L.d("day:"+day);
		L.d("today month:"+(cal.get(Calendar.MONTH)-1));
		L.d("today month:"+cal.get(Calendar.DAY_OF_MONTH));
		return ((cal.get(Calendar.MONTH) == month-1)&&(cal.get(Calendar.DAY_OF_MONTH)==day));
	}
	
	/**
	 * True when the month matches and today's day of month is day + 1; on the sixth of March, (3,
	 * 5) returns true.
	 */
	public static boolean isYesterday(int month,int day){
		Calendar cal = Calendar.getInstance();
		L.d("month:"+month);
		L.d("day:"+day);
		L.d("today month:"+(cal.get(Calendar.MONTH)-1));
		L.d("today month:"+cal.get(Calendar.DAY_OF_MONTH));
		return ((cal.get(Calendar.MONTH) == month-1)&&(cal.get(Calendar.DAY_OF_MONTH)==day + 1));
	}
	
	 public static String getMonth(long ms) {  
	        Calendar cal = Calendar.getInstance();  
	        // ms holds seconds here and is scaled to milliseconds; the returned month text is
	        // 1-based, "3" for March.
	        cal.setTimeInMillis(ms*1000L);  
	        int month = cal.get(Calendar.MONTH)+1;
	        return String.valueOf(month);  
	    }
	 
	 public static String getDay(long ms) {  
	        Calendar cal = Calendar.getInstance();  
	        cal.setTimeInMillis(ms*1000L);  
	        int day = cal.get(Calendar.DAY_OF_MONTH);
	        return String.valueOf(day);  
	    }
	 
	public static String timestamp2dateString(long seconds) {  
        Calendar cal = Calendar.getInstance();  
        // The argument is used as milliseconds, and the result is Date.toString in the default
        // time zone.
        cal.setTimeInMillis(seconds);  
        return cal.getTime().toString();  
    }
	
	 public static Date timestamp2date(long ms) {  
	        Calendar cal = Calendar.getInstance();  
	        cal.setTimeInMillis(ms);  
	        return cal.getTime();  
	    }
	 
	 /**
	  * Takes milliseconds as they are, whereas timestamp2dateStringFormat takes seconds.
	  */
	 public static String timestamp2dateStringFormat4cashflow(long ms,String formatStr) {  
	        Date date = timestamp2date(ms);
	        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
	        return sdf.format(date);  
	    }
	 
	 public static String timestamp2dateStringFormat(long seconds,String formatStr) {  
	        Date date = timestamp2date(seconds*1000);
	        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
	        return sdf.format(date);  
	    }
	 
	 public static String today_format(long ms){
		 SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		 return sdf.format(new Date(ms));
	 }
	 
	 public static String yesterday_format(long ms){
		 // The two characters before HH are copied literally, since only ASCII letters are pattern
		 // letters.
		 SimpleDateFormat sdf = new SimpleDateFormat("昨天 HH:mm");
		 return sdf.format(new Date(ms));
	 }
	 
	 public static String seven_day_format(long ms){
		 // E prints the short weekday name in the default locale.
		 SimpleDateFormat sdf = new SimpleDateFormat("E HH:mm");
		 return sdf.format(new Date(ms));
	 }
	 
	 public static String normal_day_format(long ms){
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		 return sdf.format(new Date(ms));
	 }
	 
	    /**
	     * Date转字符串，格式为 年-月-日-时-分-秒
	     * @param date
	     * @return
	     */
	    public static String dateFormat(Date date)
	    {
	        Calendar cal = Calendar.getInstance();
	        cal.setTime(date);
	        // Calendar.MONTH is 0-based and is not shifted here, so March prints as 2;
	        // dateString2timestamp uses this only for its log line.
	        return cal.get(Calendar.YEAR) +
	            "-" +
	            cal.get(Calendar.MONTH) +
	            "-" +
	            cal.get(Calendar.DAY_OF_MONTH) +
	            "-" +
	            cal.get(Calendar.HOUR_OF_DAY) +
	            "-" +
	            cal.get(Calendar.MINUTE) +
	            "-" +
	            cal.get(Calendar.SECOND);
	    }
	 
	    /**
	     * 获取Date精确到毫秒的值
	     *
	     * @param date the date
	     * @return the long
	     */
	    public static long date2timestamp(Date date)
	    {
	        Calendar cal = Calendar.getInstance();
	        cal.setTime(date);
	        return cal.getTimeInMillis();
	    }
	    
	    /**
	     * 按给定格式把日期字符串转为毫秒时间戳
	     * 空字符串返回0，解析失败返回-1
	     * @param dateStr
	     * @param format
	     * @return
	     */
	    public static long dateString2timestamp(String dateStr,String format)
	    {
	    	if(Util.isEmpty(dateStr)){
	    		return 0;
	    	}
	    	L.d("dateString:"+dateStr);
	    	// DateFormat.parse reads from the start of the text and may leave trailing characters
	    	// unread, so extra text after a match does not produce -1.
	    	DateFormat formatter = new SimpleDateFormat(format);
	    	try {
				Date date = formatter.parse(dateStr);
				L.d("date:"+dateFormat(date));
				return date2timestamp(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
	        return -1;
	    }
	    
	    public static String generate_format(long ms){
	    	L.e("ease", "-- start generate --"+ms);
	    	// getMonth and getDay expect seconds, so ms is divided by 1000 before the calls.
	    	int month = Integer.parseInt(getMonth(ms/1000l));
	    	int day = Integer.parseInt(getDay(ms/1000l));
	    	L.e("ease", "-- month --"+month);
	    	L.e("ease", "-- day --"+day);
	    	if(isToday(month, day))
	    		return today_format(ms);
	    	else if(isYesterday(month, day))
	    		return yesterday_format(ms);
	    	else{
	    		// Seven days is 604,800,000 ms. A time in the future gives a negative gap, so it
	    		// also gets the weekday form.
	    		if(System.currentTimeMillis() - ms < 7*86400000l)
	    			return seven_day_format(ms);
	    		else
	    			return normal_day_format(ms);
	    	}
	    }
	 /**
	     * 把秒级时间戳格式化为 MM-dd HH:mm:ss，为0时返回空字符串
	     */
	    public static String refreshMessageParse1(long times){
	    	if(times == 0){
	    		return "";
	    	}
			// times is in seconds; the pattern leaves out the year.
			String strDate= DateParser.timestamp2dateStringFormat(times, "MM-dd HH:mm:ss");
			return strDate;
	    }

	public static String getDayStartTime(){
		Calendar calendar = Calendar.getInstance();
		StringBuffer buffer=new StringBuffer();
		// The month is shifted to 1-based and no field is zero-padded, so month 3, day 5 prints as
		// "-3-5".
		buffer.append(calendar.get(Calendar.YEAR)+"-");
		buffer.append((calendar.get(Calendar.MONTH)+1)+"-");
		buffer.append(calendar.get(Calendar.DAY_OF_MONTH)+" ");
		buffer.append("00:00:00");
		return buffer.toString();
	}

	/**
	 * The end is the current moment, not the end of the day; hour, minute and second are not
	 * zero-padded, so 9:05:07 prints as 9:5:7.
	 */
	public static String getDayEndTime(){
		Calendar calendar = Calendar.getInstance();
		StringBuffer buffer=new StringBuffer();
		buffer.append(calendar.get(Calendar.YEAR)+"-");
		buffer.append((calendar.get(Calendar.MONTH)+1)+"-");
		buffer.append(calendar.get(Calendar.DAY_OF_MONTH)+" ");
		buffer.append(calendar.get(Calendar.HOUR_OF_DAY)+":");
		buffer.append(calendar.get(Calendar.MINUTE)+":");
		buffer.append(calendar.get(Calendar.SECOND));
		return buffer.toString();
	}


	public static String getWeekStartTime()
	{
		Calendar calendar = Calendar.getInstance();
		// DAY_OF_WEEK is 1 for Sunday, so the week starts on Sunday. The calendar is moved back to
		// that Sunday, so the start may fall in the previous month or year.
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		// On a Wednesday DAY_OF_WEEK is 4, so the calendar moves back 3 days; on a Sunday it stays
		// put.
		calendar.add(Calendar.DAY_OF_MONTH, -weekDay);
		StringBuffer buffer = new StringBuffer();
		buffer.append(calendar.get(Calendar.YEAR) + "-");
		buffer.append((calendar.get(Calendar.MONTH) + 1) + "-");
		buffer.append(calendar.get(Calendar.DAY_OF_MONTH) + " ");
		buffer.append("00:00:00");
		return buffer.toString();
	}

	/**
	 * Same output as getDayEndTime: the range runs up to the current moment, not to the last day
	 * of the week.
	 */
	public static String getWeekEndTime()
	{
		Calendar calendar = Calendar.getInstance();
		StringBuffer buffer = new StringBuffer();
		buffer.append(calendar.get(Calendar.YEAR) + "-");
		buffer.append((calendar.get(Calendar.MONTH) + 1) + "-");
		buffer.append(calendar.get(Calendar.DAY_OF_MONTH) + " ");
		buffer.append(calendar.get(Calendar.HOUR_OF_DAY) + ":");
		buffer.append(calendar.get(Calendar.MINUTE) + ":");
		buffer.append(calendar.get(Calendar.SECOND));
		return buffer.toString();
	}
}
