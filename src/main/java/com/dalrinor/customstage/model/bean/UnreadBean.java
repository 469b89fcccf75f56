/*
 * Wraps a list of BadgeBean entries, and the list stays null until it is set.
 */
package com.dalrinor.customstage.model.bean;

import java.util.List;

public class UnreadBean {
    private List<BadgeBean> unReads;

    public List<BadgeBean> getUnReads() {
        return unReads;
    }

    public void setUnReads(List<BadgeBean> unReads) {
        this.unReads = unReads;
    }
}
