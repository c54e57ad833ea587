/*
 * Parses yyyy-MM-dd strings with one shared SimpleDateFormat, returning null instead of throwing
 * when the text can't be parsed.
 */
package com.evbeto.apps.parttime.user.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static Date parse(String dateString) {
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }
}
