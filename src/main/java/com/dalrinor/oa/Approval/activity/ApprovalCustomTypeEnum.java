/*
 * Maps each approval form field type to its string key, with lookups by position and by string
 * that return CUSTOM_TYPE_UNDEFINED instead of failing.
 */
package com.dalrinor.oa.Approval.activity;

public enum ApprovalCustomTypeEnum {
    CUSTOM_TYPE_APPLICANTS("applicants"),   // 申请人部门固定字段
    CUSTOM_TYPE_DATE_RANGE( "daterange"),   // 时间范围固定类型
    CUSTOM_TYPE_MONEY("money"), //金额符号
    CUSTOM_TYPE_TEXT("text"),   // 单行文本
    CUSTOM_TYPE_TEXT_AREA("textarea"),  // 多行文本
    CUSTOM_TYPE_SELECT_DEPARTMENT( "select_department"),    // 下拉部门选择
    CUSTOM_TYPE_EMPLOYEE( "employee"),  // 员工选择
    CUSTOM_TYPE_PROVINCE("province"),   // 省份选择
    CUSTOM_TYPE_CITY( "city"),  // 城市选择
    CUSTOM_TYPE_DEPARTMENT( "department"),  // 部门选择
    CUSTOM_TYPE_NUMBER( "number"),  // 数字类型
    CUSTOM_TYPE_MOBLIE( "mobile"),  // 手机类型
    CUSTOM_TYPE_FLOATNUMBER( "floatnumber"),  // 浮点数类型
    CUSTOM_TYPE_TIME( "time"),  // 时间
    CUSTOM_TYPE_APPLICATION_DATE( "application_date"),  // 申请日期固定类型
    CUSTOM_TYPE_DATETIME( "datetime"),  // 日期时间选择
    CUSTOM_TYPE_UPPERCASE_MONEY( "uppercase_money"),  // 大写金额
    CUSTOM_TYPE_SELECT("select"),   // 下拉选择
    CUSTOM_TYPE_RADIO( "radio"),    // 单选
    CUSTOM_TYPE_DROPLIST( "droplist"),  // 下拉菜单
    CUSTOM_TYPE_IMAGES( "images"),  // 图片
    CUSTOM_TYPE_ATTACHMENTS( "attachments"),  // 附件
    CUSTOM_TYPE_SPLIT_LINE("split_line"), //分隔线
    MAKEUP_ATTENDANCE_TYPE("makeup_attendance_type"), //补考勤类型
    MAKEUP_ATTENDANCE_STEP("makeup_attendance_step"), //补考勤流程
    MAKEUP_ATTENDANCE_DATE("makeup_attendance_date"), //补考勤日期
    ATTENDANCE_STATUS_TYPE("original_status_type"), //原始考勤状态
    /**
     * Fallback for unknown types; its value is a Chinese label, so getType returns it directly
     * only for input equal to that label.
     */
    CUSTOM_TYPE_UNDEFINED("未知布局");

    private final String vaule;
    public String getVaule() {
        return vaule;
    }
    ApprovalCustomTypeEnum(String _vaule)
    {
        this.vaule = _vaule;
    }

    /**
     * Looks up by declaration order, so inserting or reordering constants changes what each index
     * means; 0 gives CUSTOM_TYPE_APPLICANTS, and -1 or 28 gives CUSTOM_TYPE_UNDEFINED.
     */
    public static ApprovalCustomTypeEnum vaulesOf(int i){
        if (i < 0 || i >= values().length){
            return CUSTOM_TYPE_UNDEFINED;
        }else{
            return values()[i];
        }
    }

    /**
     * Linear scan with a case-sensitive equals on each value; null or unmatched input falls
     * through to CUSTOM_TYPE_UNDEFINED.
     */
    public static ApprovalCustomTypeEnum getType(String type)
    {
        for (ApprovalCustomTypeEnum acte : values())
        {
            if (acte.getVaule().equals(type))
            {
                return acte;
            }
        }
        return CUSTOM_TYPE_UNDEFINED;
    }
}
