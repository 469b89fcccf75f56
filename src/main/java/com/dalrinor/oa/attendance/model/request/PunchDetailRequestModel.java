/*
 * Request carrying a uid and a date_time. The only constructor takes both, so every instance
 * starts with them set, though the setters can change them later.
 */
package com.dalrinor.oa.attendance.model.request;

import com.dalrinor.common.http.request.RequestModel;

/**
 * 获取考勤信息
 */

public class PunchDetailRequestModel extends RequestModel {


    private long uid;

    public PunchDetailRequestModel(long uid, long date_time) {
        this.uid = uid;
        this.date_time = date_time;
    }

    private long date_time;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getDate_time() {
        return date_time;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }
}
