/*
 * Maps each reminder module code to a display name and a drawable resource, with MODULE_TYPE_ALL
 * (code 0) as the catch-all. The three static lookups scan values() one by one, so declaration
 * order does not matter, and each falls back to MODULE_TYPE_ALL when no code matches.
 */
package com.dalrinor.secretary.bean;

import com.dalrinor.R;

public enum  SecretaryModuleEnum {

    MODULE_TYPE_ALL(0, "全部系统提醒", R.drawable.write_report),
    MODULE_TYPE_REPORT(6000, "汇报提醒", R.drawable.write_report),
    MODULE_TYPE_TASK(7000, "任务提醒", R.drawable.task_waiting),
    MODULE_TYPE_APPROVAL(6500, "审批提醒", R.drawable.approval),
    MODULE_TYPE_ATTENDANCE(8000, "考勤提醒", R.drawable.attendance),
    MODULE_TYPE_CRM(9000, "CRM提醒", R.drawable.crm),
    MODULE_TYPE_STAFFING(28200, "人事提醒", R.drawable.platform);

    public int code;
    public String name;
    public int drawable;

    private SecretaryModuleEnum(int code, String name, int drawable) {
        this.code = code;
        this.name = name;
        this.drawable=drawable;
    }

    /**
     * codeOf(6500) returns MODULE_TYPE_APPROVAL, while codeOf(1234) returns MODULE_TYPE_ALL rather
     * than null, so callers can switch on the result without a null check.
     */
    public static SecretaryModuleEnum codeOf(int code) {
        SecretaryModuleEnum[] smes = SecretaryModuleEnum.values();
        for (SecretaryModuleEnum sme : smes) {
            if (sme.code == code) {
                return sme;
            }
        }
        return MODULE_TYPE_ALL;
    }

    public static String getName(int code) {
        SecretaryModuleEnum[] smes = SecretaryModuleEnum.values();
        for (SecretaryModuleEnum sme : smes) {
            if (sme.code == code) {
                return sme.name;
            }
        }
        return MODULE_TYPE_ALL.name;
    }
    public static int getDrawable(int code) {
        SecretaryModuleEnum[] smes = SecretaryModuleEnum.values();
        for (SecretaryModuleEnum sme : smes) {
            if (sme.code == code) {
                return sme.drawable;
            }
        }
        return MODULE_TYPE_ALL.drawable;
    }
}
