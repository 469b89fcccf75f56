/*
 * Holds the decoded detail of a vote: counters and author data at the top, per-option tallies in
 * vote_detail, settings and option texts in the nested VoteDetailInfo held by content, and a list
 * of VoteComment entries. All accessors read or write one field directly, and setters keep the
 * caller's list or map reference, so mutating what a getter returns changes this object. Unset
 * primitives read as 0 and unset objects as null, so a vote_status of 0 reads the same whether it
 * was sent or absent.
 */
package com.dalrinor.common.http.response.stick;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 当前类注释:投票的详情响应实体类
 * </p>
 *
 */
public class VoteDetailResponse {

    private int read_num;
    private long insert_time;
    private int uid;
    private String group_id;
    /**
     * Holds plain Integer values while vote_detail holds VoteResultDetail objects; vote_anonymous
     * here and anonymouse inside content are separate int fields, and nothing in this class keeps
     * them in step.
     */
    private List<Integer> vote_option;
    private int vote_anonymous;
    private List<VoteResultDetail> vote_detail;
    /**
     * Stored as given; no code here sums the vote_detail entries to fill or check it.
     */
    private int vote_total;
    private int vote_status;        //0未结束 1已结束
    private String title;
    private List<VoteComment> comment;
    private VoteDetailInfo content;
    private int comment_num;
    private List<Integer> actor_detail;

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

    public List<Integer> getVote_option() {
        return vote_option;
    }

    public void setVote_option(List<Integer> vote_option) {
        this.vote_option = vote_option;
    }

    public int getVote_anonymous() {
        return vote_anonymous;
    }

    public void setVote_anonymous(int vote_anonymous) {
        this.vote_anonymous = vote_anonymous;
    }

    public List<VoteResultDetail> getVote_detail() {
        return vote_detail;
    }

    public void setVote_detail(List<VoteResultDetail> vote_detail) {
        this.vote_detail = vote_detail;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VoteComment> getComment() {
        return comment;
    }

    public void setComment(List<VoteComment> comment) {
        this.comment = comment;
    }

    public VoteDetailInfo getContent() {
        return content;
    }

    public void setContent(VoteDetailInfo content) {
        this.content = content;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public List<Integer> getActor_detail() {
        return actor_detail;
    }

    public void setActor_detail(List<Integer> actor_detail) {
        this.actor_detail = actor_detail;
    }

    /**
     * Non-static inner class, so creating one outside an instance method needs an enclosing
     * VoteDetailResponse, as in outer.new VoteComment(). Unlike StickDetailComment, its accessors
     * keep the underscored field names.
     */
    public class VoteComment {

        private int id;
        private int to_comment_id;
        private int uid;
        private String stick_id;
        private String content;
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

        public String getStick_id() {
            return stick_id;
        }

        public void setStick_id(String stick_id) {
            this.stick_id = stick_id;
        }

        public int getTo_comment_id() {
            return to_comment_id;
        }

        public void setTo_comment_id(int to_comment_id) {
            this.to_comment_id = to_comment_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Long getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(Long insert_time) {
            this.insert_time = insert_time;
        }
    }


    /**
     * Static nested, so it can be created without a VoteDetailResponse, as in new
     * VoteDetailResponse.VoteDetailInfo().
     */
    public static class VoteDetailInfo {

        private int anonymouse;
        private long end_time;
        /**
         * Keys are Integer, so lookups must use an int or Integer: options.get(2) finds an entry
         * stored under 2, while options.get("2") returns null.
         */
        private HashMap<Integer, String> options;
        /**
         * Stored as given; nothing in this class compares it with the number of options or
         * selections.
         */
        private int max_selected;

        public int getMax_selected() {
            return max_selected;
        }

        public void setMax_selected(int max_selected) {
            this.max_selected = max_selected;
        }

        public int getAnonymouse() {
            return anonymouse;
        }

        public void setAnonymouse(int anonymouse) {
            this.anonymouse = anonymouse;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public HashMap<Integer, String> getOptions() {
            return options;
        }

        public void setOptions(HashMap<Integer, String> options) {
            this.options = options;
        }
    }


    /**
     * Pairs one int option key, the same type as the keys of VoteDetailInfo.options, with its
     * vote_num; like VoteComment it is non-static and needs an enclosing instance.
     */
    public class VoteResultDetail {
        private int vote_num;
        private int vote_option;

        public int getVote_num() {
            return vote_num;
        }

        public void setVote_num(int vote_num) {
            this.vote_num = vote_num;
        }

        public int getVote_option() {
            return vote_option;
        }

        public void setVote_option(int vote_option) {
            this.vote_option = vote_option;
        }
    }

}
