package com.dalrinor.common.http.request.user;

import java.io.Serializable;

/**
 * Changes of a member's profile: data holds the changed fields as JSON.
 */
public class ModifyUserInfoRequestModel implements Serializable {
    public String uid;
    private String data;

    public String getUid() {
        return uid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
