/*
 * Maps each field layout type of an approval form to its string key. A type can be looked up
 * either by that key or by its position in declaration order, and any key or index that matches
 * nothing gives CUSTOM_TYPE_UNDEFINED.
 */
package com.dalrinor.oa.Approval.controller.activity;

/**
 * Package: com.dalrinor.oa.Approval.controller.activity
 * Description:审批布局自定义分类
 */
public enum  ApprovalCustomTypeEnum {
    CUSTOM_TYPE_APPLICANTS("applicants"), //申请人
    CUSTOM_TYPE_DATE_RANGE("daterange"), //时间段
    CUSTOM_TYPE_MONEY( "money"), //金钱类型
    CUSTOM_TYPE_TEXT("text"),  //文本类型
    CUSTOM_TYPE_TEXT_AREA("textarea"), //文本区域
    CUSTOM_TYPE_SELECT_DEPARTMENT("select_department"), //选择部门
    CUSTOM_TYPE_EMPLOYEE("employee"), //挑选员工
    CUSTOM_TYPE_PROVINCE("province"),//省份
    CUSTOM_TYPE_CITY("city"), //城市
    CUSTOM_TYPE_DEPARTMENT("department"), //部门
    CUSTOM_TYPE_NUMBER("number"),//数字
    CUSTOM_TYPE_MOBLIE("mobile"), //电话
    CUSTOM_TYPE_FLOATNUMBER("floatnumber"),//浮点数字
    CUSTOM_TYPE_TIME("time"), //时间
    CUSTOM_TYPE_APPLICATION_DATE("application_date"), //申请日期
    CUSTOM_TYPE_DATETIME("datetime"),//日期
    CUSTOM_TYPE_UPPERCASE_MONEY("uppercase_money"),//大写金钱
    CUSTOM_TYPE_SELECT("select"),
    CUSTOM_TYPE_RADIO("radio"),
    CUSTOM_TYPE_DROPLIST("droplist"), //下拉框
    CUSTOM_TYPE_IMAGES("images"),//图片
    CUSTOM_TYPE_ATTACHMENTS("attachments"),//附件
    CUSTOM_TYPE_SPLIT_LINE("split_line"),//分割线
    MAKEUP_ATTENDANCE_TYPE("makeup_attendance_type"),//补卡类型
    MAKEUP_ATTENDANCE_STEP("makeup_attendance_step"),//补卡环节
    MAKEUP_ATTENDANCE_DATE("makeup_attendance_date"),//补卡日期
    ATTENDANCE_STATUS_TYPE("original_status_type"),//修改考勤状态
    /**
     * This is the fallback returned by both lookups. It is declared last, so its ordinal 27 is the
     * highest index vaulesOf accepts.
     */
    CUSTOM_TYPE_UNDEFINED("未知布局");

    public String getVaule() {
        return vaule;
    }

    private final String vaule;


    ApprovalCustomTypeEnum( String _vaule){
        vaule = _vaule;

    }

    /**
     * Looks up by ordinal, so the declaration order above is the mapping. For example, 0 gives
     * CUSTOM_TYPE_APPLICANTS, 27 gives CUSTOM_TYPE_UNDEFINED, and -1 or 28 also fall back to
     * CUSTOM_TYPE_UNDEFINED. Inserting a constant shifts every later index.
     */
    public static ApprovalCustomTypeEnum vaulesOf(int i) {
        return i >= 0 && i < values().length ? values()[i] : CUSTOM_TYPE_UNDEFINED;
    }

    /**
     * Scans linearly with case-sensitive equals and returns the first match. For example, "money"
     * gives CUSTOM_TYPE_MONEY, while "Money" or null gives CUSTOM_TYPE_UNDEFINED.
     */
    public static ApprovalCustomTypeEnum getType(String type){
        for(ApprovalCustomTypeEnum acte : ApprovalCustomTypeEnum.values()){
            if(acte.getVaule().equals(type)){
                return acte;
            }
        }
        return CUSTOM_TYPE_UNDEFINED;
    }
}
