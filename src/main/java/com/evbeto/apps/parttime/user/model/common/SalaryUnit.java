package com.evbeto.apps.parttime.user.model.common;

/**
 * Unit of a recruitment's salary, by constant name; name is the word shown after "元/".
 */
public enum SalaryUnit {
    HOUR("小时"), DAY("天"), WEEK("周"), MONTH("月"), TIME("次");

    public final String name;

    SalaryUnit(String name) {
        this.name = name;
    }
}
