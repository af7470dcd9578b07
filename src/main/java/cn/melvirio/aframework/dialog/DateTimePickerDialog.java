/*
 * Shows a bottom sheet of up to five wheels (year, month, day, hour, minute) for picking a moment
 * inside a range, and hands the result to the EventCallback on confirm. setRange splits the bounds
 * into min/max fields and seeds the lists. setSelectedTime then clamps selectedDate into the range
 * and starts a chain in which the month, day, hour and minute wheels are each rebuilt 100 ms after
 * the one above. Each step clamps its own field of selectedDate to the bounds that the higher
 * fields allow. Wheel scrolls go to onChanged, which edits selectedDate and restarts the chain
 * below that wheel, while withTime picks both the time wheels and the parse/format pattern.
 */
package cn.melvirio.aframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.R;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.widget.wheel.WheelView;
import cn.melvirio.aframework.widget.wheel.adapter.ArrayWheelAdapter;
import cn.melvirio.aframework.widget.wheel.listener.OnWheelChangedListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateTimePickerDialog extends BaseDialog implements OnWheelChangedListener {

	private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
	private static final String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * Shared by every instance and by the static name helpers; it is set only in createDialog, so
	 * until a dialog has been created those helpers return English.
	 */
	private static boolean isChinese;

	private Calendar minDate;
	private Calendar maxDate;
	/**
	 * Working value edited in place by onChanged and the update methods; it is created in
	 * setRange, so it is null before that, and the same Calendar is passed to the callback on
	 * confirm.
	 */
	private Calendar selectedDate;
	private boolean rangeSet = false;
	private TextView titleView, cancelView, confirmView;
	private WheelView yearWheel, monthWheel, dayWheel, minuteWheel, hourWheel;

	private List<String> years = new ArrayList<String>();
	private List<String> months = new ArrayList<String>();
	private List<String> days = new ArrayList<String>();
	private List<String> minutes = new ArrayList<String>();
	private List<String> hours = new ArrayList<String>();
	/**
	 * Range bounds split into fields; the month fields here are 1-based, unlike Calendar.MONTH.
	 */
	private int maxYear, minYear;

	private int maxHour, minHour;
	private int maxMinute, minMinute;

	private int maxMonth, minMonth;
	private int maxDay, minDay;
	private static final int MAX_HOUR = 23;
	private static final int MAX_MINUTE = 59;
	private static final int MAX_MONTH = 12;

	/**
	 * Pads wheel entries to two digits, e.g. 5 becomes "05"; onChanged turns them back into
	 * numbers with Integer.parseInt.
	 */
	private DecimalFormat twoDigit = new DecimalFormat("00");
	private static final int HOUR_FLAG = 1;
	private static final int MINUTE_FLAG = 2;
	/**
	 * Bit set of visible time wheels (3 means both); the update methods skip rebuilding a wheel
	 * whose bit is clear.
	 */
	private int visibleFlags = HOUR_FLAG | MINUTE_FLAG;
	private static final long DELAY_MILLIS = 100;
	private boolean withTime = false;
	private int requestCode;

	public DateTimePickerDialog(Context context, EventCallback callbackListener, int requestCode) {
		super(context, callbackListener);
		this.requestCode = requestCode;
	}

	/**
	 * With no arguments both bits are set again; otherwise each flag is XOR-flipped, so HOUR_FLAG
	 * on the default 3 gives 2, and flipping it again gives 3.
	 */
	private void toggleFlags(Integer... flags) {
		if (flags == null || flags.length == 0) {
			visibleFlags = HOUR_FLAG | MINUTE_FLAG;
		} else {
			for (Integer flag : flags) {
				visibleFlags ^= flag;
			}
		}
	}

	/**
	 * Lists the days of the selected month that lie in range, e.g. for 2023-01-20..2023-03-10,
	 * January gives 20..31, February 1..28 and March 1..10; when the bounds share year and month,
	 * only minDay..maxDay.
	 */
	private void updateDayWheel() {
		Calendar calendar = selectedDate;
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH) + 1;

		int start = 1;
		int stop;
		if (minYear == maxYear && minMonth == maxMonth) {
			start = minDay;
			stop = maxDay;
		} else if (curYear == minYear && curMonth == minMonth) {
			start = minDay;
			stop = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		} else if (curYear == maxYear && curMonth == maxMonth) {
			stop = maxDay;
		} else {
			stop = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		days.clear();
		for (int i = start; i <= stop; i++) {
			days.add(twoDigit.format(i));
		}
		dayWheel.setAdapter(new ArrayWheelAdapter<String>(context, days.toArray(new String[days.size()])));
		// The day is clamped into the list and written back, and the wheel index is its offset
		// from start, e.g. day 25 with start 20 is item 5.
		int day = clamp(calendar.get(Calendar.DAY_OF_MONTH), start, stop);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		dayWheel.setCurrentItem(day - start);
		// Posted rather than called, so the hour rebuild runs 100 ms after this one and the month,
		// day, hour, minute steps follow each other in turn.
		dayWheel.postDelayed(new Runnable() {
			public void run() {
				updateHourWheel();
			}
		}, DELAY_MILLIS);
	}

	/**
	 * Same scheme one level down: hours are cut only on the range's first or last day, or at both
	 * ends when the range lies within one day.
	 */
	private void updateHourWheel() {
		if ((visibleFlags & HOUR_FLAG) == HOUR_FLAG) {
			int curYear = selectedDate.get(Calendar.YEAR);
			int curMonth = selectedDate.get(Calendar.MONTH) + 1;
			int curDay = selectedDate.get(Calendar.DAY_OF_MONTH);
			int start = 0;
			int stop = MAX_HOUR;
			if (minYear == maxYear && minMonth == maxMonth && minDay == maxDay) {
				start = minHour;
				stop = maxHour;
			} else if (curYear == minYear && curMonth == minMonth && curDay == minDay) {
				start = minHour;
			} else if (curYear == maxYear && curMonth == maxMonth && curDay == maxDay) {
				stop = maxHour;
			}

			hours.clear();
			for (int i = start; i <= stop; i++) {
				hours.add(twoDigit.format(i));
			}
			hourWheel.setAdapter(new ArrayWheelAdapter<String>(context, hours.toArray(new String[hours.size()])));
			int hour = clamp(selectedDate.get(Calendar.HOUR_OF_DAY), start, stop);
			selectedDate.set(Calendar.HOUR_OF_DAY, hour);
			hourWheel.setCurrentItem(hour - start);
		}
		// Posted even when the hour wheel is hidden, so the minute wheel is still refreshed.
		hourWheel.postDelayed(new Runnable() {
			public void run() {
				updateMinuteWheel();
			}
		}, DELAY_MILLIS);
	}

	/**
	 * Last link of the chain: minutes are cut only when the selected hour is the range's first or
	 * last hour, and nothing is posted after it.
	 */
	private void updateMinuteWheel() {
		if ((visibleFlags & MINUTE_FLAG) == MINUTE_FLAG) {
			int curYear = selectedDate.get(Calendar.YEAR);
			int curMonth = selectedDate.get(Calendar.MONTH) + 1;
			int curDay = selectedDate.get(Calendar.DAY_OF_MONTH);
			int curHour = selectedDate.get(Calendar.HOUR_OF_DAY);

			int start = 0;
			int stop = MAX_MINUTE;
			if (minYear == maxYear && minMonth == maxMonth && minDay == maxDay && minHour == maxHour) {
				start = minMinute;
				stop = maxMinute;
			} else if (curYear == minYear && curMonth == minMonth && curDay == minDay && curHour == minHour) {
				start = minMinute;
			} else if (curYear == maxYear && curMonth == maxMonth && curDay == maxDay && curHour == maxHour) {
				stop = maxMinute;
			}

			minutes.clear();
			for (int i = start; i <= stop; i++) {
				minutes.add(twoDigit.format(i));
			}
			minuteWheel.setAdapter(new ArrayWheelAdapter<String>(context, minutes.toArray(new String[minutes.size()])));
			int minute = clamp(selectedDate.get(Calendar.MINUTE), start, stop);
			selectedDate.set(Calendar.MINUTE, minute);
			minuteWheel.setCurrentItem(minute - start);
		}
	}

	/**
	 * Start of the cascade: months are cut to minMonth or maxMonth only in the first or last year
	 * of the range.
	 */
	private void updateMonthWheel() {
		int currentYear = selectedDate.get(Calendar.YEAR);
		int start = 1;
		int stop = MAX_MONTH;
		if (minYear == maxYear) {
			start = minMonth;
			stop = maxMonth;
		} else if (currentYear == minYear) {
			start = minMonth;
		} else if (currentYear == maxYear) {
			stop = maxMonth;
		}

		months.clear();
		for (int i = start; i <= stop; i++) {
			months.add(twoDigit.format(i));
		}
		monthWheel.setAdapter(new ArrayWheelAdapter<String>(context, months.toArray(new String[months.size()])));
		int month = clamp(selectedDate.get(Calendar.MONTH) + 1, start, stop);
		// Uses add rather than set for the month, because Calendar.add keeps the day inside the
		// new month, so Jan 31 moved to February becomes Feb 28 or 29 instead of rolling into
		// March.
		selectedDate.add(Calendar.MONTH, month - 1 - selectedDate.get(Calendar.MONTH));
		monthWheel.setCurrentItem(month - start);
		monthWheel.postDelayed(new Runnable() {
			public void run() {
				updateDayWheel();
			}
		}, DELAY_MILLIS);
	}

	/**
	 * Builds its own SimpleDateFormat on each call with Locale.CHINA symbols, so callers share no
	 * formatter state.
	 */
	public static String formatWithPattern(long millis, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		return format.format(new Date(millis));
	}

	public static String formatMillis(long millis, boolean withTime) {
		return formatWithPattern(millis, getPattern(withTime));
	}

	/**
	 * Returns 0, the epoch, when parsing fails for any reason, such as a null or mismatched
	 * string, and callers cannot tell that apart from a real epoch time.
	 */
	public static long parseWithPattern(String date, String pattern) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
			return format.parse(date).getTime();
		} catch (Throwable ignored) {
		}
		return 0;
	}

	public static long parseMillis(String date, boolean withTime) {
		return parseWithPattern(date, getPattern(withTime));
	}

	/**
	 * 获取星座
	 */
	public static String getZodiac(Calendar calendar) {
		// A null calendar gives an empty string.
		String zodiac = "";
		if (calendar != null) {
			int month = calendar.get(Calendar.MONTH) + 1;
			final int day = calendar.get(Calendar.DAY_OF_MONTH);

			int yearDay[] = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
			String chineseConst[] = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
					"天秤座", "天蝎座", "射手座", "摩羯座"};
			String englishConst[] = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
			// Each sign begins on that month's yearDay entry, and earlier days belong to the
			// previous sign: Jan 10 (10 < 20) gives index 0, Capricorn; Jan 25 gives index 1,
			// Aquarius; Dec 25 (25 >= 22) gives index 12, the second Capricorn, which is why the
			// name arrays have 13 entries.
			int index = month;
			if (day < yearDay[month - 1]) {
				index = month - 1;
			}
			zodiac = isChinese ? chineseConst[index] : englishConst[index];
		}
		return zodiac;
	}

	/**
	 * 获取星期几
	 */
	public static String getWeekdayName(Calendar calendar) {
		// Empty string for a null calendar; the language follows the static isChinese flag.
		String weekday = "";
		if (calendar != null) {
			switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				weekday = isChinese ? "星期日" : "Sunday";
				break;
			case Calendar.MONDAY:
				weekday = isChinese ? "星期一" : "Monday";
				break;
			case Calendar.TUESDAY:
				weekday = isChinese ? "星期二" : "Tuesday";
				break;
			case Calendar.WEDNESDAY:
				weekday = isChinese ? "星期三" : "Wednesday";
				break;
			case Calendar.THURSDAY:
				weekday = isChinese ? "星期四" : "Thursday";
				break;
			case Calendar.FRIDAY:
				weekday = isChinese ? "星期五" : "Friday";
				break;
			case Calendar.SATURDAY:
				weekday = isChinese ? "星期六" : "Saturday";
				break;
			}
		}
		return weekday;
	}

	/**
	 * Appends each list from the min fields up to the given upper bounds and selects item 0 on
	 * every wheel, which matches selectedDate starting at minDate; when a time wheel is hidden,
	 * its list holds only the min value.
	 */
	private void fillWheels(int maxMonth, int maxDay, int maxHour, int maxMinute) {
		for (int i = minYear; i <= maxYear; i++) {
			years.add(String.valueOf(i));
		}
		for (int j = minMonth; j <= maxMonth; j++) {
			months.add(twoDigit.format(j));
		}
		for (int j = minDay; j <= maxDay; j++) {
			days.add(twoDigit.format(j));
		}
		if ((visibleFlags & HOUR_FLAG) != HOUR_FLAG) {
			hours.add(twoDigit.format(minHour));
		} else {
			for (int j = minHour; j <= maxHour; j++) {
				hours.add(twoDigit.format(j));
			}
		}

		if ((visibleFlags & MINUTE_FLAG) != MINUTE_FLAG) {
			minutes.add(twoDigit.format(minMinute));
		} else {
			for (int j = minMinute; j <= maxMinute; j++) {
				minutes.add(twoDigit.format(j));
			}
		}

		yearWheel.setAdapter(new ArrayWheelAdapter<String>(context, years.toArray(new String[years.size()])));
		yearWheel.setCurrentItem(0);

		monthWheel.setAdapter(new ArrayWheelAdapter<String>(context, months.toArray(new String[months.size()])));
		monthWheel.setCurrentItem(0);

		dayWheel.setAdapter(new ArrayWheelAdapter<String>(context, days.toArray(new String[days.size()])));
		dayWheel.setCurrentItem(0);

		hourWheel.setAdapter(new ArrayWheelAdapter<String>(context, hours.toArray(new String[hours.size()])));
		hourWheel.setCurrentItem(0);

		minuteWheel.setAdapter(new ArrayWheelAdapter<String>(context, minutes.toArray(new String[minutes.size()])));
		minuteWheel.setCurrentItem(0);
	}

	/**
	 * 设置是否选择时间,当您没有指定此方法则是选择日期与时间
	 * 
	 * @param isVisible
	 *            true 进行时间选择,false则不显示分钟选择
	 */
	public void setTimeVisible(boolean isVisible) {
		// False hides only the minute wheel and leaves visibleFlags as they are, so the minute
		// list is still rebuilt.
		if (isVisible) {
			setWithTime(true);
		} else {
			minuteWheel.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置是否进行时间的选择
	 * 
	 * @param withTime
	 *            true 进行时间选择,false则不显示时间选择
	 */
	public void setWithTime(boolean withTime) {
		// Also sets withTime, which picks the pattern for range and date strings and for the
		// confirmed result, so call it before setRange(String, String) or setTitleAndDate.
		if (withTime) {
			toggleFlags();
			hourWheel.setVisibility(View.VISIBLE);
			minuteWheel.setVisibility(View.VISIBLE);
		} else {
			// XOR on both bits: from the default this hides both wheels, but a second call with
			// false would set the bits again.
			toggleFlags(HOUR_FLAG, MINUTE_FLAG);
			hourWheel.setVisibility(View.GONE);
			minuteWheel.setVisibility(View.GONE);
		}
		this.withTime = withTime;
	}

	/**
	 * 设置日期前缀文字
	 * 
	 * @param yearLabel
	 *            年
	 * @param monthLabel
	 *            月
	 * @param dayLabel
	 *            日
	 * @param hourLabel
	 *            时
	 * @param minuteLabel
	 *            分
	 */
	public void setLabels(String yearLabel, String monthLabel, String dayLabel, String hourLabel, String minuteLabel) {
		yearWheel.setLabel(yearLabel);
		monthWheel.setLabel(monthLabel);
		dayWheel.setLabel(dayLabel);
		hourWheel.setLabel(hourLabel);
		minuteWheel.setLabel(minuteLabel);
	}

	/**
	 * 设置选中日期
	 * 
	 * @param time
	 *            选中时间
	 */
	public boolean setSelectedTime(long time) {
		// Needs setRange first, since minDate, maxDate and selectedDate are created there; a time
		// outside the range is pulled to the nearest bound.
		if (time < minDate.getTimeInMillis()) {
			time = minDate.getTimeInMillis();
		} else if (time > maxDate.getTimeInMillis()) {
			time = maxDate.getTimeInMillis();
		}
		selectedDate.setTimeInMillis(time);
		years.clear();
		for (int i = minYear; i <= maxYear; i++) {
			years.add(String.valueOf(i));
		}
		yearWheel.setAdapter(new ArrayWheelAdapter<String>(context, years.toArray(new String[years.size()])));
		// The year item is an offset from minYear, e.g. 2022 with minYear 2020 is item 2;
		// updateMonthWheel then starts the cascade for the lower wheels.
		yearWheel.setCurrentItem(selectedDate.get(Calendar.YEAR) - minYear);
		updateMonthWheel();
		return true;
	}

	/**
	 * 设置选中时间和标题
	 * 
	 * @param title
	 *            标题
	 * @param time
	 *            时间毫秒值
	 */
	public void setTitleAndMillis(String title, long time) {
		titleView.setText(title);
		// Without a prior setRange the title is set but the dialog is not shown.
		if (rangeSet) {
			if (setSelectedTime(time)) {
				showDialog();
			}
		}
	}

	/**
	 * 设置选中时间和标题
	 * 
	 * @param title
	 *            标题
	 * @param date
	 *            时间
	 */
	public void setTitleAndDate(String title, String date) {
		// 日期转换为毫秒值
		setTitleAndMillis(title, parseMillis(date, withTime));
	}

	/**
	 * 滑动改变时间选择时的回调函数
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		int id = wheel.getId();
		// Ids 1 to 5 are the year, month, day, hour and minute wheels bound in createDialog; each
		// branch writes its field, then rebuilds the wheels below it.
		if (id == R.id.mWheelView1) {
			int year = Integer.parseInt(years.get(newValue));
			selectedDate.set(Calendar.YEAR, year);
			updateMonthWheel();
		} else if (id == R.id.mWheelView2) {
			int month = selectedDate.get(Calendar.MONTH) + 1;
			// Moves the month by the difference using add, so the day stays inside the new month,
			// as in updateMonthWheel.
			selectedDate.add(Calendar.MONTH, Integer.parseInt(months.get(newValue)) - month);
			updateDayWheel();
		} else if (id == R.id.mWheelView3) {
			int day = Integer.parseInt(days.get(newValue));
			selectedDate.set(Calendar.DAY_OF_MONTH, day);
			updateHourWheel();
		} else if (id == R.id.mWheelView4) {
			int hour = Integer.parseInt(hours.get(newValue));
			selectedDate.set(Calendar.HOUR_OF_DAY, hour);
			updateMinuteWheel();
		} else if (id == R.id.mWheelView5) {
			int minute = Integer.parseInt(minutes.get(newValue));
			selectedDate.set(Calendar.MINUTE, minute);
		}
	}

	/**
	 * 创建时间选择器对话框
	 * 
	 * @param context
	 *            上下文对象
	 * @return 时间选择器对话框对象
	 */
	@Override
	public Dialog createDialog(Context context) {
		// Refreshes the shared language flag from the default locale, e.g. zh_CN or zh_TW gives
		// Chinese labels.
		isChinese = Locale.getDefault().getLanguage().startsWith("zh");
		View view = View.inflate(context, R.layout.dialog_date_picker, null);
		titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
		cancelView = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		confirmView = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);

		yearWheel = (WheelView) view.findViewById(R.id.mWheelView1);
		monthWheel = (WheelView) view.findViewById(R.id.mWheelView2);
		dayWheel = (WheelView) view.findViewById(R.id.mWheelView3);
		hourWheel = (WheelView) view.findViewById(R.id.mWheelView4);
		minuteWheel = (WheelView) view.findViewById(R.id.mWheelView5);

		setLabels(isChinese ? "年" : "Year",
				isChinese ? "月" : "Month",
				isChinese ? "日" : "Day",
				isChinese ? "时" : "Hour",
				isChinese ? "分" : "Minute");
		yearWheel.addChangingListener(this);
		monthWheel.addChangingListener(this);
		dayWheel.addChangingListener(this);
		hourWheel.addChangingListener(this);
		minuteWheel.addChangingListener(this);
		return createMatchWidthDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_dialog_confirm) {
			if (callbackListener != null) {
				// Sends the requestCode, the selected time formatted by the withTime pattern, and
				// the selectedDate Calendar itself.
				callbackListener.dispatch(requestCode, formatMillis(selectedDate.getTimeInMillis(), withTime), selectedDate);
			}
		}
		// Any click, confirm or cancel, dismisses the dialog.
		dismissDialog();
	}

	public int validYear(int year) {
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// Gives 0 for a year after the current one, and the year unchanged otherwise.
		return thisYear < year ? 0 : year;
	}

	/**
	 * 获得指定类型的索引值
	 * 
	 * @param type
	 *            年月日时分 (1-5)
	 * @return 对应的索引值
	 */
	public int getWheelIndex(int type) {
		// Returns a wheel position, which is an offset from that wheel's first entry rather than
		// the value shown; any type outside 1 to 5 gives 0.
		if (type == 1) {
			return yearWheel.getCurrentItem();
		} else if (type == 2) {
			return monthWheel.getCurrentItem();
		} else if (type == 3) {
			return dayWheel.getCurrentItem();
		} else if (type == 4) {
			return hourWheel.getCurrentItem();
		} else if (type == 5) {
			return minuteWheel.getCurrentItem();
		}
		return 0;
	}

	/**
	 * 根据日期毫秒值设置日期范围
	 * 
	 * @param minTime
	 *            最低限
	 * @param maxTime
	 *            最大值
	 */
	public void setRange(long minTime, long maxTime) {
		minDate = Calendar.getInstance();
		minDate.setTimeInMillis(minTime);
		maxDate = Calendar.getInstance();
		maxDate.setTimeInMillis(maxTime);
		selectedDate = Calendar.getInstance();
		// The selection starts at the lower bound, matching the item 0 that fillWheels selects.
		selectedDate.setTimeInMillis(minDate.getTimeInMillis());
		minYear = minDate.get(Calendar.YEAR);
		minMonth = minDate.get(Calendar.MONTH) + 1;
		minDay = minDate.get(Calendar.DAY_OF_MONTH);
		minHour = minDate.get(Calendar.HOUR_OF_DAY);
		minMinute = minDate.get(Calendar.MINUTE);
		maxYear = maxDate.get(Calendar.YEAR);
		maxMonth = maxDate.get(Calendar.MONTH) + 1;
		maxDay = maxDate.get(Calendar.DAY_OF_MONTH);
		maxHour = maxDate.get(Calendar.HOUR_OF_DAY);
		maxMinute = maxDate.get(Calendar.MINUTE);
		// Each flag marks the largest unit in which the bounds differ; the if chain below takes
		// the first flag that is true.
		boolean wheelYear = maxYear != minYear;
		boolean wheelMonth = !wheelYear && maxMonth != minMonth;
		boolean wheelDay = !wheelMonth && maxDay != minDay;
		boolean wheelHour = !wheelDay && maxHour != minHour;
		boolean wheelMinute = !wheelHour && maxMinute != minMinute;

		// Example: 2020-03-15 10:30 to 2022-06-01 gives years 2020..2022, months 03..12, days
		// 15..31, hours 10..23, minutes 30..59; if the bounds fall in the same minute, no branch
		// runs and the lists stay as they were.
		if (wheelYear) {
			fillWheels(MAX_MONTH, minDate.getActualMaximum(Calendar.DAY_OF_MONTH), MAX_HOUR, MAX_MINUTE);
		} else if (wheelMonth) {
			fillWheels(maxMonth, minDate.getActualMaximum(Calendar.DAY_OF_MONTH), MAX_HOUR, MAX_MINUTE);
		} else if (wheelDay) {
			fillWheels(maxMonth, maxDay, MAX_HOUR, MAX_MINUTE);
		} else if (wheelHour) {
			fillWheels(maxMonth, maxDay, maxHour, MAX_MINUTE);
		} else if (wheelMinute) {
			fillWheels(maxMonth, maxDay, maxHour, maxMinute);
		}
		// Marks the range as ready, so setTitleAndMillis may show the dialog.
		rangeSet = true;
	}

	/**
	 * 根据日期设置日期范围
	 * 
	 * @param minTime
	 *            最低限
	 * @param maxTime
	 *            最大值
	 */
	public void setRange(String minTime, String maxTime) {
		// Parses with the current withTime pattern, so an unparsable string becomes 0.
		setRange(parseMillis(minTime, withTime), parseMillis(maxTime, withTime));
	}

	/**
	 * 获取模式取决于是否含有时间
	 * 
	 * @param withTime
	 *            是否判断时间的标识符
	 * @return 获取应用程序指定的模式
	 */
	private static String getPattern(boolean withTime) {
		return withTime ? DATE_TIME_PATTERN : DATE_PATTERN;
	}

	private int clamp(int x, int min, int max) {
		if (x < min) {
			return min;
		}
		if (x > max) {
			return max;
		}
		return x;
	}

}
