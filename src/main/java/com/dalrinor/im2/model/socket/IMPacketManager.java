/*
 * Base for socket managers, with two ways to hand a MessagePack and its ack flag to IMDispatcher:
 * queued on a given executor, or sent on the calling thread. isNetIn checks whether any network is
 * connected.
 */
package com.dalrinor.im2.model.socket;

import app.log.AppUtils2;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.im2.model.core.IMDispatcher;
import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.socketclient.client.MessagePack;

import java.util.concurrent.ExecutorService;

public abstract class IMPacketManager extends BaseManager {

    boolean isNetIn() {
        return AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance());
    }

    /**
     * Returns at once; the send runs later on the executor, so send order follows that executor's
     * task order.
     */
    void sendPacket(ExecutorService executorService, final MessagePack messagePack, final MessagePacketListener packListener, final boolean isAck) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                IMDispatcher.getInstance().sendPack(isAck, messagePack, packListener);
            }
        });
    }

    /**
     * Sends on the caller's thread and blocks for as long as IMDispatcher.sendPack takes.
     */
    void sendPacket(final MessagePack pack, final MessagePacketListener listener, final boolean isAck) {
        IMDispatcher.getInstance().sendPack(isAck, pack, listener);
    }
}
