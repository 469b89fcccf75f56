/*
 * Holds the body of a vote-card message, copied from a Vote bean, and turns it into a one-line
 * preview. toVoteContent copies text, title, vote id and type and attaches the message id. That id
 * is transient, so Java serialization skips it. getDescribe chooses the preview wording from
 * voteType.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.im2.model.bean.Vote;

import java.io.Serializable;

public class DBVoteContent extends DBBasicContent implements Serializable {

    private transient String msgId;
    private String voteId;
    private String title;
    private String text;
    private Integer voteType;

    public DBVoteContent() {
    }

    public DBVoteContent(String msgId) {
        this.msgId = msgId;
    }

    public DBVoteContent(String msgId, String voteId, String title, String text, Integer voteType) {
        this.msgId = msgId;
        this.voteId = voteId;
        this.title = title;
        this.text = text;
        this.voteType = voteType;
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

    /**
     * vote must be non-null; its fields are copied as they are, nulls included.
     */
    public static DBVoteContent toVoteContent(String msgId, Vote vote) {
        DBVoteContent voteContent = new DBVoteContent();
        voteContent.setMsgId(msgId);
        voteContent.setText(vote.getText());
        voteContent.setTitle(vote.getTitle());
        voteContent.setVoteId(vote.getVoteId());
        voteContent.setVoteType(vote.getVoteType());
        return voteContent;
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

    @Override
    public String getDescribe() {
        // Starts as an empty string, so a non-null voteType outside 1 to 3 gives an empty preview.
        String describe = "";
        if (voteType != null){
            // Each case puts a verb and a space before the bare title, with no # markers. For
            // example, voteType 3 with title "Lunch" yields "参与了 Lunch", and a null title prints
            // as "null".
            switch (voteType){
                case 1:
                    describe = "发起了 " + title;
                    break;
                case 2:
                    describe = "回复了 " + title;
                    break;
                case 3:
                    describe = "参与了 " + title;
                    break;
            }
        }else {
            // Only a missing voteType falls back to this generic label.
            describe = "投票";
        }
        return describe;
    }
}
