/*
 * Request body for the attendance abnormal check call. It carries two int permission flags, an
 * attendance id and a string of map return data, each set through its setter. getHttpRequestPath
 * names the endpoint by adding a fixed segment to the directory from AttendanceHelper.
 */
package com.dalrinor.workspace.attendance.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

/**
 * 考勤异常检查
 */
public class AttendanceCheckRequest extends BasicRequest {

    /**
     * There is no constructor, so a field that is never set keeps its default: 0 for the ints and
     * the long, and null for map_return_data.
     */
    private int app_permission;
    private long attendance_id;
    private String map_return_data;
    private int mobile_permission;

    @Override
    public String getHttpRequestPath() {
        // The directory is read from AttendanceHelper on every call, so the path follows whatever
        // that helper returns at that moment.
        return AttendanceHelper.getAttendanceDir() + "/AbnormalCheck";
    }

    public int getApp_permission() {
        return app_permission;
    }

    public void setApp_permission(int app_permission) {
        this.app_permission = app_permission;
    }

    public long getAttendance_id() {
        return attendance_id;
    }

    public void setAttendance_id(long attendance_id) {
        this.attendance_id = attendance_id;
    }

    public String getMap_return_data() {
        return map_return_data;
    }

    public void setMap_return_data(String map_return_data) {
        this.map_return_data = map_return_data;
    }

    public int getMobile_permission() {
        return mobile_permission;
    }

    public void setMobile_permission(int mobile_permission) {
        this.mobile_permission = mobile_permission;
    }
}
