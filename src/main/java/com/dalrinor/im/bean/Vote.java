/*
 * Describes a vote message, with voteType marking creation (1), a comment (2) or a submitted
 * ballot (3). The static factories build with the matching constructor and set that code. The
 * constructors leave it at 0, which matches none of the three.
 */
package com.dalrinor.im.bean;

/**
 * 投票
 */

public class Vote {
    private String voteId;
    //1：创建投票
    //2：投票评论
    //3：提交的投票
    private int voteType;
    private String title;
    private String text;

    public Vote() {
    }

    /**
     * Leaves text null; handVote uses this form.
     */
    public Vote(String title, String voteId) {
        this.title = title;
        this.voteId = voteId;
    }

    public Vote(String title, String text, String voteId) {
        this.title = title;
        this.text = text;
        this.voteId = voteId;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static Vote createVote(String title,String text,String voteId) {
        Vote vote = new Vote(title,text,voteId);
        vote.setVoteType(1);
        return vote;
    }

    public static Vote replyVote(String title,String text,String voteId) {
        Vote vote = new Vote(title,text,voteId);
        vote.setVoteType(2);
        return vote;
    }

    /**
     * A submitted ballot carries no text, so text stays null.
     */
    public static Vote handVote(String title,String voteId) {
        Vote vote = new Vote(title,voteId);
        vote.setVoteType(3);
        return vote;
    }

    @Override
    public String toString() {
        return "Vote{" +
                "voteId='" + voteId + '\'' +
                ", voteType=" + voteType +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
