/*
 * Holds report settings as a plain Serializable bean: a form id, a report id and type, open and
 * close flags, three long time values and a list of common users. Each value is read and written
 * through a getter and setter that do no checks.
 */
package com.dalrinor.workspace.report.model.bean;

import com.dalrinor.contact.bean.UserInfoSelected;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this bean also writes the common_user list, so its elements must be
 * Serializable for that to succeed.
 */
public class MyReportAllTypeBean implements Serializable{
    private List<UserInfoSelected> common_user;
    private String  form_id;
    /**
     * Unset int and long fields read 0 rather than null, so an absent value can't be told apart
     * from an explicit 0.
     */
    private int     is_close;
    private int     is_open;
    private long    normal_end_time;
    private long    report_id;
    private long    report_time;
    private int     type;
    private long    writeup_end_time;

    public List<UserInfoSelected> getCommon_user() {
        return common_user;
    }

    public String getForm_id() {
        return form_id;
    }

    public int getIs_close() {
        return is_close;
    }

    public int getIs_open() {
        return is_open;
    }

    public long getNormal_end_time() {
        return normal_end_time;
    }

    public long getReport_id() {
        return report_id;
    }

    public long getReport_time() {
        return report_time;
    }

    public int getType() {
        return type;
    }

    public long getWriteup_end_time() {
        return writeup_end_time;
    }

    public void setCommon_user(List<UserInfoSelected> common_user) {
        this.common_user = common_user;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public void setIs_close(int is_close) {
        this.is_close = is_close;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setNormal_end_time(long normal_end_time) {
        this.normal_end_time = normal_end_time;
    }

    public void setReport_id(long report_id) {
        this.report_id = report_id;
    }

    public void setReport_time(long report_time) {
        this.report_time = report_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWriteup_end_time(long writeup_end_time) {
        this.writeup_end_time = writeup_end_time;
    }


}
