package com.dalrinor.workspace.attendance.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

import java.util.List;

/**
 * 外勤签到
 */
public class OutWorkPunchInRequestModel extends BasicRequest {

    private String address;
    private List<Double> address_xy;
    private String address_json;
    private String comment;
    private List<String> pics;
    private List<RelationBean> relation;

    @Override
    public String getHttpRequestPath() {
        return AttendanceHelper.getAttendanceDir() + "/Outwork";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_xy(List<Double> address_xy) {
        this.address_xy = address_xy;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setRelation(List<RelationBean> relation) {
        this.relation = relation;
    }

    /**
     * One item related to the sign-in: its module type (110 task, 111 customer, 112 approval,
     * 128 service customer, 130 report) and its id.
     */
    public static class RelationBean {

        private Long target_type;
        private Long target_id;

        public void setTarget_type(Long target_type) {
            this.target_type = target_type;
        }

        public void setTarget_id(Long target_id) {
            this.target_id = target_id;
        }
    }
}
