/*
 * Holds history query parameters (conversation id, updateId and page length) that become the
 * payload of flag 6 packs. The static toHistoryPack helpers call the base buildPack(6, code)
 * directly, so the caller picks the sub-code. The length defaults to QUERY_COUNT unless one is
 * passed.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.socketclient.client.MessagePack;

public class IMHistoryPack extends IMBasicPack {
    /**
     * Default page length of 10, used when no length is given.
     */
    private static final int QUERY_COUNT =10;

    private long updateId;
    private String queryId;//会话ID
    private int length;

    /**
     * The public no-arg constructor leaves queryId null and updateId 0.
     */
    public IMHistoryPack() {
        this.length = QUERY_COUNT;
    }

    private IMHistoryPack(String queryId, long updateId) {
        this.length = QUERY_COUNT;
        this.updateId = updateId;
        this.queryId = queryId;
    }

    private IMHistoryPack(String queryId, long updateId,int length) {
        this.length = length;
        this.updateId = updateId;
        this.queryId = queryId;
    }

    @Override
    public MessagePack buildPack() {
        return null;
    }

    public static MessagePack toHistoryPack(String queryId, long updateId,int code){
        return new IMHistoryPack(queryId,updateId).buildPack(6,code);
    }
    /**
     * Here length is used as passed, for example 20 instead of the default 10.
     */
    public static MessagePack toHistoryPack(String queryId, long updateId,int length,int code){
        return new IMHistoryPack(queryId,updateId,length).buildPack(6,code);
    }

    public int getLength() {
        return length;
    }

    public String getQueryId() {
        return queryId;
    }

    public long getUpdateId() {
        return updateId;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    @Override
    public String toString() {
        return "IMHistoryPack{" +
                "length=" + length +
                ", updateId=" + updateId +
                ", queryId='" + queryId + '\'' +
                '}';
    }
}
