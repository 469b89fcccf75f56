/*
 * Serializable record of one other-type report as passed between colleagues. It links the sender
 * uid to the report work_id and carries status, like, comment, read and task-progress values. It
 * only stores and returns these values, with no logic between fields.
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

/**
 * desc   : 其他类型汇报传给同事的
 */
public class DBOtherReportSendMe implements Serializable{

    /**
     * Nullable Long key; the no-argument constructor leaves it null, and the one-argument
     * constructor sets only this field.
     */
    private Long id;
    private String uid;// 发送人id
    private String work_id; // 汇报id
    /**
     * The status codes are held as the strings "1" to "5", so compare them with equals against
     * those strings, not as numbers.
     */
    private String status; // 1=已确定-本人邀请 2=拒绝参与-本人邀请 3=已确定-他人邀请 4=拒绝参与-他人邀请 5=待确定
    private String good_num; // 点赞的用户数量
    private String comment;
    private String read_num;
    /**
     * Boolean wrapper with three states: true, false, or null when never set. Unboxing null into a
     * boolean throws NullPointerException.
     */
    private Boolean is_read;
    /**
     * Both task counts are strings, so a progress figure such as 3 of 5 needs both parsed first.
     */
    private String task_completed_num;
    private String task_total_num;
    private String dateline;



    public DBOtherReportSendMe() {
    }

    public DBOtherReportSendMe(Long id) {
        this.id = id;
    }

    /**
     * Takes all eleven fields in declaration order.
     */
    public DBOtherReportSendMe(Long id, String uid, String work_id, String status, String good_num, String comment, String read_num, Boolean is_read, String task_completed_num, String task_total_num, String dateline) {
        this.id = id;
        this.uid = uid;
        this.work_id = work_id;
        this.status = status;
        this.good_num = good_num;
        this.comment = comment;
        this.read_num = read_num;
        this.is_read = is_read;
        this.task_completed_num = task_completed_num;
        this.task_total_num = task_total_num;
        this.dateline = dateline;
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

    public String getWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGood_num() {
        return good_num;
    }

    public void setGood_num(String good_num) {
        this.good_num = good_num;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRead_num() {
        return read_num;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public Boolean getIs_read() {
        return is_read;
    }

    public void setIs_read(Boolean is_read) {
        this.is_read = is_read;
    }

    public String getTask_completed_num() {
        return task_completed_num;
    }

    public void setTask_completed_num(String task_completed_num) {
        this.task_completed_num = task_completed_num;
    }

    public String getTask_total_num() {
        return task_total_num;
    }

    public void setTask_total_num(String task_total_num) {
        this.task_total_num = task_total_num;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
