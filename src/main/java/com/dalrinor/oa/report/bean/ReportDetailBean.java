/*
 * Holds one work report: a work id, a uid, a report time, a type string, a TaskOption with today's
 * and tomorrow's task lists, and a PraiseComment. Field names keep underscores while the accessors
 * use camel case. Implementing Serializable lets an instance be written into a Bundle.
 */
package com.dalrinor.oa.report.bean;

import java.io.Serializable;

public class ReportDetailBean implements Serializable{
    private int work_id;
    private String uid;
    /**
     * Boxed Long, so a report with no time is null rather than 0.
     */
    private Long report_time;
    private String type;
    private TaskOption detail;
    private PraiseComment report;

    public int getWorkId() {
        return work_id;
    }

    public void setWorkId(int work_id) {
        this.work_id = work_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Long getReportTime() {
        return report_time;
    }

    public void setReportTime(Long report_time) {
        this.report_time = report_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TaskOption getDetail() {
        return detail;
    }

    public void setDetail(TaskOption detail) {
        this.detail = detail;
    }

    public PraiseComment getReport() {
        return report;
    }

    public void setReport(PraiseComment report) {
        this.report = report;
    }

    /**
     * Leaves work_id at 0 and every reference field null until the setters run.
     */
    public ReportDetailBean() {
    }

    public ReportDetailBean(int work_id, String uid, Long report_time, String type, TaskOption detail, PraiseComment report) {
        this.work_id = work_id;
        this.uid = uid;
        this.report_time = report_time;
        this.type = type;
        this.detail = detail;
        this.report = report;
    }

    @Override
    public String toString() {
        // The detail and report parts print through their own toString, or as "null" when unset.
        return "ReportDetailBean{" +
                "work_id=" + work_id +
                ", uid='" + uid + '\'' +
                ", report_time=" + report_time +
                ", type='" + type + '\'' +
                ", detail=" + detail +
                ", report=" + report +
                '}';
    }
}
