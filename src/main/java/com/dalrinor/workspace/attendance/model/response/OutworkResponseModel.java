package com.dalrinor.workspace.attendance.model.response;

/**
 * The outwork sign-in record just written.
 */
public class OutworkResponseModel {

    private long handle_time;

    public long getHandle_time() {
        return handle_time;
    }
}
