package com.evbeto.apps.parttime.user.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation helpers for server data. A Validatable returns itself, possibly patched, when its
 * data is usable and null when it is not.
 */
public class CommonUtils {

    public interface Validatable<T> {
        T validate();
    }

    public static boolean isInvalid(Validatable<?> validatable) {
        return validatable == null || validatable.validate() == null;
    }

    /** True for a missing list or one holding any invalid entry. */
    public static boolean listHasInvalid(List<? extends Validatable<?>> list) {
        if (list == null) {
            return true;
        }
        for (Validatable<?> item : list) {
            if (isInvalid(item)) {
                return true;
            }
        }
        return false;
    }

    /** True for a missing or empty list, or one whose every string is empty. */
    public static boolean allEmpty(List<String> list) {
        if (list != null) {
            for (String s : list) {
                if (!TextUtils.isEmpty(s)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isYesOrNo(String flag) {
        return "Y".equals(flag) || "N".equals(flag);
    }

    /** The validated entries of the list, in order; invalid ones are left out. */
    public static <T extends Validatable<T>> ArrayList<T> validateList(List<T> list) {
        ArrayList<T> valid = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                T checked = item == null ? null : item.validate();
                if (checked != null) {
                    valid.add(checked);
                }
            }
        }
        return valid;
    }
}
