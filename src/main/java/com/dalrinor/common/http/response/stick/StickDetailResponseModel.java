/*
 * Holds the decoded detail of a discussion or notice: counters, author uid, text, participant and
 * confirmation lists, and a list of nested comments. Every accessor reads or writes one field with
 * no checks, and list setters keep the caller's reference, so edits to a returned list change this
 * object. Primitive fields read as 0 when never set, while the list and String fields read as
 * null.
 */
package com.dalrinor.common.http.response.stick;

import java.util.List;

/**
 * <p>
 * 当前类注释:讨论或通知的响应实体类
 * </p>
 *
 */
public class StickDetailResponseModel {
    private int read_num;

    private long insert_time;

    private int uid;

    private String title;

    private List<StickDetailComment> comment;

    private int comment_num;

    private List<String> actor_detail;

    private String content;

    /**
     * 只有confirmed=1时,才能点击通知and未confirm该通知.
     */
    private int confirmed;

    private String group_id;

    private List<String> notice_confirmed;
    private List<String> notice_unconfirmed;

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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<StickDetailComment> getComment() {
        return comment;
    }

    public void setComment(List<StickDetailComment> comment) {
        this.comment = comment;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public List<String> getActor_detail() {
        return actor_detail;
    }

    public void setActor_detail(List<String> actor_detail) {
        this.actor_detail = actor_detail;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This accessor pair is spelled "Comfirmed" while the field is confirmed, so bean-style
     * property names derived from the methods differ from the field name.
     */
    public int getComfirmed() {
        return confirmed;
    }

    public void setComfirmed(int comfirmed) {
        this.confirmed = comfirmed;
    }

    /**
     * The same spelling split applies here: the accessors say notice_comfirmed while the field is
     * notice_confirmed; the unconfirmed pair below matches its field.
     */
    public List<String> getNotice_comfirmed() {
        return notice_confirmed;
    }

    public void setNotice_comfirmed(List<String> notice_comfirmed) {
        this.notice_confirmed = notice_comfirmed;
    }

    public List<String> getNotice_unconfirmed() {
        return notice_unconfirmed;
    }

    public void setNotice_unconfirmed(List<String> notice_unconfirmed) {
        this.notice_unconfirmed = notice_unconfirmed;
    }

    /**
     * Declared non-static, so each comment object needs an enclosing StickDetailResponseModel
     * instance, as in outer.new StickDetailComment(); a static nested class such as VoteDetailInfo
     * has no such need.
     */
    public class StickDetailComment {

        private int id;
        private int to_comment_id;
        private int uid;
        private String stick_id;
        private String content;
        /**
         * Boxed, unlike the outer insert_time, so it reads as null rather than 0 when absent.
         */
        private Long insert_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * These accessor names drop the underscores (Stickid, ToCommentid, Inserttime), so they do
         * not mirror the field names the way the outer class's accessors do.
         */
        public String getStickid() {
            return stick_id;
        }

        public void setStickid(String stick_id) {
            this.stick_id = stick_id;
        }

        public int getToCommentid() {
            return to_comment_id;
        }

        public void setToCommentid(int to_comment_id) {
            this.to_comment_id = to_comment_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Long getInserttime() {
            return insert_time;
        }

        public void setInserttime(Long insert_time) {
            this.insert_time = insert_time;
        }
    }


}
