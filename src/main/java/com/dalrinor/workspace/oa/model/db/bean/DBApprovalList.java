/*
 * Holds one approval list entry as a Serializable bean stored in a single table, keeping two
 * nested lists both as objects and as JSON text. Only the string forms travel to and from storage.
 * setToDB must run before the bean is written, turning approve_info and custom_list_fields into
 * approveinfostr and custom_list_fields_str. setToModel must run after it is read, rebuilding the
 * lists from those strings. Each conversion creates its own Gson instance and returns this, so the
 * calls can be chained.
 */
package com.dalrinor.workspace.oa.model.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class DBApprovalList implements Serializable{
    private Long id;
    private String uid;
    private String title;
    private String form_id;
    private Integer is_read;
    /**
     * Defaults to false, as does is_cc, while is_executor defaults to null. Loading a row whose
     * column is NULL sets it back to null.
     */
    private Boolean is_approver = false;
    private Boolean is_executor;
    private Boolean is_cc = false;
    /**
     * JSON form of approve_info and the copy that actually gets stored. It goes stale whenever
     * approve_info changes, until setToDB runs again.
     */
    private String approveinfostr;
    private Integer status;
    private Long insert_time;
    private Integer current_approve;
    private Integer form_apply;
    /**
     * Not stored directly. It is rebuilt from custom_list_fields_str by setToModel and stays null
     * on a freshly loaded bean until then.
     */
    private List<CustomListField> custom_list_fields;
    private String custom_list_fields_str;
    private List<ApprovalDetailApprovalInfo> approve_info;

    public List<ApprovalDetailApprovalInfo> getApprove_info() {
        return approve_info;
    }

    public String getApproveinfostr() {
        return approveinfostr;
    }

    public Integer getCurrent_approve() {
        return current_approve;
    }

    public List<CustomListField> getCustom_list_fields() {
        return custom_list_fields;
    }

    public String getCustom_list_fields_str() {
        return custom_list_fields_str;
    }

    public Integer getForm_apply() {
        return form_apply;
    }

    public String getForm_id() {
        return form_id;
    }

    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public Boolean getIs_approver() {
        return is_approver;
    }

    public Boolean getIs_cc() {
        return is_cc;
    }

    public Boolean getIs_executor() {
        return is_executor;
    }

    public Integer getIs_read() {
        return is_read;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setApprove_info(List<ApprovalDetailApprovalInfo> approve_info) {
        this.approve_info = approve_info;
    }

    public void setApproveinfostr(String approveinfostr) {
        this.approveinfostr = approveinfostr;
    }

    public void setCurrent_approve(Integer current_approve) {
        this.current_approve = current_approve;
    }

    public void setCustom_list_fields(List<CustomListField> custom_list_fields) {
        this.custom_list_fields = custom_list_fields;
    }

    public void setCustom_list_fields_str(String custom_list_fields_str) {
        this.custom_list_fields_str = custom_list_fields_str;
    }

    public void setForm_apply(Integer form_apply) {
        this.form_apply = form_apply;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setIs_approver(Boolean is_approver) {
        this.is_approver = is_approver;
    }

    public void setIs_cc(Boolean is_cc) {
        this.is_cc = is_cc;
    }

    public void setIs_executor(Boolean is_executor) {
        this.is_executor = is_executor;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Replaces both lists with the result of parsing their JSON strings, overwriting any list
     * already set. A null string yields a null list, and malformed JSON makes Gson throw. For
     * example, an approveinfostr of [] produces an empty list.
     */
    public DBApprovalList setToModel() {
        Gson gson = new Gson();
        this.approve_info = gson.fromJson(approveinfostr,new TypeToken<List<ApprovalDetailApprovalInfo>>(){}.getType());
        this.custom_list_fields = gson.fromJson(custom_list_fields_str,new TypeToken<List<CustomListField>>(){}.getType());
        return this;
    }

    /**
     * Serializes both lists into their string fields so the DAO can bind them. A null list is
     * written as the text null, which setToModel turns back into a null list.
     */
    public DBApprovalList setToDB() {
        approveinfostr = new Gson().toJson(this.approve_info);
        custom_list_fields_str = new Gson().toJson(this.custom_list_fields);
        return this;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * One entry of approve_info; these four fields are what Gson writes to and reads from
     * approveinfostr.
     */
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

        public void setDescription(String description) {
            this.description = description;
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
            return "ApprovalDetailApprovalInfo{" +
                    "uid='" + uid + '\'' +
                    ", status=" + status +
                    ", description='" + description + '\'' +
                    ", update_time=" + update_time +
                    '}';
        }
    }

    /**
     * One title and value pair of custom_list_fields, carried through custom_list_fields_str as
     * JSON.
     */
    public class CustomListField  implements Serializable{
        private String field_title;
        private String value;
        public String getField_title() {
            return field_title;
        }

        public String getValue() {
            return value;
        }

        public void setField_title(String field_title) {
            this.field_title = field_title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
