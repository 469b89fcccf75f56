/*
 * Provides a lazily created singleton that answers received packets by setting the header's ack
 * flag to 1 and passing the header, with no body, to the inherited two-argument sendAckPacket; a
 * null header is ignored.
 */
package com.dalrinor.im.manager;

import com.dalrinor.im.protocol.IMHeaderPackage;

/*
    消息应答处理
 */
public class IMAckManager extends IMManager {

    private static volatile IMAckManager instance;

    public static IMAckManager getInstance() {
        if (instance == null) {
            synchronized (IMAckManager.class) {
                if (instance == null) {
                    instance = new IMAckManager();
                }
            }
        }
        return instance;
    }

    private IMAckManager() {
    }

    /**
     * 发送 ack 应答
     */
    public void sendAckPacket(IMHeaderPackage headerPackage) {
        if (headerPackage != null) {
            // The flag is set on the caller's header object itself, so the caller sees the change
            // after this call.
            headerPackage.setAck(1);
            sendAckPacket(headerPackage, null);
        }
    }

}
