package com.sdk.hw.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class DateUtil {

    /**
     * 从startMillis到现在经过的秒数
     */
    public static int calLastedTime(long startMillis) {
        // Integer division truncates: a start 2999 ms ago gives 2, and a start in the future gives
        // a negative count.
        return (int) ((System.currentTimeMillis() - startMillis) / 1000);
    }

    /**
     * 按pattern格式化时间
     */
    public static String getTimeStringFormat(Date date, String pattern) {
        // A new formatter on each call means no SimpleDateFormat is shared between threads. It
        // uses the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }
}
