/*
 * Holds one approval record and carries its approver list in two forms: the typed approve_info
 * list used in code and the JSON text approveinfostr kept as a plain string field. setToDB writes
 * the list into the string and setToModel reads the string back into the list. Neither runs on its
 * own, so the two fields can differ until one of them is called. The nested
 * ApprovalDetailApprovalInfo holds one approver's uid, status, description and update time.
 */
package com.dalrinor.oa.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 审批主审批数据实体
 */
public class DBApprovalMain implements Serializable{

    private Long id;
    private String uid;
    private String title;
    private String form_id;
    private Integer is_read;
    /**
     * is_approver and is_cc start as false with the no-arg and id constructors, while is_executor
     * starts as null. The full constructor overwrites all three with whatever is passed, null
     * included.
     */
    private Boolean is_approver = false;
    private Boolean is_executor;
    private Boolean is_cc = false;
    private String approveinfostr;
    private Integer status;
    private Long insert_time;
    private Integer current_approve;
    private Integer form_apply;

    /**
     * Not set by any constructor, so a record built from its columns has a null list until
     * setToModel runs.
     */
    private List<ApprovalDetailApprovalInfo> approve_info;//泛型的集合类

    public List<ApprovalDetailApprovalInfo> getApprove_info() {
        return approve_info;
    }

    public void setApprove_info(List<ApprovalDetailApprovalInfo> approval_info) {
        this.approve_info = approval_info;
    }

    public DBApprovalMain() {
    }

    public DBApprovalMain(Long id) {
        this.id = id;
    }

    /**
     * Takes approveinfostr but not the list, so call setToModel afterwards to fill approve_info.
     */
    public DBApprovalMain(Long id, String uid, String title, String form_id, Integer is_read, Boolean is_approver,
                          Boolean is_executor, Boolean is_cc, String approveinfostr, Integer status, Long insert_time,
                          Integer current_approve, Integer form_apply) {
        this.id = id;
        this.uid = uid;
        this.title = title;
        this.form_id = form_id;
        this.is_read = is_read;
        this.is_approver = is_approver;
        this.is_executor = is_executor;
        this.is_cc = is_cc;
        this.approveinfostr = approveinfostr;
        this.status = status;
        this.insert_time = insert_time;
        this.current_approve = current_approve;
        this.form_apply = form_apply;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getForm_id() {
        return form_id;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public Integer getIs_read() {
        return is_read;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    public Boolean getIs_approver() {
        return is_approver;
    }

    public void setIs_approver(Boolean is_approver) {
        this.is_approver = is_approver;
    }

    public Boolean getIs_executor() {
        return is_executor;
    }

    public void setIs_executor(Boolean is_executor) {
        this.is_executor = is_executor;
    }

    public Boolean getIs_cc() {
        return is_cc;
    }

    public void setIs_cc(Boolean is_cc) {
        this.is_cc = is_cc;
    }

    public String getApproveinfostr() {
        return approveinfostr;
    }

    public void setApproveinfostr(String approveinfostr) {
        this.approveinfostr = approveinfostr;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Integer getCurrent_approve() {
        return current_approve;
    }

    public void setCurrent_approve(Integer current_approve) {
        this.current_approve = current_approve;
    }

    public Integer getForm_apply() {
        return form_apply;
    }

    public void setForm_apply(Integer form_apply) {
        this.form_apply = form_apply;
    }

    /**
     * 数据model层转换为DB层数据：将审批人列表序列化为可存储的String
     */
    public DBApprovalMain setToDB(){
        // A null list is written as the text "null" and an empty list as "[]". Any earlier string
        // is overwritten.
        approveinfostr = new Gson().toJson(approve_info);
        // Returns this, so the conversion can sit directly inside another call's argument.
        return this;
    }


    /**
     * DB层数据转换为Model层数据：将存储的String反序列化为审批人列表
     */
    public DBApprovalMain setToModel(){
        // The TypeToken keeps the element type at runtime, so Gson builds
        // ApprovalDetailApprovalInfo items instead of generic maps. A null approveinfostr, or the
        // text "null", gives a null list, and "[]" gives an empty one. Malformed text makes Gson
        // throw JsonSyntaxException and leaves approve_info unchanged.
        approve_info = new Gson().fromJson(approveinfostr,
                new TypeToken<List<ApprovalDetailApprovalInfo>>() {
                }.getType());
        return  this;
    }

    /**  审批人信息 */
    public class ApprovalDetailApprovalInfo implements Serializable {
        private String uid;
        private int status;
        private String description;
        private long update_time;

        public ApprovalDetailApprovalInfo(String uid, int status, String description, long update_time) {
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
            return "ApprovalDetailApprovalInfo{" +
                    "uid='" + uid + '\'' +
                    ", status=" + status +
                    ", description='" + description + '\'' +
                    ", update_time=" + update_time +
                    '}';
        }

    }
}
