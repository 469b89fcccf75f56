/*
 * Pairs a serverData string with a showContent string. Both are set by the constructor and can be
 * replaced through setters, and no no-argument constructor exists.
 */
package com.dalrinor.workspace.oa.model.bean;

import java.io.Serializable;

/**
 * 考勤审批时间格式Bean
 */
public class AttendanceApprovalBean implements Serializable{
    private String serverData;
    private String showContent;

    public AttendanceApprovalBean(String serverData, String showContent) {
        this.serverData = serverData;
        this.showContent = showContent;
    }

    public String getServerData() {
        return serverData;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }
}
