/*
 * Serializable pair of a user id and a notify flag, mutable through setters; the no-argument
 * constructor leaves uid 0 and the flag false.
 */
package com.dalrinor.form.model;

import java.io.Serializable;

public class FormRemindUserModel implements Serializable{

    private long uid;
    private boolean isNotify;

    public long getUid() {
        return uid;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public FormRemindUserModel(long uid, boolean isNotify) {
        this.uid = uid;
        this.isNotify = isNotify;
    }

    public FormRemindUserModel() {
    }
}
