/*
 * Carries the do-not-disturb settings pulled during an offline sync, with the sync marker they
 * belong to.
 */
package com.dalrinor.im.bean;

import java.util.List;

/**
 * 离线同步的消息免打扰
 */

public class OffSessionConfig {

    /**
     * Marker of the sync batch; kept apart from the per-session updateId values inside settings.
     */
    private long updateId;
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
