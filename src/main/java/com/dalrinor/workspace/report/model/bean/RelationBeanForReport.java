package com.dalrinor.workspace.report.model.bean;

import java.io.Serializable;

public class RelationBeanForReport implements Serializable {

    private Long targetId;
    private String targetTitle;

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }
}
