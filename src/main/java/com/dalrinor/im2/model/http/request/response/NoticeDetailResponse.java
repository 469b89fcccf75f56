/*
 * Holds one notice's details: counters, author uid, group and notice ids, content text, a
 * confirmed flag, a StickComment list and two Integer lists split by confirmation. Besides plain
 * accessors it derives a boolean from confirmed and three counts from the sizes of the two Integer
 * lists, so those counts follow the lists and not the stored read_num or comment_num values.
 */
package com.dalrinor.im2.model.http.request.response;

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
     * Unlike the two lists below, comment starts null and stays null until setComment is called.
     */
    private List<StickComment> comment;

    /**
     * Both lists start empty, so the count methods return 0 on a fresh object; passing null to
     * either setter makes those methods throw NullPointerException.
     */
    private List<Integer> notice_confirmed = new ArrayList<>();
    private List<Integer> notice_unconfirmed = new ArrayList<>();

    public NoticeDetailResponse() {

    }

    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public List<StickComment> getComment() {
        return comment;
    }

    public void setComment(List<StickComment> comment) {
        this.comment = comment;
    }

    public List<Integer> getNotice_confirmed() {
        return notice_confirmed;
    }

    public void setNotice_confirmed(List<Integer> notice_confirmed) {
        this.notice_confirmed = notice_confirmed;
    }

    public List<Integer> getNotice_unconfirmed() {
        return notice_unconfirmed;
    }

    public void setNotice_unconfirmed(List<Integer> notice_unconfirmed) {
        this.notice_unconfirmed = notice_unconfirmed;
    }

    /**
     * Only the exact value 1 counts: confirmed of 0, 2 or -1 all give false.
     */
    public boolean isConfirmed() {
        return confirmed == 1;
    }

    /**
     * Sums the two list sizes; for example 3 confirmed and 2 unconfirmed entries give 5, and a
     * value repeated in a list is counted each time.
     */
    public int totalNum() {
        return notice_confirmed.size() + notice_unconfirmed.size();
    }

    public int confirmedNum() {
        return notice_confirmed.size();
    }

    /**
     * Reads only notice_unconfirmed, so the result does not change when confirmed or read_num is
     * set.
     */
    public int unConfirmedNum() {
        return notice_unconfirmed.size();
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
}
