/*
 * A Serializable bean for one work report: author uid and username, report_time and dateline, the
 * today_work text, an attached file_name, a type, read and comment counts, an average score, and
 * is_read/is_fav flags. It has only constructors, getters and setters, nothing derived or
 * validated, and every field is boxed, so null stands apart from zero or false.
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

public class DBWorkReport implements Serializable{

    /**
     * Null after the no-argument constructor; the one-argument constructor sets only this field.
     */
    private Long id;
    private Long uid;
    /**
     * Both report_time and dateline are plain Long values, and nothing here converts or compares
     * them.
     */
    private Long report_time;
    private String today_work;
    private Integer type;
    private String file_name;
    private Long dateline;
    private String username;
    /**
     * read_num and comment_num are Long, so a missing count is null rather than 0; unboxing a null
     * into a long throws NullPointerException.
     */
    private Long read_num;
    private Long comment_num;
    /**
     * A Long, so only whole numbers can be stored.
     */
    private Long avg_score;
    /**
     * is_read and is_fav are Boolean, so each can be true, false or null; code that unboxes them
     * must handle null first.
     */
    private Boolean is_read;
    private Boolean is_fav;

    public DBWorkReport() {
    }

    public DBWorkReport(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the field order, and every value is assigned as passed without copying
     * or checks.
     */
    public DBWorkReport(Long id, Long uid, Long report_time, String today_work, Integer type, String file_name, Long dateline, String username, Long read_num, Long comment_num, Long avg_score, Boolean is_read, Boolean is_fav) {
        this.id = id;
        this.uid = uid;
        this.report_time = report_time;
        this.today_work = today_work;
        this.type = type;
        this.file_name = file_name;
        this.dateline = dateline;
        this.username = username;
        this.read_num = read_num;
        this.comment_num = comment_num;
        this.avg_score = avg_score;
        this.is_read = is_read;
        this.is_fav = is_fav;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getReport_time() {
        return report_time;
    }

    public void setReport_time(Long report_time) {
        this.report_time = report_time;
    }

    public String getToday_work() {
        return today_work;
    }

    public void setToday_work(String today_work) {
        this.today_work = today_work;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public Long getDateline() {
        return dateline;
    }

    public void setDateline(Long dateline) {
        this.dateline = dateline;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getRead_num() {
        return read_num;
    }

    public void setRead_num(Long read_num) {
        this.read_num = read_num;
    }

    public Long getComment_num() {
        return comment_num;
    }

    public void setComment_num(Long comment_num) {
        this.comment_num = comment_num;
    }

    public Long getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(Long avg_score) {
        this.avg_score = avg_score;
    }

    public Boolean getIs_read() {
        return is_read;
    }

    public void setIs_read(Boolean is_read) {
        this.is_read = is_read;
    }

    public Boolean getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(Boolean is_fav) {
        this.is_fav = is_fav;
    }

}
