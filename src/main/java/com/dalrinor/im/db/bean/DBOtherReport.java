/*
 * Plain serializable record for one report-summary row, keyed by a Long id, with its time, type,
 * received and untreated counts and rate all kept as strings.
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

public class DBOtherReport implements Serializable{
    /**
     * Nullable Long key; the one-argument constructor sets only this field.
     */
    private Long id;
    private String report_time;
    private String type;
    /**
     * The counts and the rate are text, so callers must parse them before doing arithmetic and
     * must handle null or unparsable values there.
     */
    private String receive_num;
    private String untreated_num;
    private String rate;

    public DBOtherReport() {
    }

    public DBOtherReport(Long id) {
        this.id = id;
    }

    public DBOtherReport(Long id, String report_time, String type, String receive_num, String untreated_num, String rate) {
        this.id = id;
        this.report_time = report_time;
        this.type = type;
        this.receive_num = receive_num;
        this.untreated_num = untreated_num;
        this.rate = rate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReport_time() {
        return report_time;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceive_num() {
        return receive_num;
    }

    public void setReceive_num(String receive_num) {
        this.receive_num = receive_num;
    }

    public String getUntreated_num() {
        return untreated_num;
    }

    public void setUntreated_num(String untreated_num) {
        this.untreated_num = untreated_num;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
