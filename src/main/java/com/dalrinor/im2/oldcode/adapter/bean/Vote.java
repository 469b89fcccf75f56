/*
 * Holds a vote's id, voteType code, title and text; the class comment lists 1 create, 2 reply and
 * 3 hand. The static factories set that code. createVote sets 1 and replyVote sets 2, both taking
 * title, text and id. handVote sets 3 and takes only title and id, so its text stays null.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import java.io.Serializable;

/**
 * 投票对象
 * voteType: 1 创建投票 ； 2 回复投票 ； 3 出手投票
 */
public class Vote implements Serializable{

    private String voteId;
    private int voteType;
    private String title;
    private String text;

    /**
     * None of the constructors sets voteType, so it stays 0 unless a factory or setVoteType
     * assigns it.
     */
    public Vote(){

    }

    /**
     * Leaves text null. handVote uses this form.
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

    /**
     * createVote and replyVote differ only in the code they set: 1 here and 2 in replyVote.
     */
    public static Vote createVote(String title, String text, String voteId){
        Vote vote = new Vote(title, text, voteId);
        vote.setVoteType(1);
        return vote;
    }

    public static Vote replyVote(String title, String text, String voteId){
        Vote vote = new Vote(title, text, voteId);
        vote.setVoteType(2);
        return vote;
    }

    public static Vote handVote(String title,String voteId){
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
