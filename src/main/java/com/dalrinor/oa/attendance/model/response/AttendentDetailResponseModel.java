/*
 * Groups punch details into two lists of PunchDetailResponseModel, attendance and outwork. Neither
 * list is initialized, so each getter returns null until its setter runs.
 */
package com.dalrinor.oa.attendance.model.response;

import java.util.List;

public class AttendentDetailResponseModel {

    private List<PunchDetailResponseModel> attendance;
    private List<PunchDetailResponseModel> outwork;

    public List<PunchDetailResponseModel> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<PunchDetailResponseModel> attendance) {
        this.attendance = attendance;
    }

    public List<PunchDetailResponseModel> getOutwork() {
        return outwork;
    }

    public void setOutwork(List<PunchDetailResponseModel> outwork) {
        this.outwork = outwork;
    }
}
