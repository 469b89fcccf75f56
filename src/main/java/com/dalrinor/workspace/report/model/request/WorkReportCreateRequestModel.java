package com.dalrinor.workspace.report.model.request;

import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交汇报：表单、类型、时间、抄送人与各字段的值。
 */
public class WorkReportCreateRequestModel extends BasicRequest {

    private String form_id;
    private String id;
    private int type;
    private long report_time;
    private List<UserItem> send_user;
    private Relation relation;
    private ArrayList<WorkCreateRequestContentBean> content;

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/Report";
    }

    public ArrayList<WorkCreateRequestContentBean> getContent() {
        return content;
    }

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

    public void setSend_user(List<UserItem> send_user) {
        this.send_user = send_user;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public void setContent(ArrayList<WorkCreateRequestContentBean> content) {
        this.content = content;
    }

    /** The value of one field of the report's form. */
    public class WorkCreateRequestContentBean {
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
