package com.fendedex.fit.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class StringUtils {

	/**
	 * A phone number with its blanks and dashes taken out, fit for "tel:"; null gives "".
	 */
	public static String replace(String phone) {
		if (phone == null) {
			return "";
		}
		return phone.replaceAll("[\\s-]", "");
	}

	/**
	 * A file name for a URL or id: every character other than a letter, digit, '.' or '_'
	 * becomes '_', so the name keeps the URL's tail (e.g. its ".jpg").
	 */
	public static String replaceWithTail(String url) {
		if (url == null) {
			return "";
		}
		return url.replaceAll("[^A-Za-z0-9._]", "_");
	}

	/**
	 * A number without trailing zero decimals: "12.00" gives "12", "12.50" gives "12.5";
	 * null gives "".
	 */
	public static String removeDecimal(String value) {
		if (value == null) {
			return "";
		}
		String s = value.trim();
		if (s.indexOf('.') < 0) {
			return s;
		}
		s = s.replaceAll("0+$", "");
		if (s.endsWith(".")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	public static int strToInt(String value, int def) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static double strToDouble(String value, double def) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return def;
		}
	}

	/**
	 * A new order code: the time to the second and four random digits, e.g. "201505221500001234".
	 */
	public static String getOrderId() {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		return time + String.format(Locale.US, "%04d", new Random().nextInt(10000));
	}

	/**
	 * A server date "yyyy-MM-dd" (a time after it is dropped) as "yyyy.MM.dd"; text that is no
	 * such date comes back as it is, null as "".
	 */
	public static String getStrDate(String date) {
		if (date == null) {
			return "";
		}
		try {
			SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			in.setLenient(false);
			Date d = in.parse(date.trim());
			return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(d);
		} catch (ParseException e) {
			return date;
		}
	}
}
