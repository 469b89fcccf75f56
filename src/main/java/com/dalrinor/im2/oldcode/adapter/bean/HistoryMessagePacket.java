/*
 * Request body extending IMBodyPackage that asks for a session's messages newer than updateId,
 * capped at length, with an optional number to skip. The fields have no setters and are set only
 * by the constructors.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

public class HistoryMessagePacket extends IMBodyPackage {
    private String queryId;//!< 会话id
    private long updateId;//!< 表示这次返回比updateId新的消息
    private int length;//!< 要求返回消息的最大数目
    private int skip;//!< 跳过的消息条数

    /**
     * Leaves skip at 0, so no messages are skipped.
     */
    public HistoryMessagePacket(String queryId, long updateId, int length) {
        this.queryId = queryId;
        this.updateId = updateId;
        this.length = length;
    }

    /**
     * Note that skip comes before length here: (id, 10L, 20, 50) skips 20 messages and asks for at
     * most 50.
     */
    public HistoryMessagePacket(String queryId, long updateId, int skip, int length) {
        this.queryId = queryId;
        this.updateId = updateId;
        this.skip = skip;
        this.length = length;
    }

    @Override
    public String toString() {
        return "HistoryMessagePacket{" +
                "queryId ='" + queryId + '\'' +
                ", updateId =" + updateId +
                ", length =" + length +
                ", skip =" + skip +
                '}';
    }
}
