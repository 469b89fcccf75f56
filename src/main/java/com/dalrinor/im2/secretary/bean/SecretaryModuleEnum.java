/*
 * Maps each reminder module code to a display name and a drawable id, with static lookups by code
 * that fall back to MODULE_TYPE_ALL when no code matches.
 */
package com.dalrinor.im2.secretary.bean;

import com.dalrinor.R;

public enum SecretaryModuleEnum {
    MODULE_TYPE_ALL(0,"全部系统提醒", R.drawable.write_report),
    MODULE_TYPE_REPORT(6000, "汇报提醒", R.drawable.write_report),
    MODULE_TYPE_TASK(7000,"任务提醒", R.drawable.task_waiting),
    MODULE_TYPE_APPROVAL(6500,"审批提醒", R.drawable.approval),
    MODULE_TYPE_ATTENDANCE(8000, "考勤提醒", R.drawable.attendance),
    MODULE_TYPE_CRM(9000, "CRM提醒", R.drawable.crm),
    MODULE_TYPE_STAFFING(28200, "人事提醒", R.drawable.platform);

    public int code;
    public String name;
    public int drawable;

    SecretaryModuleEnum(int code, String name, int drawable){
        this.code = code;
        this.name = name;
        this.drawable = drawable;
    }

    /**
     * Scans values() in declaration order and returns the first constant with a matching code. An
     * unknown code such as 1234 returns MODULE_TYPE_ALL, the same result as code 0, so callers
     * cannot tell the two apart.
     */
    public static SecretaryModuleEnum codeOf(int code){
        SecretaryModuleEnum[] smes = SecretaryModuleEnum.values();
        for (SecretaryModuleEnum sme : smes){
            if (sme.code == code){
                return sme;
            }
        }
        return MODULE_TYPE_ALL;
    }

    /**
     * Same scan and fallback as codeOf, returning only the name.
     */
    public static String getName(int code){
        for (SecretaryModuleEnum s : SecretaryModuleEnum.values()){
            if (s.code == code){
                return  s.name;
            }
        }
        return MODULE_TYPE_ALL.name;
    }

    /**
     * Same scan and fallback as codeOf, returning only the drawable id.
     */
    public static int getDrawable(int code){
        for (SecretaryModuleEnum s : SecretaryModuleEnum.values()){
            if (s.code == code){
                return  s.drawable;
            }
        }
        return MODULE_TYPE_ALL.drawable;
    }

}
