/*
 * Maps the type strings of custom approval form fields to constants, with CUSTOM_TYPE_UNDEFINED as
 * the fallback for unknown input. getType matches by string, vaulesOf matches by position in
 * declaration order, and getVaule returns a constant's string.
 */
package com.dalrinor.workspace.oa.controller.activity;

public enum ApprovalCustomTypeEnum {
    CUSTOM_TYPE_APPLICANTS("applicants"),//申请人
    CUSTOM_TYPE_DATE_RANGE("daterange"),//时间段
    CUSTOM_TYPE_MONEY("money"),//金额
    CUSTOM_TYPE_TEXT("text"),// 文本
    CUSTOM_TYPE_TEXT_AREA("textarea"),// 多行文本
    CUSTOM_TYPE_SELECT_DEPARTMENT("select_department"),// 选择部门
    CUSTOM_TYPE_EMPLOYEE("employee"),//选择员工
    CUSTOM_TYPE_PROVINCE("province"),// 省
    CUSTOM_TYPE_CITY("city"), //市
    CUSTOM_TYPE_DEPARTMENT("department"), //部门
    CUSTOM_TYPE_NUMBER("number"),//数字
    CUSTOM_TYPE_MOBLIE("mobile"),//手机
    CUSTOM_TYPE_FLOATNUMBER("floatnumber"),//数值
    CUSTOM_TYPE_TIME("time"),//时间
    CUSTOM_TYPE_APPLICATION_DATE("application_date"),//日期
    CUSTOM_TYPE_DATETIME("datetime"),//时间
    CUSTOM_TYPE_UPPERCASE_MONEY("uppercase_money"),//大写金额
    CUSTOM_TYPE_SELECT("select"),// 选择
    CUSTOM_TYPE_RADIO("radio"),// 单选
    CUSTOM_TYPE_DROPLIST("droplist"),//下拉框
    CUSTOM_TYPE_IMAGES("images"),//图片
    CUSTOM_TYPE_ATTACHMENTS("attachments"),//附件
    CUSTOM_TYPE_SPLIT_LINE("split_line"),//分割线

    // 补卡申请
    MAKEUP_ATTENDANCE_TYPE("makeup_attendance_type"),//补卡申请类型
    MAKEUP_ATTENDANCE_STEP("makeup_attendance_step"),//补卡申请补卡步骤
    MAKEUP_ATTENDANCE_DATE("makeup_attendance_date"),//补卡申请补卡时间
    ATTENDANCE_STATUS_TYPE("original_status_type"), //补卡申请 考勤状态

    /**
     * This is the fallback constant. Its string is not a field type, yet getType given that exact
     * string still returns it.
     */
    CUSTOM_TYPE_UNDEFINED("未知布局");

    private final String vaule;

    public String getVaule() {
        return vaule;
    }

    ApprovalCustomTypeEnum(String _vaule){
        vaule = _vaule;
    }

    /**
     * The index follows declaration order, so 0 gives CUSTOM_TYPE_APPLICANTS and negative or
     * too-large values give the fallback. Inserting or reordering constants changes which constant
     * each index returns.
     */
    public static ApprovalCustomTypeEnum vaulesOf(int i){
        if (i >= 0 && i < values().length){
            return values()[i];
        }
        return CUSTOM_TYPE_UNDEFINED;
    }

    /**
     * The match is a linear, exact and case-sensitive string comparison. A null type never matches
     * and returns the fallback, and when two constants share a string the first one declared wins.
     */
    public static ApprovalCustomTypeEnum getType(String type){
        for (ApprovalCustomTypeEnum acte : values()){
            if (acte.getVaule().equals(type)){
                return acte;
            }
        }
        return CUSTOM_TYPE_UNDEFINED;
    }




}
