/*
 * Offline message request that carries an update id, writes it to the warning log and has the base
 * class build it with module 6, command 17.
 */
package com.dalrinor.im2.model.socket.packet;

import app.log.LogUtil2;

import com.dalrinor.socketclient.client.MessagePack;

public class IMOfflinePack extends IMBasicPack {
    /**
     * Zero until the constructor or setUpdateId assigns it.
     */
    private long updateId = 0;

    public IMOfflinePack(long updateId) {
        this.updateId = updateId;
    }

    @Override
    public MessagePack buildPack() {
        LogUtil2.logWarning(" offline time ==> " + this.updateId);
        return super.buildPack(6, 17);
    }

    public long getUpdateId() {
        return updateId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

}
