/*
 * Carries one approval record: approver steps, copy recipients, submitted form values, field and
 * business rules, and two Relation links. The four static nested types model the approver,
 * copy-recipient, form-field and rules entries. approve_info holds the nested approver type,
 * cc_user holds the copy type, rules holds the rules type, and formdata holds
 * ApprovalCreateValueModel items. Every getter returns the stored reference itself, so changes
 * made to a returned list show up in the bean.
 */
package com.dalrinor.workspace.oa.model.bean;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.workspace.oa.model.request.ApprovalCreateValueModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批详情
 */
public class ApprovalDetailOrCreateBean implements Serializable {
    private int id;
    private String uid;
    private int department_id;
    private long insert_time;
    private String description;
    private int status;
    /**
     * can_invalid, is_read and status are plain ints that the bean never checks; any int is stored
     * exactly as given.
     */
    private int can_invalid;
    private String invalid_reason;
    private int is_read;
    /**
     * Starts as an empty ArrayList, as do executor_uids and cc_user, so these three getters return
     * a non-null list until a setter stores null.
     */
    private List<ApprovalDetailOrCreateApprovalInfo> approve_info = new ArrayList<>();
    private List<String> executor_uids = new ArrayList<>();
    private List<ApprovalDetailCopyInfo> cc_user = new ArrayList<>();
    /**
     * A primitive long, so a bean whose form_id was never set reports 0 rather than null; union_id
     * and both timestamps behave the same way.
     */
    private long form_id;
    /**
     * Unlike the three lists above, formdata and fix_approve have no initializer and stay null
     * until set, so callers must check them before iterating.
     */
    private List<ApprovalCreateValueModel> formdata;
    private List<Long> fix_approve;
    private int form_apply;
    /**
     * Null until setRules is called; holds the nested ApprovalDetailRulesInfo.
     */
    private ApprovalDetailRulesInfo rules;
    private long action_time;
    private long union_id;
    private String title;
    /**
     * relation and content_relation are separate Relation references, each null until its own
     * setter runs.
     */
    private Relation relation;
    private Relation content_relation;

    public long getAction_time() {
        return action_time;
    }

    public List<ApprovalDetailOrCreateApprovalInfo> getApprove_info() {
        return approve_info;
    }

    public int getCan_invalid() {
        return can_invalid;
    }

    public List<ApprovalDetailCopyInfo> getCc_user() {
        return cc_user;
    }

