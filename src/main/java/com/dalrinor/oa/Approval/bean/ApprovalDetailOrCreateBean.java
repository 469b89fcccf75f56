/*
 * Serializable model of one approval request. It carries ids, owner uid, department, status,
 * times, an invalid reason, the approver chain, executor uids, copy recipients, form data and
 * rules. The nested classes are non-static inner classes, so each instance of them is tied to an
 * enclosing ApprovalDetailOrCreateBean. Serializing one of them therefore also serializes that
 * enclosing object. The approver entries are the rows that ApprovalRecyclerListAdapter shows. Each
 * entry's int status is resolved through ApprovalStatusENum by its string form.
 */
package com.dalrinor.oa.Approval.bean;

import com.dalrinor.oa.db.bean.DBCustomDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovalDetailOrCreateBean implements Serializable {
    private long union_id;
    private long action_time;
    private int id;
    private String uid;
    private int department_id;
    private String description;
    private int status;
    private long insert_time;
    private String invalid_reason;
    /**
     * The three lists here start empty, so their getters give non-null lists unless a setter
     * stores null. formdata and rules start null.
     */
    private List<ApprovalDetailOrCreateApprovalInfo> approve_info = new ArrayList<>();
    private List<String> executor_uids = new ArrayList<>();
    private List<ApprovalDetailCopyInfo> cc_user = new ArrayList<>();
    private long form_id;
    private List<ApprovalDetailOrCreateFromDataInfo> formdata;
    private ApprovalDetailRulesInfo rules;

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
     * Takes a boxed Long and unboxes it into the primitive field, so the argument must not be null
     * or a NullPointerException is thrown.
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
     * One copy recipient, holding an acting uid plus int type and id values.
     */
    public class ApprovalDetailCopyInfo implements Serializable {
        private String action_uid;
        private int type;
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
            return "ApprovalDetailCopyInfo{" +
                    "type=" + type +
                    ", id=" + id +
                    ", action_uid='" + action_uid + '\'' +
                    '}';
        }
    }

    /**
     * One form field entry, with id, title, name, value, type, plugin, display format and order.
     */
    public class ApprovalDetailOrCreateFromDataInfo implements Serializable {
        private long id;
        private String title;
        private String field_name;
        private String value;
        private String field_type;
        private String plugin;
        private String displayFormat;
        /**
         * Defaults to 0 when no order is given.
         */
        private int order=0;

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
         * The getter and setter use camel-case names but read and write the field_type field.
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
     * One entry in the approver chain. This is the class the list adapter binds to its rows.
     */
    public class ApprovalDetailOrCreateApprovalInfo implements Serializable {
        /**
         * The only constructor takes all four values, so there is no no-argument constructor. As
         * an inner class it also needs an enclosing ApprovalDetailOrCreateBean instance.
         */
        public ApprovalDetailOrCreateApprovalInfo(String uid, int status, String description, long updatetime) {
            this.uid = uid;
            this.status = status;
            this.description = description;
            this.update_time = updatetime;
        }

        private String uid;
        /**
         * Stored as an int. The adapter turns it into a string and matches it against
         * ApprovalStatusENum codes.
         */
        private int status;
        private String description;
        /**
         * The adapter shows a formatted time only when this is above 0.
         */
        private long update_time;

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
     * Holds form rules as DBCustomDetail entries and business rules as strings.
     */
    public class ApprovalDetailRulesInfo implements Serializable {
        private List<DBCustomDetail> form_rules;
        private List<String> business_rules;

        /**
         * The accessors are named From_rules, but they read and write the form_rules field.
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
}
