/*
 * Holds a vote record (ID, type code, title, text) and is Serializable. Three factories pick a
 * constructor and stamp a type: createVote 1, replyVote 2, handVote 3.
 */
package com.dalrinor.im2.model.bean;

import java.io.Serializable;

public class Vote implements Serializable {
    private String voteId;
    /*
    1为创建投票，2为回复投票，3为 handVote
    * */
    private int voteType;
    private String title;
    private String text;

    public Vote() {
    }

    public static Vote createVote(String title, String text, String voteId) {
        Vote topic = new Vote(title, text, voteId);
        topic.setVoteType(1);
        return topic;
    }

    /**
     * Uses the two-argument constructor, so text stays null.
     */
    public static Vote handVote(String title, String voteId) {
        Vote topic = new Vote(title, voteId);
        topic.setVoteType(3);
        return topic;
    }

    /**
     * Fills the same fields as createVote; only the type code differs.
     */
    public static Vote replyVote(String title, String text, String voteId) {
        Vote topic = new Vote(title, text, voteId);
        topic.setVoteType(2);
        return topic;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getVoteId() {
        return voteId;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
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

    /**
     * Leaves text null and voteType at 0 until set; 0 is none of the three codes the factories
     * use.
     */
    public Vote(String title, String voteId) {
        this.title = title;
        this.voteId = voteId;
    }

    /**
     * Parameter order title, text, ID matches createVote and replyVote; voteType stays 0 until
     * set.
     */
    public Vote(String title, String text, String voteId) {
        this.title = title;
        this.text = text;
        this.voteId = voteId;
    }
}
