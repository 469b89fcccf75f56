/*
 * Holds a vote message payload and turns it into a one-line summary. toVoteContent copies a Vote's
 * fields under a given message id, and getDescribe chooses the verb from voteType. msgId is
 * transient, unlike the other fields.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.im2.model.bean.Vote;

public class DBVoteContent  extends DBBasicContent {

    private transient String msgId;
    // 投票Id
    private String voteId;
    // 投票标题
    private String title;
    // 投票说明
    private String text;
    // 1: 投票发起    2: 投票回复    3: 投票参与
    private Integer voteType;

    public DBVoteContent(String msgId) {
        this.msgId = msgId;
    }

    public DBVoteContent(String msgId, String voteId, String title, String text,
            Integer voteType) {
        this.msgId = msgId;
        this.voteId = voteId;
        this.title = title;
        this.text = text;
        this.voteType = voteType;
    }

    public DBVoteContent() {
    }
    @Override
    public String getDescribe() {
        String result = "";
        // Types 1, 2 and 3 put a verb and a space before the title, so type 3 with title "lunch"
        // gives "参与了 lunch". Any other non-null type gives "", and a null title prints as "null".
        if(voteType != null){
            switch (voteType){
                case  1:
                    result += "发起了 " + title;
                    break;
                case  2:
                    result += "回复了 " + title;
                    break;
                case  3:
                    result += "参与了 " + title;
                    break;
            }
        }else{
            // Only a null voteType falls back to the generic label.
            result += "投票";
        }
        return result;
    }



    /**
     * vote must be non-null. Its fields are copied without checks, so a null voteType leads to the
     * generic label.
     */
    public static DBVoteContent toVoteContent(String msgId, Vote vote) {
        DBVoteContent voteContent = new DBVoteContent();
        voteContent.setMsgId(msgId);
        voteContent.setText(vote.getText());
        voteContent.setTitle(vote.getTitle());
        voteContent.setVoteId(vote.getVoteId());
        voteContent.setVoteType(vote.getVoteType());
        return  voteContent;
    }
    public String getMsgId() {
        return this.msgId;
    }
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    public String getVoteId() {
        return this.voteId;
    }
    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getText() {
        return this.text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public Integer getVoteType() {
        return this.voteType;
    }
    public void setVoteType(Integer voteType) {
        this.voteType = voteType;
    }

    @Override
    public String toString() {
        return "DBVoteContent{" +
                "msgId='" + msgId + '\'' +
                ", voteId='" + voteId + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", voteType=" + voteType +
                '}';
    }
}
