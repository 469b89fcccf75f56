/*
 * Holds the body of a vote-result message: the vote id, its title and a list of per-option result
 * rows, with a fixed preview label. Unlike the sibling content types, msgId here is not transient,
 * so Java serialization keeps it. getResults hands out the rows stamped with this object's id,
 * while getResult returns the stored list itself.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.im2.model.database.chat.entity.DBVoteResultDetail;
import com.telnozo.utils.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBVoteResultContent extends DBBasicContent implements Serializable {
    private String msgId;
    private String id;
    private String title;
    /**
     * Starts as an empty list, but setResult can replace it with null, which getResults handles.
     */
    private List<DBVoteResultDetail> result = new ArrayList<>();

    public DBVoteResultContent() {
    }

    public DBVoteResultContent(String msgId) {
        this.msgId = msgId;
    }

    public DBVoteResultContent(String msgId, String id, String title) {
        this.msgId = msgId;
        this.id = id;
        this.title = title;
    }

    public String getMsgId() {
        return msgId;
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

    public List<DBVoteResultDetail> getResults() {
        // Always returns a new list, empty when result is null or empty. The detail objects inside
        // it are the same ones held in result.
        List<DBVoteResultDetail> details = new ArrayList<>();
        if (result != null && result.size() > 0){
            for (DBVoteResultDetail detail : result){
                // This changes the stored details too, so after the call every row in result
                // carries the current id. For example, with id "v1", each detail's id becomes
                // "v1".
                detail.setId(id);
                details.add(detail);
                // Logs each row at warning level on every call.
                log.w(" dbVoteResultDetail ==> " + detail );
            }
        }
        return details;
    }

    public List<DBVoteResultDetail> getResult() {
        // Raw field with no id stamping; it can be null after setResult(null).
        return result;
    }

    public void setResult(List<DBVoteResultDetail> result) {
        this.result = result;
    }

    @Override
    public String getDescribe() {
        return "[投票结果]";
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
