/*
 * Maps a relation target type code to the drawable icon and the heading text shown for it. Both
 * methods switch over the same six codes, 110, 111, 112, 116, 128 and 130, and fall back to a
 * default for any other value, so neither throws for an unknown type.
 */
package com.dalrinor.common.relation;

import com.dalrinor.R;

public class RelationTypeUtil {

    /**
     *  根据关联实体类型 获取图标
     */
    public static int getRelationIcon(int type) {
        // The default is the report drawable, so an unknown type such as 999 gets the same icon as
        // type 130, whose case sets that same value again.
        int resourceId = R.drawable.write_report_2;
        switch (type) {
            case 112:
                resourceId = R.drawable.approval_2;
                break;
            case 111:
                resourceId = R.drawable.crm_2;
                break;
            case 130:
                resourceId = R.drawable.write_report_2;
                break;
            case 128:
                resourceId = R.drawable.service_2;
                break;
            case 110:
                resourceId = R.drawable.task_waiting_2;
                break;

            case 116:
                resourceId = R.drawable.attendance_2;
                break;
        }
        return resourceId;
    }


    /**
     *  根据类型 获取标题
     */
    public static String getRelationTitle(int type) {
        // Unknown types get an empty string rather than null, so the result is never null and can
        // be set on a view directly.
        String title = "";
        switch (type) {
            case 112:
                title = "审批管理";
                break;
            case 111:
                title = "销售管理";
                break;
            case 130:
                title = "汇报管理";
                break;
            case 128:
                title = "客服管理";
                break;
            case 110:
                title = "任务管理";
                break;
            case 116:
                title = "考勤管理";
                break;
        }
        return title;
    }
}
