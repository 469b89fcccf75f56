/*
 * Group info request that carries an update id, writes it to the warning log and has the base
 * class build it with module 11, command 2.
 */
package com.dalrinor.im2.model.socket.packet;

import app.log.LogUtil2;

import com.dalrinor.socketclient.client.MessagePack;

public class IMGroupInfoPack extends IMBasicPack{
    /**
     * Zero until the constructor or setUpdateId assigns it.
     */
    private long updateId = 0;

    public IMGroupInfoPack(long updateId){
        this.updateId = updateId;
    }

    @Override
    public MessagePack buildPack() {
        LogUtil2.logWarning(" group time ==> " + this.updateId);
        return super.buildPack(11, 2);
    }

    public long getUpdateId() {
        return updateId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

}
