/*
 * Holds one approval request for both viewing and creating it: the request and type ids, the
 * applicant and department, timestamps, description and status. It also holds four nested inner
 * classes for dynamic form fields, rules, approver entries and copied users. The outer bean owns
 * lists of the nested types. The approver, executor and copy lists start empty, while formdata and
 * rules stay null until they are set. Each nested class is a non-static inner class, so an
 * instance needs an enclosing bean and is built as outer.new Inner(...). The classes only store
 * values and check nothing they are given.
 */
package com.dalrinor.oa.Approval.model.bean;

import com.dalrinor.oa.db.bean.DBCustomDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请单详情 数据模型
 */
public class ApprovalDetailOrCreateBean implements Serializable {

    private long union_id;//申请单id
    private long action_time;//申请时间
    private String invalid_reason;//作废理由
    private int id; //申请单类型id
    private String uid;//申请人id
    private int department_id;//申请部门id
    private long insert_time; //申请时间
    private String description;//申请描述
    private int status;//申请单状态
    /**
     * Starts as an empty list so approvers can be added without a null check; setApprove_info
     * replaces the reference and stores a null argument as is.
     */
    private List<ApprovalDetailOrCreateApprovalInfo> approve_info = new ArrayList<>();//审批人信息
    /**
     * Also starts empty and holds plain user id strings rather than nested objects.
     */
    private List<String> executor_uids = new ArrayList<>();//执行人信息
    /**
     * Starts empty like the two lists above; each entry is a copied user described by
     * ApprovalDetailCopyInfo.
     */
    private List<ApprovalDetailCopyInfo> cc_user = new ArrayList<>();//抄送信息
    private long form_id;//表单id
    /**
     * Unlike the three lists above it has no default, so it is null until setFormdata is called
     * and readers must check before iterating.
     */
    private List<ApprovalDetailOrCreateFromDataInfo> formdata;//动态表单信息
    /**
     * Null until setRules is called.
     */
    private ApprovalDetailRulesInfo rules;//规则信息

    public long getUnion_id() {
        return union_id;
    }

    public void setUnion_id(long union_id) {
        this.union_id = union_id;
    }

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public String getInvalid_reason() {
        return invalid_reason;
    }

    public void setInvalid_reason(String invalid_reason) {
        this.invalid_reason = invalid_reason;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * bean.
     */
    public List<ApprovalDetailOrCreateApprovalInfo> getApprove_info() {
        return approve_info;
    }

    public void setApprove_info(List<ApprovalDetailOrCreateApprovalInfo> approve_info) {
        this.approve_info = approve_info;
    }

    public List<String> getExecutor_uids() {
        return executor_uids;
    }

    public void setExecutor_uids(List<String> executor_uids) {
        this.executor_uids = executor_uids;
    }

    public List<ApprovalDetailCopyInfo> getCc_user() {
        return cc_user;
    }

    public void setCc_user(List<ApprovalDetailCopyInfo> cc_user) {
        this.cc_user = cc_user;
    }

    public long getForm_id() {
        return form_id;
    }

    /**
     * Takes a boxed Long that is unboxed into the primitive long field, so a null argument throws
     * NullPointerException; the getter returns a primitive long.
     */
    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }

    public List<ApprovalDetailOrCreateFromDataInfo> getFormdata() {
        return formdata;
    }

    public void setFormdata(List<ApprovalDetailOrCreateFromDataInfo> formdata) {
        this.formdata = formdata;
    }

    public ApprovalDetailRulesInfo getRules() {
        return rules;
    }

    public void setRules(ApprovalDetailRulesInfo rules) {
        this.rules = rules;
    }

    @Override
    public String toString() {
        // invalid_reason is not part of this text; the lists print through their elements' own
        // toString, which the nested classes below define.
        return "ApprovalDetailOrCreateBean{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", department_id=" + department_id +
                ", insert_time=" + insert_time +
                ", description='" + description + '\'' +
                ", status=" + status +
                ", approve_info=" + approve_info +
                ", executor_uids=" + executor_uids +
                ", cc_user=" + cc_user +
                ", form_id=" + form_id +
                ", formdata=" + formdata +
                ", rules=" + rules +
                ", action_time=" + action_time +
                ", union_id=" + union_id +
                '}';
    }

