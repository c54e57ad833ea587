package com.evbeto.apps.parttime.user.model.domain;

import android.text.TextUtils;

import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

/**
 * 招聘概要信息
 * <p>
 * id	长整型(long)	招工信息ID
 * owner	长整型(long)	招工信息所有者ID
 * tradeCategory	字符串(string)	行业
 * typeCode	字符串(string)	工种
 * hasApplied	布尔值（booLean）	是否已经被申请过
 * name	字符串(string)	招工信息标题
 * details	字符串(string)	招工详情
 * workStartDate	字符串(string)	工作开始日期
 * workEndDate	字符串(string)	工作结束日期
 * onDutyTime	字符串(string)	每日上班时间
 * quantity	整型(int)	每日招工数量
 * autoRecruit	字符串(string)	是否自动招工(YesOrNo)
 * workingHours	整型(int)	每日工作时长（单位:小时）
 * salary	整型(int)	工资金额
 * payType	字符串(string)	支付类型
 * hourlyPay	整型(int)	时薪（单位:元）
 * prepay	字符串(string)	是否发放预付款(YesOrNo)
 * salaryUnit	字符串(string)	工资单位(SalaryUnit)
 * settlePeriod	字符串(string)	结算周期(SettlePeriod)
 * applyQuantity	整型(int)	剩余申请数量
 * recruitQuantity	整型(int)	剩余招工数量
 * paid	字符串(string)	是否付费(YesOrNo)
 * applyEndTime	字符串(string)	申请截止时间
 * status	字符串(string)	招工信息状态
 */
public class Recruitment implements CommonUtils.Validatable<Recruitment> {
    @Expose
    public long id;
    @Expose
    public long owner;
    @Expose
    public String tradeCategory;
    @Expose
    public String typeCode;
    @Expose
    public String name;
    @Expose
    public String details;
    @Expose
    public String workStartDate;
    @Expose
    public String workEndDate;
    @Expose
    public String onDutyTime;
    @Expose
    public int quantity;
    @Expose
    public int workingHours;
    @Expose
    public int salary;
    @Expose
    public String payType;
    @Expose
    public int hourlyPay;
    @Expose
    public String prepay;
    @Expose
    public String salaryUnit;
    @Expose
    public String settlePeriod;
    @Expose
    public String autoRecruit;
    @Expose
    public String paid;
    @Expose
    public int applyQuantity;
    @Expose
    public int recruitQuantity;
    @Expose
    public String applyEndTime;
    @Expose
    public String createTime;
    @Expose
    public String status;
    @Expose
    public WorkLocation workLocation;
    @Expose
    public boolean hasApplied;

    /**
     * Returns null for a negative id, owner or count, empty required text, or a prepay or paid
     * flag that is not YesOrNo. tradeCategory, details, onDutyTime and createTime are not checked
     * and may be null.
     */
    @Override
    public Recruitment validate() {
        if (id < 0) {
            return null;
        }
        if (owner < 0) {
            return null;
        }
        if (TextUtils.isEmpty(this.typeCode)) {
            return null;
        }
        if (TextUtils.isEmpty(this.name)) {
            return null;
        }
        if (TextUtils.isEmpty(this.applyEndTime)) {
            return null;
        }
        if (TextUtils.isEmpty(this.autoRecruit)) {
            return null;
        }
        if (TextUtils.isEmpty(workStartDate)) {
            return null;
        }
        if (TextUtils.isEmpty(workEndDate)) {
            return null;
        }
        if (quantity < 0) {
            return null;
        }
        if (workingHours < 0) {
            return null;
        }
        if (salary < 0) {
            return null;
        }
        if (TextUtils.isEmpty(payType)) {
            return null;
        }
        if (hourlyPay < 0) {
            return null;
        }
        if (!CommonUtils.isYesOrNo(prepay)) {
            return null;
        }
        if (TextUtils.isEmpty(salaryUnit)) {
            return null;
        }
        if (TextUtils.isEmpty(settlePeriod)) {
            return null;
        }
        if (TextUtils.isEmpty(status)) {
            return null;
        }
        if (applyQuantity < 0) {
            return null;
        }
        if (recruitQuantity < 0) {
            return null;
        }
        if (!CommonUtils.isYesOrNo(paid)) {
            return null;
        }
        // CommonUtils.isInvalid decides whether the work location is acceptable. A rejection drops
        // the whole recruitment.
        if (CommonUtils.isInvalid(workLocation)) {
            return null;
        }
        return this;
    }
}
