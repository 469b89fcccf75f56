package com.dalrinor.common.http.request.chat;

import com.dalrinor.common.http.DeprecatedHttpManager;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Asks for one stick with a page of its comments older than last_time.
 */
public class StickDetailRequestModel implements Serializable {
    private String stick_id;
    private int type;
    private long last_time;
    private int limit;

    public void setStickId(String stickId) {
        this.stick_id = stickId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLastTime(long lastTime) {
        this.last_time = lastTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public HashMap<String, String> toMapParams() {
        return DeprecatedHttpManager.modelToMap(this);
    }
}
