/*
 * Body for fetching offline messages. It carries only the given timestamp, stored as updateId.
 */
package com.dalrinor.im.protocol.request;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

/**
 * IMChat协议请求对象
 */
public class IMOfflineMessagePacket extends IMBodyPackage {

    private long updateId;

    /**
     * The timestamp is kept as updateId, which has no getter and is read only by toString.
     */
    public IMOfflineMessagePacket(long timestamp) {
        updateId = timestamp;
    }

    @Override
    public String toString() {
        return "IMOfflineMessagePacket{" +
                "updateId=" + updateId +
                '}';
    }
}