    public Relation getContent_relation() {
        return content_relation;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getExecutor_uids() {
        return executor_uids;
    }

    public List<Long> getFix_approve() {
        return fix_approve;
    }

    public int getForm_apply() {
        return form_apply;
    }

    public long getForm_id() {
        return form_id;
    }

    public List<ApprovalCreateValueModel> getFormdata() {
        return formdata;
    }

    public int getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public String getInvalid_reason() {
        return invalid_reason;
    }

    public int getIs_read() {
        return is_read;
    }

    public Relation getRelation() {
        return relation;
    }

    public ApprovalDetailRulesInfo getRules() {
        return rules;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public long getUnion_id() {
        return union_id;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public void setApprove_info(List<ApprovalDetailOrCreateApprovalInfo> approve_info) {
        this.approve_info = approve_info;
    }

    public void setCan_invalid(int can_invalid) {
        this.can_invalid = can_invalid;
    }

    public void setCc_user(List<ApprovalDetailCopyInfo> cc_user) {
        this.cc_user = cc_user;
    }

    public void setContent_relation(Relation content_relation) {
        this.content_relation = content_relation;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExecutor_uids(List<String> executor_uids) {
        this.executor_uids = executor_uids;
    }

    public void setFix_approve(List<Long> fix_approve) {
        this.fix_approve = fix_approve;
    }

    public void setForm_apply(int form_apply) {
        this.form_apply = form_apply;
    }

    /**
     * Takes a boxed Long but stores a primitive long, so the value is unboxed on assignment and
     * passing null throws NullPointerException; setForm_id(42L) stores 42.
     */
    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }

    public void setFormdata(List<ApprovalCreateValueModel> formdata) {
        this.formdata = formdata;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setInvalid_reason(String invalid_reason) {
        this.invalid_reason = invalid_reason;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public void setRules(ApprovalDetailRulesInfo rules) {
        this.rules = rules;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnion_id(long union_id) {
        this.union_id = union_id;
    }

    @Override
    public String toString() {
        // Only part of the state is printed: can_invalid, invalid_reason, is_read, fix_approve,
        // form_apply, title, relation and content_relation are left out, and uid appears under the
        // label approveUserBean. The lists print through each element's own toString, and a null
        // field prints as null.
        return "ApprovalDetailOrCreateBean{" +
                "id=" + id +
                ", approveUserBean='" + uid + '\'' +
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
     * One approver entry. The constructor fills uid, status, description and update_time, and
     * because no no-argument constructor is declared, every instance must be built through it.
     */
    public static class ApprovalDetailOrCreateApprovalInfo implements Serializable {
        private String uid;
        private int status;
        private String description;
        private long update_time;
        /**
         * Not set by the constructor, so it stays false until setIs_fix(true) is called.
         */
        private boolean is_fix;

        public ApprovalDetailOrCreateApprovalInfo(String uid, int status, String description, long update_time) {
            this.uid = uid;
            this.status = status;
            this.description = description;
            this.update_time = update_time;
        }

        public String getDescription() {
            return description;
        }

        public int getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public boolean is_fix() {
            return is_fix;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIs_fix(boolean is_fix) {
            this.is_fix = is_fix;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        @Override
        public String toString() {
            // Omits is_fix, so two entries that differ only in that flag print the same.
            return "ApprovalDetailOrCreateApprovalInfo{" +
                    "uid='" + uid + '\'' +
                    ", status=" + status +
                    ", description='" + description + '\'' +
                    ", update_time=" + update_time +
                    '}';
        }
    }

    /**
     * One copy-recipient entry holding a type code, an id and an action_uid string. All three
     * start at zero or null and are filled only through setters.
     */
    public static class ApprovalDetailCopyInfo implements Serializable {
        private int type;
        private int id;
        private String action_uid;

        public String getAction_uid() {
            return action_uid;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setAction_uid(String action_uid) {
            this.action_uid = action_uid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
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
     * One form-field entry with id, title, field_name, value and field_type, plus order, plugin
     * and displayFormat, which are declared further down. field_type is read and written through
     * getFieldType and setFieldType.
     */
    public static class ApprovalDetailOrCreateFromDataInfo implements Serializable {
        private long id;
        private String title;
        private String field_name;
        private String value;
        private String field_type;

        public String getDisplayFormat() {
            return displayFormat;
        }

        public String getFieldType() {
            return field_type;
        }

        public String getField_name() {
            return field_name;
        }

        public long getId() {
            return id;
        }

        public int getOrder() {
            return order;
        }

        public String getPlugin() {
            return plugin;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setDisplayFormat(String displayFormat) {
            this.displayFormat = displayFormat;
        }

        public void setFieldType(String field_type) {
            this.field_type = field_type;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPlugin(String plugin) {
            this.plugin = plugin;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Starts at 0, so an entry whose order was never set reads 0 from getOrder.
         */
        private int order = 0;
        private String plugin;
        private String displayFormat;

        @Override
        public String toString() {
            // Prints plugin but leaves out order and displayFormat.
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
     * Pairs a list of DBFormField rules with a list of plain string rules; both lists are null
     * until set.
     */
    public static class ApprovalDetailRulesInfo implements Serializable {
        private List<DBFormField> form_rules;
        private List<String> business_rules;

        public List<String> getBusiness_rules() {
            return business_rules;
        }

        /**
         * form_rules is read here and written by setFrom_rules; no other accessor touches it.
         */
        public List<DBFormField> getFrom_rules() {
            return form_rules;
        }

        public void setBusiness_rules(List<String> business_rules) {
            this.business_rules = business_rules;
        }

        public void setFrom_rules(List<DBFormField> form_rules) {
            this.form_rules = form_rules;
        }

        @Override
        public String toString() {
            // Each list prints through its own toString, and a list that was never set prints as
            // null.
            return "ApprovalDetailRulesInfo{" +
                    "form_rules=" + form_rules +
                    ", business_rules=" + business_rules +
                    '}';
        }
    }
}
