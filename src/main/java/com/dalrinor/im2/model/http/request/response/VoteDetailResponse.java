/*
 * Holds one vote's details: counters, author uid, group id, title, status, a VoteContent, and
 * lists of VoteDetail entries, chosen option numbers, actor numbers and StickComment entries. All
 * lists start empty, while content and the strings start null. Only canVoted derives anything,
 * reading vote_option and vote_status together; the other fields are plain stored values.
 */
package com.dalrinor.im2.model.http.request.response;

import com.dalrinor.im2.model.bean.StickComment;
import com.dalrinor.im2.model.bean.VoteContent;
import com.dalrinor.im2.model.bean.VoteDetail;

import java.util.ArrayList;
import java.util.List;

public class VoteDetailResponse {

    private int read_num;
    private long insert_time;
    private long uid;
    private String group_id;
    /**
     * Stored as given and not computed from vote_detail or vote_option.
     */
    private int vote_total;
    private int vote_status;
    private int comment_num;
    private String title;
    /**
     * The lists start empty rather than null, so a fresh object can iterate them with no null
     * checks, though a setter can still replace a list with null.
     */
    private List<VoteDetail> vote_detail = new ArrayList<>();
    /**
     * canVoted relies on this list being non-null; passing null to setVote_option makes canVoted
     * throw NullPointerException.
     */
    private List<Integer> vote_option = new ArrayList<>();
    private List<Integer> actor_detail = new ArrayList<>();
    private List<StickComment> comment = new ArrayList<>();
    /**
     * Unlike the lists, content has no initial value and stays null until setContent is called.
     */
    private VoteContent content;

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

    public int getVote_total() {
        return vote_total;
    }

    public void setVote_total(int vote_total) {
        this.vote_total = vote_total;
    }

    public int getVote_status() {
        return vote_status;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VoteDetail> getVote_detail() {
        return vote_detail;
    }

    public void setVote_detail(List<VoteDetail> vote_detail) {
        this.vote_detail = vote_detail;
    }

    public List<Integer> getVote_option() {
        return vote_option;
    }

    public void setVote_option(List<Integer> vote_option) {
        this.vote_option = vote_option;
    }

    public List<Integer> getActor_detail() {
        return actor_detail;
    }

    public void setActor_detail(List<Integer> actor_detail) {
        this.actor_detail = actor_detail;
    }

    public List<StickComment> getComment() {
        return comment;
    }

    public void setComment(List<StickComment> comment) {
        this.comment = comment;
    }

    public VoteContent getContent() {
        return content;
    }

    public void setContent(VoteContent content) {
        this.content = content;
    }

    // Votable only if the user has not picked an option and the vote is not closed (status 2)
    public boolean canVoted() {
        // Examples: no option chosen with status 0 gives true; no option with status 2 gives
        // false; an option list of [3] gives false whatever the status.
        return vote_option.isEmpty() && vote_status != 2;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with strings wrapped in single quotes.
        return "VoteDetailResponse{" +
                "read_num=" + read_num +
                ", insert_time=" + insert_time +
                ", uid=" + uid +
                ", group_id='" + group_id + '\'' +
                ", vote_total=" + vote_total +
                ", vote_status=" + vote_status +
                ", comment_num=" + comment_num +
                ", title='" + title + '\'' +
                ", vote_detail=" + vote_detail +
                ", vote_option=" + vote_option +
                ", actor_detail=" + actor_detail +
                ", comment=" + comment +
                ", content=" + content +
                '}';
    }
}
