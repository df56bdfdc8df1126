package com.VELNOTO.libLWPCommon;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtils {

    /**
     * Gets a lenient calendar for the current time in the given time zone.
     * 
     * @return Calendar set to the current time in the given time zone
     * */
    public static Calendar getRightNow(String tzone) {
        // Java's TimeZone falls back to GMT for an unrecognized ID rather than failing.
        TimeZone tz = TimeZone.getTimeZone(tzone);
        Calendar rightNow = Calendar.getInstance(tz);
        // Lenient mode lets out-of-range fields roll over, so day 32 becomes a day of the next
        // month.
        rightNow.setLenient(true);

        return rightNow;

    }

    public static String getDateTimeString(Date dtLocal) {
        return getDateTimeLongString(dtLocal);
    }

    public static String getDateTimeLongString(Date dtLocal) {

        // Date and time are joined by one space. Both use the default locale and the default time
        // zone.
        return getDateLongString(dtLocal) + " "
                + getTimeLongString(dtLocal);
    }

    public static String getDateTimeShortString(Date dtLocal) {

        return getDateShortString(dtLocal) + " "
                + getTimeShortString(dtLocal);
    }

    public static String getDateLongString(Date dtLocal) {
        // A new formatter is built on every call, so no DateFormat instance is shared between
        // threads.
        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG,
                Locale.getDefault());
        return df.format(dtLocal);
    }

    public static String getTimeLongString(Date dtLocal) {
        DateFormat tf = DateFormat.getTimeInstance(DateFormat.LONG,
                Locale.getDefault());
        return tf.format(dtLocal);
    }

    public static String getDateShortString(Date dtLocal) {
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT,
                Locale.getDefault());
        return df.format(dtLocal);
    }

    public static String getTimeShortString(Date dtLocal) {
        DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT,
                Locale.getDefault());
        return tf.format(dtLocal);
    }

    public static String getCurrentDateTimeString() {
        java.util.Date dt = new java.util.Date();
        return getDateTimeString(dt);
    }

}
