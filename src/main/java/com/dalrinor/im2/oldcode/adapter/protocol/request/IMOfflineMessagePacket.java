/*
 * Body packet holding one timestamp as updateId; the field is set at construction and read only by
 * toString.
 */
package com.dalrinor.im2.oldcode.adapter.protocol.request;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

public class IMOfflineMessagePacket extends IMBodyPackage {
    private long updateId;

    /**
     * This is the only constructor, so every instance gets an explicit updateId.
     */
    public IMOfflineMessagePacket(long timestamp) {
        this.updateId = timestamp;
    }

    @Override
    public String toString() {
        return "IMOfflineMessagePacket{" +
                "updateId=" + updateId +
                '}';
    }

}
