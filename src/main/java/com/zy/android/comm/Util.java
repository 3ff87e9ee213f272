/*
 * Static helpers for dp-to-pixel conversion, lenient string checks and int parsing, local-calendar
 * day and hour differences, weekday names, id lists and dotted version comparison.
 */
package com.zy.android.comm;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * 通用工具方法
 */
public class Util {

	/**
	 * dp转px，按屏幕密度四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The +0.5 rounds before the cast truncates: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * null、""、"null"(不区分大小写)都算空
	 */
	public static boolean isNull(String str) {
		return str == null || "".equals(str) || "null".equalsIgnoreCase(str);
	}

	/**
	 * 转换为整数，null或非数字返回0
	 */
	public static int toInt(String str) {
		if (str == null) {
			return 0;
		}
		try {
			// Trimming lets " 42 " parse as 42, while "4.2" and values beyond int range throw and
			// give 0.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 相差天数：a 的日期减 b 的日期，不计时分秒
	 */
	public static long daysBetween(Date a, Date b) {
		// Both dates move to local midnight first, and rounding absorbs 23- or 25-hour days at
		// daylight-saving changes; a before b gives a negative count.
		return Math.round((dayBegin(a) - dayBegin(b)) / (1000.0 * 3600 * 24));
	}

	/**
	 * 当天零点的毫秒数
	 */
	public static long dayBegin(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * 相差小时数：a 减 b
	 */
	public static long hoursBetween(Date a, Date b) {
		// Integer division truncates toward zero: 90 minutes gives 1, minus 90 minutes gives -1.
		return (a.getTime() - b.getTime()) / (1000L * 3600);
	}

	/**
	 * 星期几
	 */
	public static String getWeekOfDate(Date date) {
		String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 逗号分隔的id串转数组，null或""返回空数组
	 */
	public static String[] StringIDS2List(String ids) {
		if (ids == null || "".equals(ids)) {
			return new String[0];
		}
		return ids.split(",");
	}

	/**
	 * 比较点分版本号：逐段按数字比较(1.10 比 1.9 新)，缺的段算0；a 新于 b 时大于0
	 */
	public static int compareVersion(String a, String b) {
		String[] pa = a.split("\\."), pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			// A missing or non-numeric segment reads as 0, so "1.0" equals "1", and "1.10" against
			// "1.9" returns 10 - 9 = 1.
			int d = toInt(i < pa.length ? pa[i] : "0") - toInt(i < pb.length ? pb[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
