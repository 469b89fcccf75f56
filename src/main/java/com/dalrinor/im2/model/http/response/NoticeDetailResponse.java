/*
 * Holds a notice's details and derives counts from two Integer lists: confirmedNum and
 * unConfirmedNum give each list's size, and totalNum gives their sum. The confirmed flag is a
 * separate int that isConfirmed reads, and comment_num is stored as given rather than taken from
 * the comment list.
 */
package com.dalrinor.im2.model.http.response;

import com.dalrinor.im2.model.bean.StickComment;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailResponse {
    private int read_num;
    private long insert_time;
    private long uid;
    private String group_id;
    private String content;
    private String id;
    private int confirmed;
    private int comment_num;
    /**
     * comment is not initialised, so getComment returns null until setComment runs, unlike the two
     * lists below, which start empty.
     */
    private List<StickComment> comment;
    /**
     * Setting either list to null makes the count methods that read it throw NullPointerException
     * when they call size().
     */
    private List<Integer> notice_confirmed = new ArrayList<>();
    private List<Integer> notice_unconfirmed = new ArrayList<>();

    /**
     * Counts the entries in notice_confirmed; it does not read the confirmed field.
     */
    public int confirmedNum() {
        return notice_confirmed.size();
    }

    public List<StickComment> getComment() {
        return comment;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public String getContent() {
        return content;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public List<Integer> getNotice_confirmed() {
        return notice_confirmed;
    }

    public List<Integer> getNotice_unconfirmed() {
        return notice_unconfirmed;
    }

    public int getRead_num() {
        return read_num;
    }

    public long getUid() {
        return uid;
    }

    /**
     * True only when confirmed is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isConfirmed() {
        return confirmed == 1;
    }

    public void setComment(List<StickComment> comment) {
        this.comment = comment;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setNotice_confirmed(List<Integer> notice_confirmed) {
        this.notice_confirmed = notice_confirmed;
    }

    public void setNotice_unconfirmed(List<Integer> notice_unconfirmed) {
        this.notice_unconfirmed = notice_unconfirmed;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "NoticeDetailResponse{" +
                "read_num=" + read_num +
                ", insert_time=" + insert_time +
                ", uid=" + uid +
                ", group_id='" + group_id + '\'' +
                ", content='" + content + '\'' +
                ", id='" + id + '\'' +
                ", confirmed=" + confirmed +
                ", comment_num=" + comment_num +
                ", comment=" + comment +
                ", notice_confirmed=" + notice_confirmed +
                ", notice_unconfirmed=" + notice_unconfirmed +
                '}';
    }

    /**
     * Adds both list sizes, so 3 confirmed and 2 unconfirmed give 5; an Integer present in both
     * lists is counted twice.
     */
    public int totalNum() {
        return notice_confirmed.size() + notice_unconfirmed.size();
    }

    /**
     * Read straight from notice_unconfirmed, so it always equals totalNum minus confirmedNum.
     */
    public int unConfirmedNum() {
        return notice_unconfirmed.size();
    }
}
