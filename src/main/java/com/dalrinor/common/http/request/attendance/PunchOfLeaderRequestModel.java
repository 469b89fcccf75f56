package com.dalrinor.common.http.request.attendance;

import java.io.Serializable;
import java.util.List;

/**
 * Asks for the attendance counts of subordinates over a period.
 */
public class PunchOfLeaderRequestModel implements Serializable {
    private Long start_time;
    private Long end_time;
    private List<String> uid_list;

    public PunchOfLeaderRequestModel(Long start_time, Long end_time) {
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public void setUid_list(List<String> uid_list) {
        this.uid_list = uid_list;
    }
}
