/*
 * Holds the newest config update id and a list of SessionConfig entries, with plain accessors. The
 * list is stored and returned by reference.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import java.util.List;

public class OffSessionConfig {
    //    updateId    long    当前最新配置id
//    settings    list<SessionConfig>    配置列表
    private long updateId;
    /**
     * Null until setSettings is called.
     */
    private List<SessionConfig> settings;

    public long getUpdateId() {
        return updateId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    public List<SessionConfig> getSettings() {
        return settings;
    }

    public void setSettings(List<SessionConfig> settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return "OffSessionConfig{" +
                "updateId=" + updateId +
                ", settings=" + settings +
                '}';
    }
}
