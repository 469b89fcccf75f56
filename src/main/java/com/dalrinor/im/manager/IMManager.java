/*
 * Base for the IM managers, passing packet sending, acknowledgement packets, connection checks,
 * reconnecting and disconnecting to the SKManager singleton. Subclasses call these protected
 * methods instead of using the socket layer directly.
 */
package com.dalrinor.im.manager;

import com.dalrinor.common.manager.WSManager;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.socketclient.client.SKManager;

public abstract class IMManager extends WSManager {
    protected SKManager manager;

    public IMManager(){
        // Fetched once when the instance is built, and reused for every later call.
        manager = SKManager.getInstance();
    }

    protected void sendPacket(IMHeaderPackage header, IMBodyPackage body, PacketListener listener){
        manager.sendMessage(header, body, listener);
    }

    protected void sendAckPacket(IMHeaderPackage header, IMBodyPackage body){
        manager.sendAckPacket(header, body);
    }

    protected boolean isSocketConnect(){
    return manager.isConnected();
    }

    protected void reConnect(){
        manager.reConnect();
    }
    protected void cutOffSocket(){
        manager.disConnect();
    }


}
