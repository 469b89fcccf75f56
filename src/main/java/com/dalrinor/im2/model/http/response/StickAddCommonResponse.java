/*
 * Holds one stick_id string, null until set, which toString prints inside single quotes, so a
 * missing id shows as 'null'.
 */
package com.dalrinor.im2.model.http.response;

public class StickAddCommonResponse {
    private String stick_id;

    public String getStick_id() {
        return stick_id;
    }

    public void setStick_id(String stick_id) {
        this.stick_id = stick_id;
    }

    @Override
    public String toString() {
        return "StickAddCommonResponse{" +
                "stick_id='" + stick_id + '\'' +
                '}';
    }
}
