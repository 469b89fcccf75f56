/*
 * Bundles a list of IMConfig entries with one update id for the whole batch, alongside the update
 * id that each IMConfig carries itself.
 */
package com.dalrinor.im2.model.bean;

import java.util.List;

public class IMConfigOffline {
    private long updateId;
    /**
     * Null until setSettings runs, since no constructor fills it.
     */
    private List<IMConfig> settings;

    public List<IMConfig> getSettings() {
        return settings;
    }

    public long getUpdateId() {
        return updateId;
    }

    public void setSettings(List<IMConfig> settings) {
        this.settings = settings;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    @Override
    public String toString() {
        return "IMConfigOffline{" +
                "updateId=" + updateId +
                ", settings=" + settings +
                '}';
    }

    public IMConfigOffline() {
    }
}
