/*
 * Static helpers that reformat date strings, turn a time span into Vietnamese day, hour and minute
 * text, read day-of-month bounds from a Calendar, and format the current time in the
 * Asia/Ho_Chi_Minh zone. Each method builds its own SimpleDateFormat or Calendar, so calls share
 * no state.
 */
package english.learners.tikikac.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {
	/**
	 * Parses dateStr with the dateInput pattern and prints it with the dateOut pattern; if parsing
	 * fails, the trace is printed and the empty string is returned.
	 */
	public static String dateFormat(String dateInput, String dateOut,String dateStr){
		String result="";
		DateFormat inputFormat = new SimpleDateFormat(dateInput);
		DateFormat outputFormat = new SimpleDateFormat(dateOut);

		Date date;
		try {
			date = inputFormat.parse(dateStr);
			result = outputFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result; 
	}

	public static String twoDatesBetweenTime(String date_1, String date_2) {
		// date_1, date_2 format: [yyyy-MM-dd'T'HH:mm:ss]
		int hh = 0, mm = 0, day = 0;
		Long diff = 0L;

		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");
			Date oldDate = dateFormat.parse(date_1);
			Date oldDate2 = dateFormat.parse(date_2);

			diff = oldDate2.getTime() - oldDate.getTime();

			 // The span is split into whole days, leftover hours and leftover minutes: 95,400,000
			 // ms is 1 day, 26 total hours minus 24 gives 2, and 1590 total minutes minus 26*60
			 // gives 30, so the text is "1 ngày 2 giờ 30 phút".
			 day = (int) TimeUnit.MILLISECONDS.toDays(diff);
			 hh = (int) (TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS
					.toHours(day));

			 mm = (int) (TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS
					.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)));

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// After a parse failure all three counts stay 0 and "0 giờ " is returned; with days
		// present but zero hours, the hour part is left out.
		if (day == 0) {
			if (mm != 0) {
				return hh + " giờ " + mm + " phút";
			} else {
				return hh + " giờ ";
			}
		} else if (hh == 0) {
			return day + " ngày " + mm + " phút";
		} else {
			return day + " ngày " + hh + " giờ " + mm + " phút";
		}

	}

	/**
	 * Same split for a span in milliseconds: 5,400,000 gives "1 giờ, 30 phút", and 1,800,000,
	 * having no hours, gives "30 phút".
	 */
	public static String DemNguocTime(long time) {
		int hh = 0, mm = 0, day = 0;
		Long diff = time;
		day = (int) TimeUnit.MILLISECONDS.toDays(diff);
		hh = (int) (TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS
				.toHours(day));
		mm = (int) (TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS
				.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)));

		if (day == 0 && hh != 0) {
			if (mm != 0) {
				return hh + " giờ, " + mm + " phút";
			} else {
				return hh + " giờ ";
			}
		} else if (day == 0) {
			return mm + " phút";
		} else {
			return day + " ngày, " + hh + " giờ, " + mm + " phút";
		}
	}

	public static int getDay() {
		// Lấy ngày trong tháng
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static int maxDay(int month, int year) {
		Calendar cal = Calendar.getInstance();
		// Month arrives 1-based and is shifted to Calendar's 0-based field; fields not set here
		// keep the current time's values.
		cal.set(Calendar.MONTH, month - 1);
		cal.set(Calendar.DAY_OF_MONTH, month - 1);
		cal.set(Calendar.YEAR, year);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int minDay(int month, int year) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH, month - 1);
		cal.set(Calendar.DAY_OF_MONTH, month - 1);
		cal.set(Calendar.YEAR, year);
		return cal.getActualMinimum(Calendar.DAY_OF_MONTH);
	}


	public static String getDateTime() {
		// date format: [yyyy-MM-dd HH:mm:ss]
		// Lấy ngày hiện tại theo TimeZone việt nam

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sf.setTimeZone(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
		return sf.format(new Date());
	}
	public static String getDateTime24Hours() {
		// date format: [yyyy-MM-dd HH:mm:ss]
		// Lấy ngày hiện tại theo TimeZone việt nam, cộng thêm 24 giờ

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sf.setTimeZone(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));

		Date date = new Date();
		// Adding 24 to the hour rolls the Date into the following day before it is formatted.
		date.setHours(date.getHours() + 24);
		return sf.format(date);
	}
}
