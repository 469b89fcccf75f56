/*
 * Carries a single stick_id string, null until setStick_id is called; toString prints it in single
 * quotes.
 */
package com.dalrinor.im2.model.http.request.response;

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
