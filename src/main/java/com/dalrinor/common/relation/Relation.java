package com.dalrinor.common.relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The items linked to a record (tasks, approvals, customers, reports), with a remark and its
 * images.
 */
public class Relation implements Serializable {
    private List<RelationBean> relation;
    private String remark;
    private ArrayList<String> remark_imgs;

    public List<RelationBean> getRelation() {
        return relation;
    }

    public void setRelation(List<RelationBean> relation) {
        this.relation = relation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getRemark_imgs() {
        return remark_imgs;
    }

    public void setRemark_imgs(ArrayList<String> remark_imgs) {
        this.remark_imgs = remark_imgs;
    }

    /**
     * One linked item: target_type says what it is (110 task, 111 customer, 112 approval, 128
     * service customer, 130 report), target_extend carries what the list shows of it.
     */
    public static class RelationBean implements Serializable {
        private int target_type;
        private long target_id;
        private String target_title;
        private Long uid;
        private TargetExtend target_extend;

        public int getTarget_type() {
            return target_type;
        }

        public void setTarget_type(int target_type) {
            this.target_type = target_type;
        }

        public long getTarget_id() {
            return target_id;
        }

        public void setTarget_id(long target_id) {
            this.target_id = target_id;
        }

        public String getTarget_title() {
            return target_title;
        }

        public void setTarget_title(String target_title) {
            this.target_title = target_title;
        }

        public Long getUid() {
            return uid;
        }

        public void setUid(Long uid) {
            this.uid = uid;
        }

        public TargetExtend getTarget_extend() {
            return target_extend;
        }
    }

    public static class TargetExtend implements Serializable {
        private int type;
        private int status;
        private Long uid;
        private Long principal;
        private Long insert_time;
        private Long report_time;
        private String name;
        private String owner_name;
        private String primary_contact_name;
        private String primary_contact_mobile;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public Long getUid() {
            return uid;
        }

        public Long getPrincipal() {
            return principal;
        }

        public Long getInsert_time() {
            return insert_time;
        }

        public Long getReport_time() {
            return report_time;
        }

        public String getName() {
            return name;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public String getPrimary_contact_name() {
            return primary_contact_name;
        }

        public String getPrimary_contact_mobile() {
            return primary_contact_mobile;
        }
    }
}
