package com.dalrinor.user.model.bean;

import com.dalrinor.user.constant.UserStatusConstant;

import java.io.Serializable;

/**
 * A member's online status, as the server reports it; 0 when it reports none.
 */
public class UserStatus implements Serializable {
    private Long uid;
    private int status;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The status as a label, empty for a normal one. */
    public String getStatusString() {
        return UserStatusConstant.userStatusString(status);
    }
}
