/*
 * Each weekday carries an id from 1 (Sunday) to 7 (Saturday) plus a short and a long label. Both
 * lookups search those labels by exact match.
 */
package com.evbeto.apps.parttime.user.model.common;

public enum Weekday {
    SUNDAY(1, "周日", "星期天"),
    MONDAY(2, "周一", "星期一"),
    TUESDAY(3, "周二", "星期二"),
    WEDNESDAY(4, "周三", "星期三"),
    THURSDAY(5, "周四", "星期四"),
    FRIDAY(6, "周五", "星期五"),
    SATURDAY(7, "周六", "星期六");

    public int id;
    public String name;
    public String longName;

    Weekday(int id, String name, String longName) {
        this.id = id;
        this.name = name;
        this.longName = longName;
    }

    /**
     * Matches the short-label field, not the constant name from name(). A null or unknown label
     * falls through to SUNDAY, so a miss looks the same as a real Sunday.
     */
    public static Weekday fromName(String name) {
        for (Weekday weekday : Weekday.values()) {
            if (weekday.name.equals(name)) {
                return weekday;
            }
        }
        return SUNDAY;
    }

    public static Weekday fromLongName(String longName) {
        for (Weekday weekday : Weekday.values()) {
            if (weekday.longName.equals(longName)) {
                return weekday;
            }
        }
        return SUNDAY;
    }
}