    /**
     * 动态表单实体类
     */
    public class ApprovalDetailOrCreateFromDataInfo implements Serializable {

        /**
         * Holds one dynamic form field: its id, title, field name, value kept as a string, field
         * type, plugin and time display format.
         */
        private long id; //动态表单 id
        private String title;
        private String field_name;
        private String value;
        private String field_type;//字段类型
        private String plugin;//插件类型
        private String displayFormat;//时间字段时间格式

        /**
         * Defaults to 0 when never set.
         */
        private int order = 0;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * The accessor pair uses the name FieldType while the field it reads and writes is
         * field_type.
         */
        public String getFieldType() {
            return field_type;
        }

        public void setFieldType(String field_type) {
            this.field_type = field_type;
        }

        public String getPlugin() {
            return plugin;
        }

        public void setPlugin(String plugin) {
            this.plugin = plugin;
        }

        public String getDisplayFormat() {
            return displayFormat;
        }

        public void setDisplayFormat(String displayFormat) {
            this.displayFormat = displayFormat;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        @Override
        public String toString() {
            // displayFormat and order are left out of this text.
            return "ApprovalDetailOrCreateFromDataInfo{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", field_name='" + field_name + '\'' +
                    ", value='" + value + '\'' +
                    ", field_type='" + field_type + '\'' +
                    ", plugin='" + plugin + '\'' +
                    '}';
        }
    }

    /**
     * 规则实体类
     */
    public class ApprovalDetailRulesInfo implements Serializable {
        /**
         * Both rule lists stay null until set; no default list is created.
         */
        private List<DBCustomDetail> form_rules;
        private List<String> business_rules;

        /**
         * getFrom_rules and setFrom_rules read and write the form_rules field, despite the
         * different spelling.
         */
        public List<DBCustomDetail> getFrom_rules() {
            return form_rules;
        }

        public void setFrom_rules(List<DBCustomDetail> from_rules) {
            this.form_rules = from_rules;
        }

        public List<String> getBusiness_rules() {
            return business_rules;
        }

        public void setBusiness_rules(List<String> business_rules) {
            this.business_rules = business_rules;
        }

        @Override
        public String toString() {
            return "ApprovalDetailRulesInfo{" +
                    "form_rules=" + form_rules +
                    ", business_rules=" + business_rules +
                    '}';
        }
    }

    /**
     * 审批人数据
     */
    public class ApprovalDetailOrCreateApprovalInfo implements Serializable {
        /**
         * Records one approver entry: the user id, that approver's status, their remark and the
         * time they handled it.
         */
        private String uid;//用户id
        private int status;//审批状态
        private String description;//审批描述
        private long update_time;//审批处理时间

        /**
         * The only constructor, so every entry must be given all four values; no no-arg
         * constructor exists.
         */
        public ApprovalDetailOrCreateApprovalInfo(String uid, int status, String description, long update_time) {
            this.uid = uid;
            this.status = status;
            this.description = description;
            this.update_time = update_time;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        @Override
        public String toString() {
            return "ApprovalDetailOrCreateApprovalInfo{" +
                    "uid='" + uid + '\'' +
                    ", status=" + status +
                    ", description='" + description + '\'' +
                    ", update_time=" + update_time +
                    '}';
        }
    }

    /**
     * 通知人数据
     */
    public class ApprovalDetailCopyInfo implements Serializable {
        /**
         * Records one copied user: the notified user id, the notice type and an id. With no
         * declared constructor it gets the default one, so the fields start as null and 0.
         */
        private String action_uid;//被通知人的id
        private int type;//当前通知类型
        private int id;

        public String getAction_uid() {
            return action_uid;
        }

        public void setAction_uid(String action_uid) {
            this.action_uid = action_uid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            // Prints type and id before action_uid, which is a different order from the field
            // declarations.
            return "ApprovalDetailCopyInfo{" +
                    "type=" + type +
                    ", id=" + id +
                    ", action_uid='" + action_uid + '\'' +
                    '}';
        }
    }
}
