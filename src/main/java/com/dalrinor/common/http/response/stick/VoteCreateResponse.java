/*
 * Response carrying the stick_id of a newly created vote through one accessor pair.
 */
package com.dalrinor.common.http.response.stick;

public class VoteCreateResponse {

    public String getStick_id() {
        return stick_id;
    }

    public void setStick_id(String stick_id) {
        this.stick_id = stick_id;
    }

    private String stick_id;
}
