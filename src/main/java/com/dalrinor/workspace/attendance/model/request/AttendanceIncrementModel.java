/*
 * Request for the attendance increment endpoint, carrying an identity, an increment type and a
 * limit; its path is the helper's attendance directory plus a fixed segment.
 */
package com.dalrinor.workspace.attendance.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

/**
 * 考勤增量
 */

public class AttendanceIncrementModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return AttendanceHelper.getAttendanceDir() + "/AttendanceIncrement";
    }

    /**
     * All three fields are primitives with no constructor, so any value not set through its setter
     * stays 0.
     */
    private long identity;
    private int increment_type;
    private int limit;


    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public int getIncrement_type() {
        return increment_type;
    }

    public void setIncrement_type(int increment_type) {
        this.increment_type = increment_type;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
