package a.k.a.view;

import app.ui.base.BaseView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

/**
 * Advert packet presenter: Ali auth, receiving the packet, and event logs.
 */
public interface RedPacketInfoView<V> extends BaseView<V> {
    void requestAuth();
    void confirmAuth(String authCode, String userId);
    void receiveRedPacket(RedPacketInfo redPacketInfo);
    void reportLog(String eventName, String packetId);
}
