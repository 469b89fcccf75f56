/*
 * Process-wide registry that maps each Netty channel to its MsgCryptoCodec. Callers store, look up
 * and drop codecs per channel through one lazily created instance.
 */
package com.dalrinor.socketclient.crypto;

import com.dalrinor.socketclient.client.MsgCryptoCodec;

import io.netty.channel.Channel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CryptoManager {

    private static CryptoManager cryptoMgr;

    /**
     * A concurrent map lets channel threads put, get and remove entries without extra locking.
     */
    private Map<Channel, MsgCryptoCodec> msgCryptoCodecMap;

    private CryptoManager() {
        msgCryptoCodecMap = new ConcurrentHashMap<>();
    }

    public static CryptoManager getInstance() {
        if (cryptoMgr == null) {
            synchronized (CryptoManager.class) {
                if (cryptoMgr == null) {
                    cryptoMgr = new CryptoManager();
                }
            }
        }

        return cryptoMgr;
    }

    /**
     * Returns null when no codec was stored for the channel or it has been removed.
     */
    public MsgCryptoCodec getMsgCryptoCodec(Channel channel) {
        return msgCryptoCodecMap.get(channel);
    }

    public void putMsgCryptoCodec(Channel channel, MsgCryptoCodec msgCryptoCodec) {
        msgCryptoCodecMap.put(channel, msgCryptoCodec);
    }

    public void removeMsgCryptoCodec(Channel channel) {
        msgCryptoCodecMap.remove(channel);
    }

}
