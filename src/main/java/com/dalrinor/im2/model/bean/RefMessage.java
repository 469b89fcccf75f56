/*
 * Describes a quoted message: its ID, a title, the sender or session ID and the send time. It is
 * Serializable and is built either empty and filled by setters or in one step by the four-argument
 * constructor.
 */
package com.dalrinor.im2.model.bean;

import java.io.Serializable;

public class RefMessage implements Serializable {

    private Long refTime;   //引用的消息发送时间
    private String refUid;  //被引用的发送者 ID 或会话 ID
    private String refTitle; //引用记录的标题
    private String refMsgId; //被引用的消息 ID

    public RefMessage() {
    }

    public String getRefMsgId() {
        return refMsgId;
    }

    public Long getRefTime() {
        return refTime;
    }

    public String getRefTitle() {
        return refTitle;
    }

    public String getRefUid() {
        return refUid;
    }

    public void setRefMsgId(String refMsgId) {
        this.refMsgId = refMsgId;
    }

    public void setRefTime(Long refTime) {
        this.refTime = refTime;
    }

    public void setRefTitle(String refTitle) {
        this.refTitle = refTitle;
    }

    public void setRefUid(String refUid) {
        this.refUid = refUid;
    }

    /**
     * Argument order differs from the field declaration order: message ID, title, uid, then time.
     */
    public RefMessage(String refMsgId, String refTitle, String refUid, Long refTime) {
        this.refMsgId = refMsgId;
        this.refTitle = refTitle;
        this.refUid = refUid;
        this.refTime = refTime;
    }
}
