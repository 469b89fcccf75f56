/*
 * Holds the result payload of a vote: the vote id, its title and a list of result details.
 * getDescribe always returns a fixed label, and getResults hands out the details tagged with this
 * vote id.
 */
package com.dalrinor.im2.model.database.chat.entity;

import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class DBVoteResultContent extends DBBasicContent {
    private String msgId;
    // 投票ID
    private String id;
     // 投票标题
    private String title;
    // 投票结果
    private List<DBVoteResultDetail> result = new ArrayList<>();

    public DBVoteResultContent(String msgId) {
        this.msgId = msgId;
    }

    public DBVoteResultContent(String msgId, String id, String title) {
        this.msgId = msgId;
        this.id = id;
        this.title = title;
    }

    public DBVoteResultContent() {
    }

    @Override
    public String getDescribe() {
        return "[投票结果]";
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DBVoteResultDetail> getResult() {
        return result;
    }

    /**
     * May set null; getResults treats null like an empty list.
     */
    public void setResult(List<DBVoteResultDetail> result) {
        this.result = result;
    }

    /**
     * Stamps each detail with this vote's id in place, logs it, and returns a new list that holds
     * the same objects. With id "v1" and two details, both end up with id "v1"; a null or empty
     * result gives an empty list.
     */
    public List<DBVoteResultDetail> getResults(){
        List<DBVoteResultDetail> list = new ArrayList<>();
        if (result != null && result.size() > 0) {
            for (DBVoteResultDetail detail : result) {
                detail.setId(id);
                list.add(detail);
                LogUtil2.logWarning(" dbVoteResultDetail ==> " + detail);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "DBVoteResultContent{" +
                "msgId='" + msgId + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
