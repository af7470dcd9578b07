/*
 * Maps a date to a Western constellation name and a Chinese zodiac animal name, both taken from
 * fixed Chinese-string tables. The string variants parse "yyyy-MM-dd" text in the default time
 * zone into a Calendar and delegate to the Calendar variants, returning null on a parse error.
 * printSamples prints results for the current date and for a fixed date.
 */
package com.selsanex.toushi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能描述：星座和生肖计算工具类
 */

public class ZodiacUtils {

    /**
     * 生肖名称
     */
    public static final String[] zodiacAnimals = new String[]{"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊",};

    /**
     * 星座名称
     */
    public static final String[] constellationNames = new String[]{"水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};

    /**
     * 星座起始日期
     */
    public static final int[] constellationStartDays = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    /**
     * 根据日期获取星座, 日期格式形如：yyyy-MM-dd 或 yyyy-M-d
     */
    public static String getConstellationByDate(String format) {
        Calendar instance = Calendar.getInstance();
        // Numeric fields accept one or two digits, so "2014-3-5" parses too. Text after a valid
        // date is ignored, and the default lenient mode rolls "2014-13-01" into January 2015.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(format);
            instance.setTime(date);
            String constellation = getConstellation(instance);
            System.out.println("星座：" + constellation);
            return constellation;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据日历获取星座
     */
    public static String getConstellation(Calendar instance) {
        int month = instance.get(Calendar.MONTH);// 月份[0~11]
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // Example: March 20 is month 2 and day 20 < 21, giving index 1, 双鱼座; March 21 gives 牡羊座.
        // January 10 gives index -1, which wraps to entry 11, 魔羯座.
        int index = day < constellationStartDays[month] ? month - 1 : month;
        return index >= 0 ? constellationNames[index] : constellationNames[11];
    }

    /**
     * 根据日期获取生肖, 日期格式形如：yyyy-MM-dd 或 yyyy-M-d
     */
    public static String getZodiacAnimalByDate(String format) {
        Calendar instance = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(format);
            instance.setTime(date);
            String zodiac = getZodiacAnimal(instance);
            System.out.println("生肖：" + zodiac);
            return zodiac;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据日历获取生肖
     */
    public static String getZodiacAnimal(Calendar instance) {
        // Example: 2014 % 12 = 10, which gives 马.
        return zodiacAnimals[instance.get(Calendar.YEAR) % 12];
    }

    /**
     * 测试代码
     */
    public static void printSamples(String[] args) {
        // 测试1
        String constellation = getConstellation(Calendar.getInstance());
        System.out.println("星座：" + constellation);
        String zodiac = getZodiacAnimal(Calendar.getInstance());
        System.out.println("生肖：" + zodiac);

        // 测试2
        Calendar instance = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Expected output: December 25 is month 11 and day 25 ≥ 22, so 魔羯座; the year 2014
            // gives 马.
            Date date = formatter.parse("2014-12-25");
            instance.setTime(date);

            constellation = getConstellation(instance);
            System.out.println("星座：" + constellation);
            zodiac = getZodiacAnimal(instance);
            System.out.println("生肖：" + zodiac);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
