package com.evbeto.apps.parttime.user.model.common;

public enum SettlePeriod {
    /**
     * Each constant carries its Chinese display label. UNSET's label is also the fallback for
     * unmatched input.
     */
    DAILY("日结"), WEEKLY("周结"), MONTHLY("月结"), FINISH("完结"), UNSET("其他");
    public final String mean;

    SettlePeriod(String mean) {
        this.mean = mean;
    }

    /**
     * Maps a constant name to its label, ignoring case. A null or unknown key yields UNSET's
     * label.
     */
    public static String labelOf(String key) {
        if (key != null) {
            for (SettlePeriod period : SettlePeriod.values()) {
                if (period.name().equalsIgnoreCase(key)) {
                    return period.mean;
                }
            }
            return UNSET.mean;
        } else
            return UNSET.mean;
    }

    /**
     * Reverse of labelOf: a label maps back to its constant name, so the WEEKLY label returns
     * "WEEKLY". Null, empty or unmatched input returns "".
     */
    public static String nameOf(String mean) {
        if (mean != null && !mean.equals("")) {
            for (SettlePeriod period : SettlePeriod.values()) {
                if (labelOf(period.name()).equals(mean)) {
                    return period.name();
                }
            }
            return "";
        } else
            return "";
    }
}
