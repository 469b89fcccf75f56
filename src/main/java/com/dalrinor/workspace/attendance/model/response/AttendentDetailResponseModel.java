/*
 * Groups punch details into two lists of PunchDetailResponseModel, one for ordinary attendance and
 * one for out-work. Both lists stay null until set, and unlike the other response models this
 * class is not Serializable.
 */
package com.dalrinor.workspace.attendance.model.response;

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
