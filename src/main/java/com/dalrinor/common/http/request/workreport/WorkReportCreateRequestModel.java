package com.dalrinor.common.http.request.workreport;

import com.dalrinor.contact.bean.UserInfoSelected;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A report sent to members: its form, type, time and the value of each field.
 */
public class WorkReportCreateRequestModel implements Serializable {
    private String form_id;
    private String id;
    private int type;
    private long report_time;
    private List<UserInfoSelected> send_user;
    private ArrayList<WorkCreateRequestContentBean> content;

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReport_time(long report_time) {
        this.report_time = report_time;
    }

    public void setSend_user(List<UserInfoSelected> send_user) {
        this.send_user = send_user;
    }

    public ArrayList<WorkCreateRequestContentBean> getContent() {
        return content;
    }

    public void setContent(ArrayList<WorkCreateRequestContentBean> content) {
        this.content = content;
    }

    /** The value of one field of the report's form. */
    public class WorkCreateRequestContentBean implements Serializable {
        private String field_name;
        private String value;

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
