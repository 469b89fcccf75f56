/*
 * Request body for a history-message query, holding a query id, an update id, a length and an
 * optional skip.
 */
package com.dalrinor.im.bean;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

/**
 * 历史消息请求包,客户端到服务器端
 */
public class HistoryMessagePacket extends IMBodyPackage {

    private String queryId;
    private long updateId;
    private int length;
    private int skip;
    /**
     * skip is not set here and stays 0, so this matches the four-argument form with skip 0.
     */
    public HistoryMessagePacket(String queryId, long updateId, int length) {
        this.queryId = queryId;
        this.updateId = updateId;
        this.length = length;
    }
    /**
     * Takes skip before length in its argument list.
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
