package com.dalrinor.common.http.response.attendance;

import com.dalrinor.oa.db.bean.DBMyAttendanceList;

import java.io.Serializable;
import java.util.List;

/**
 * The attendance records of one member over a period.
 */
public class UserAttendanceListResponseModel implements Serializable {
    private List<DBMyAttendanceList> data;

    public List<DBMyAttendanceList> getData() {
        return data;
    }
}
