package com.dalrinor.mail.bean;

import java.io.Serializable;

/**
 * One entry of the mail folder menu. type 1 is a mail folder, 2 a custom folder, 3 a department;
 * relationId is the folder or department id.
 */
public class FolderSwitcher implements Serializable {
    private String title;
    private String relationId;
    private int type;
    private long count;
    private boolean currentUserOrg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public boolean isCurrentUserOrg() {
        return currentUserOrg;
    }

    public void setCurrentUserOrg(boolean currentUserOrg) {
        this.currentUserOrg = currentUserOrg;
    }
}
