/*
 * Request with no fields whose only behaviour is naming the user rule endpoint under the
 * attendance directory from AttendanceHelper.
 */
package com.dalrinor.workspace.attendance.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

/**
 * 获取考勤用户规则信息 接口
 */
public class AttendanceUserRuleRequestModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return AttendanceHelper.getAttendanceDir() + "/UserRule";
    }

}
