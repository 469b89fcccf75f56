/*
 * Represents one person's entry in a salary run: who it is for, what is due and what is paid (kept
 * as strings), its status and visibility, a series of timestamps, a free-form value map with its
 * field rules, and an operation log. Status predicates turn the raw status code into named states.
 * toFieldValue flattens the record and its form values into one map, and toParams reduces it to
 * the ids and status a SalaryParams holds. It implements Parcelable so it can travel between
 * Android components, with writeToParcel and the Parcel constructor kept in the same field order.
 */
package com.dalrinor.hr.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.common.bean.Field;
import com.dalrinor.hr.constant.WagesItemEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SalaryDetail implements Parcelable {

    private long id;
    private long salary_id;
    /**
     * roster_id has no getter or setter; it gets a value only from a Parcel, and it is read by
     * toFieldValue and writeToParcel.
     */
    private long roster_id;
    private long uid;
    private String username;
    private String should_pay;
    private String actual_pay;
    private long operation_uid;
    private String job_id;
    private long insert_time;
    private long update_time;
    private long delete_time;
    private long cancel_time;
    private long send_time;
    private int status;
    private int is_hide;
    /**
     * Form values keyed by field name; merged into toFieldValue's result and parcelled as a
     * Serializable.
     */
    private HashMap<String, Object> form_json;
    private List<Field> form_rule;
    private List<SalaryLog> log;
    private long sure_time;

    public String getActualPay() {
        return actual_pay;
    }

    public long getCancel_time() {
        return cancel_time;
    }

    public long getDelete_time() {
        return delete_time;
    }

    public HashMap<String, Object> getForm_json() {
        return form_json;
    }

    public List<Field> getForm_rule() {
        return form_rule;
    }

    public long getId() {
        return id;
    }

    /**
     * getInsertTime and getInsert_time read the same field, as do the two matching setters, so
     * either name may be used.
     */
    public long getInsertTime() {
        return insert_time;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public int getIs_hide() {
        return is_hide;
    }

    public String getJob_id() {
        return job_id;
    }

    public List<SalaryLog> getLog() {
        return log;
    }

    public long getOperation_uid() {
        return operation_uid;
    }

    public long getSalaryId() {
        return salary_id;
    }

    public long getSend_time() {
        return send_time;
    }

    public String getShouldPay() {
        return should_pay;
    }

    public int getStatus() {
        return status;
    }

    public long getSureTime() {
        return sure_time;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Compares the raw status with literal codes (3 here, 2 for unconfirmed, -1 for send error),
     * while isRevoked and isSending take their codes from WagesItemEnum.
     */
    public boolean isConfirmed() {
        return status == 3;
    }

    /**
     * Reads is_hide, not status: only is_hide == 1 counts as deleted, so a record can be deleted
     * and in any status at once.
     */
    public boolean isDel() {
        return is_hide == 1;
    }

    public boolean isRevoked() {
        return status == WagesItemEnum.SEND_REVOKE.getStatusCode();
    }

    public boolean isSendError() {
        return status == -1;
    }

    public boolean isSending() {
        return status == WagesItemEnum.SENDING.getStatusCode();
    }

    public boolean isUnConfirmed() {
        return status == 2;
    }

    public void setActualPay(String actual_pay) {
        this.actual_pay = actual_pay;
    }

    public void setCancel_time(long cancel_time) {
        this.cancel_time = cancel_time;
    }

    public void setDelete_time(long delete_time) {
        this.delete_time = delete_time;
    }

    public void setForm_json(HashMap<String, Object> form_json) {
        this.form_json = form_json;
    }

    public void setForm_rule(List<Field> form_rule) {
        this.form_rule = form_rule;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsertTime(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setLog(List<SalaryLog> log) {
        this.log = log;
    }

    public void setOperation_uid(long operation_uid) {
        this.operation_uid = operation_uid;
    }

    public void setSalaryId(long salary_id) {
        this.salary_id = salary_id;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public void setShouldPay(String should_pay) {
        this.should_pay = should_pay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSureTime(long sure_time) {
        this.sure_time = sure_time;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Starts a new map with six fixed keys, then copies every entry of form_json over them, so a
     * form_json key such as should_pay replaces the fixed value. form_json must be non-null here,
     * as putAll on null throws NullPointerException.
     */
    public HashMap<String, Object> toFieldValue() {
        HashMap<String, Object> values = new HashMap<>();
        values.put("id", id);
        values.put("uid", uid);
        values.put("roster_id", roster_id);
        values.put("username", username);
        values.put("should_pay", should_pay);
        values.put("actual_pay", actual_pay);
        values.putAll(form_json);
        return values;
    }

    /**
     * Copies the detail id into salaryDetailId, salary_id into salaryId, and status as is; for id
     * 42, salary_id 7 and status 2, the params hold salaryId 7, salaryDetailId 42 and status 2.
     */
    public SalaryParams toParams() {
        SalaryParams params = new SalaryParams();
        params.setSalaryDetailId(id);
        params.setSalaryId(salary_id);
        params.setStatus(status);
        return params;
    }

    @Override
    public String toString() {
        return "SalaryDetail{" +
                "id=" + id +
                "salaryId=" + salary_id +
                ", uid=" + uid +
                ", is_hide=" + is_hide +
                ", username='" + username + '\'' +
                ", should_pay=" + should_pay +
                ", actual_pay=" + actual_pay +
                ", operation_uid=" + operation_uid +
                ", job_id='" + job_id + '\'' +
                ", status=" + status +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", delete_time=" + delete_time +
                ", cancel_time=" + cancel_time +
                ", send_time=" + send_time +
                ", log=" + log +
                ", form_json='" + form_json + '\'' +
                ", form_rule='" + form_rule + '\'' +
                ", sure_time='" + sure_time + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor must read exactly these types in
        // exactly this order, and a new field has to be added at the same position in both.
        dest.writeLong(this.id);
        dest.writeLong(this.salary_id);
        dest.writeLong(this.roster_id);
        dest.writeLong(this.uid);
        dest.writeString(this.username);
        dest.writeString(this.should_pay);
        dest.writeString(this.actual_pay);
        dest.writeLong(this.operation_uid);
        dest.writeString(this.job_id);
        dest.writeInt(this.status);
        dest.writeInt(this.is_hide);
        dest.writeLong(this.insert_time);
        dest.writeLong(this.update_time);
        dest.writeLong(this.delete_time);
        dest.writeLong(this.cancel_time);
        dest.writeLong(this.send_time);
        // Log entries are written with SalaryLog's own writeToParcel, while the two form members
        // go through Java serialization; form_rule is cast, so the list object itself must be
        // Serializable at run time.
        dest.writeTypedList(log);
        dest.writeSerializable(this.form_json);
        dest.writeSerializable((Serializable) this.form_rule);
        dest.writeLong(this.sure_time);
    }

    public SalaryDetail() {
    }

    /**
     * Reads back in writeToParcel's order; the log is rebuilt through SalaryLog.CREATOR, and the
     * two form members are cast back from the deserialized objects unchecked.
     */
    protected SalaryDetail(Parcel in) {
        this.id = in.readLong();
        this.salary_id = in.readLong();
        this.roster_id = in.readLong();
        this.uid = in.readLong();
        this.username = in.readString();
        this.should_pay = in.readString();
        this.actual_pay = in.readString();
        this.operation_uid = in.readLong();
        this.job_id = in.readString();
        this.status = in.readInt();
        this.is_hide = in.readInt();
        this.insert_time = in.readLong();
        this.update_time = in.readLong();
        this.delete_time = in.readLong();
        this.cancel_time = in.readLong();
        this.send_time = in.readLong();
        this.log = in.createTypedArrayList(SalaryLog.CREATOR);
        this.form_json = (HashMap<String, Object>) in.readSerializable();
        this.form_rule = (List<Field>) in.readSerializable();
        this.sure_time = in.readLong();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<SalaryDetail> CREATOR = new Creator<SalaryDetail>() {
        @Override
        public SalaryDetail createFromParcel(Parcel source) {
            return new SalaryDetail(source);
        }

        @Override
        public SalaryDetail[] newArray(int size) {
            return new SalaryDetail[size];
        }
    };
}
