package com.dalrinor.workspace.attendance.model.response;

/**
 * The punch record written by a punch in or out, with its status and status flags.
 */
public class PunchInResponseModel {

    private long id;
    private int status;
    private int status_type;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getStatus_type() {
        return status_type;
    }
}
