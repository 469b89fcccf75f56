/*
 * Holds a vote's details along with the selections in vote_option, and canVoted decides from these
 * two fields whether another vote is allowed. Every list starts empty and content starts null, so
 * the getters return null only for content or for a list replaced by null. Counts such as
 * vote_total and comment_num are stored as given, not derived from the lists.
 */
package com.dalrinor.im2.model.http.response;

import com.dalrinor.im2.model.bean.StickComment;
import com.dalrinor.im2.model.bean.VoteContent;
import com.dalrinor.im2.model.bean.VoteDetail;

import java.util.ArrayList;
import java.util.List;

public class VoteDetailResponse {
    private int read_num;//阅读量
    private long insert_time;//创建时间
    private long uid;//发起人
    private String group_id;//发送群id
    /**
     * vote_total is not computed from actor_detail.size(), so the two may differ.
     */
    private int vote_total;//参与投票总人数
    /**
     * Only the value 2 blocks voting in canVoted; any other status, including 0, allows it when no
     * option is selected.
     */
    private int vote_status;//投票状态,2时不能投票
    private int comment_num;//评论数量
    private String title;//标题
    /**
     * content is the only reference field left null at construction.
     */
    private VoteContent content;//主体
    private List<VoteDetail> vote_detail = new ArrayList<>();//投票主体内容
    private List<Integer> vote_option = new ArrayList<>();//用户已选中的
    private List<Integer> actor_detail = new ArrayList<>();//投票人员
    private List<StickComment> comment = new ArrayList<>();//评论

    /**
     * True only when no option has been selected and vote_status is not 2: an empty vote_option
     * with status 1 gives true, [3] with status 1 gives false, and an empty list with status 2
     * gives false.
     */
    public boolean canVoted() {
        return vote_option.isEmpty() && vote_status != 2;
    }

    public List<Integer> getActor_detail() {
        return actor_detail;
    }

    public List<StickComment> getComment() {
        return comment;
    }

    public int getComment_num() {
        return comment_num;
    }

    public VoteContent getContent() {
        return content;
    }

    public String getGroup_id() {
        return group_id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public int getRead_num() {
        return read_num;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }

    public List<VoteDetail> getVote_detail() {
        return vote_detail;
    }

    public List<Integer> getVote_option() {
        return vote_option;
    }

    public int getVote_status() {
        return vote_status;
    }

    public int getVote_total() {
        return vote_total;
    }

    public void setActor_detail(List<Integer> actor_detail) {
        this.actor_detail = actor_detail;
    }

    public void setComment(List<StickComment> comment) {
        this.comment = comment;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setContent(VoteContent content) {
        this.content = content;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVote_detail(List<VoteDetail> vote_detail) {
        this.vote_detail = vote_detail;
    }

    /**
     * Passing null here makes canVoted throw NullPointerException, since it calls isEmpty on this
     * list.
     */
    public void setVote_option(List<Integer> vote_option) {
        this.vote_option = vote_option;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }

    public void setVote_total(int vote_total) {
        this.vote_total = vote_total;
    }

    /**
     * content prints last even though it is declared before the lists; title and group_id print
     * inside single quotes.
     */
    @Override
    public String toString() {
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
