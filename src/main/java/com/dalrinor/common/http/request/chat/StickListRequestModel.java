package com.dalrinor.common.http.request.chat;

import com.dalrinor.common.http.DeprecatedHttpManager;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Asks for a page of a group's sticks (topics, notices or votes, by type) older than last_time;
 * mystick picks all, mine or those I am in.
 */
public class StickListRequestModel implements Serializable {
    private int type;
    private String group_id;
    private long last_time;
    private int limit;
    private int mystick;

    public void setType(int type) {
        this.type = type;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setLastTime(long lastTime) {
        this.last_time = lastTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMystick(int mystick) {
        this.mystick = mystick;
    }

    public HashMap<String, String> toMapParams() {
        return DeprecatedHttpManager.modelToMap(this);
    }
}
