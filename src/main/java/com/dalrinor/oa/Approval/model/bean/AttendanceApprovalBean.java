/*
 * Pairs the value sent to the server with the text shown to the user for the time range of an
 * approval started from attendance.
 */
package com.dalrinor.oa.Approval.model.bean;

import java.io.Serializable;

/**
 * 判断接收到考勤发起审批所需的时间范围实体类
 *
 */
public class AttendanceApprovalBean implements Serializable{
    //服务器需要的数据
    private String serverData;
    //展示的数据
    private String showContent;

    /**
     * Sets both values together; the setters can later change either one on its own.
     */
    public AttendanceApprovalBean(String serverData, String showContent) {
        this.serverData = serverData;
        this.showContent = showContent;
    }

    public String getServerData() {
        return serverData;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }
}
