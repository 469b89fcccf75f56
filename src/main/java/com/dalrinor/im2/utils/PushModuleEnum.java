/*
 * Lists push modules, each with a numeric code, display name and drawable resource, and looks them
 * up by code or by declaration position. Every lookup falls back to MODULE_TYPE_ALL when nothing
 * matches. Entries with drawable 0 carry no icon resource.
 */
package com.dalrinor.im2.utils;

import com.dalrinor.R;

public enum PushModuleEnum{
    MODULE_TYPE_ALL                  (0, "全部", R.drawable.write_report),
    MODULE_TYPE_REPORT               (6000, "汇报", R.mipmap.icon_report),
    MODULE_TYPE_TASK                 (7000, "任务", R.mipmap.icon_task),
    MODULE_TYPE_APPROVAL             (6500, "审批", R.mipmap.icon_approval),
    MODULE_TYPE_ATTENDANCE           (8000, "考勤", R.mipmap.icon_clock),
    MODULE_TYPE_ENTERPRISE_CLOUD_DISK(10000, "云盘", R.mipmap.icon_skydrive),
    MODULE_TYPE_CRM                  (9000, "销售", R.mipmap.icon_sale),
    MODULE_TYPE_CUSTOMER_SERVICE     (9500, "客服", R.mipmap.icon_customer_service),
    MODULE_TYPE_DRP                  (16000, "进销存", R.mipmap.icon_drp),
    MODULE_TYPE_STAFFING             (28200, "人事", R.mipmap.icon_hr),
    MODULE_TYPE_CARD                 (15000, "智能名片", R.drawable.icon_card_ai),
    MODULE_TYPE_IM                   (1, "会话模块", R.drawable.platform),
    MODULE_TYPE_COMPANY              (28101, "公司组织机构", 0),
    MODULE_TYPE_THIRD_BEGIN          (32000, "第三方开始", 0),
    MODULE_TYPE_THIRD_END            (33000, "第三方结束", 0),
    MODULE_TYPE_CARD_MESSAGE         (34000, "名片留言", R.drawable.icon_card_ai),;

    /**
     * Codes are unique but not in declaration order, so code lookups and ordinal lookups give
     * different results.
     */
    private int code;
    private int drawable;
    private String name;

    PushModuleEnum(int code, String name, int drawable) {
        this.code = code;
        this.name = name;
        this.drawable = drawable;
    }

    /**
     * Searches by code: codeOf(6500) is MODULE_TYPE_APPROVAL and codeOf(1) is MODULE_TYPE_IM.
     */
    public static PushModuleEnum codeOf(int number) {
        for (PushModuleEnum e : PushModuleEnum.values()) {
            if (e.code == number) {
                return e;
            }
        }

        return MODULE_TYPE_ALL;
    }

    /**
     * Indexes by ordinal, not by code: valuesOf(1) is MODULE_TYPE_REPORT and valuesOf(2) is
     * MODULE_TYPE_TASK, so inserting or reordering constants changes these results.
     */
    public static PushModuleEnum valuesOf(int number){
        if (number >= 0 && number < PushModuleEnum.values().length) {
            return PushModuleEnum.values()[number];
        }

        return MODULE_TYPE_ALL;
    }

    public int getCode(){
        return code;
    }

    public int getDrawable(){
        return drawable;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are shared across the process, so a rename changes what every caller and
     * getName(int) sees.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same scan as codeOf but returns the drawable; an unknown code gives MODULE_TYPE_ALL's icon.
     */
    public static int getDrawable(int number){
        for (PushModuleEnum e : PushModuleEnum.values()) {
            if (e.code == number) {
                return e.drawable;
            }
        }

        return MODULE_TYPE_ALL.drawable;
    }

    public static String getName(int number) {
        for (PushModuleEnum e : PushModuleEnum.values()) {
            if (e.code == number) {
                return e.getName();
            }
        }

        return MODULE_TYPE_ALL.getName();
    }

}
