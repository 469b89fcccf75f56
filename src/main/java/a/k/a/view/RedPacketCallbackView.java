package a.k.a.view;

import app.ui.base.BaseView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

/**
 * Open packet presenter: Ali auth, then unfolding the packet.
 */
public interface RedPacketCallbackView<V> extends BaseView<V> {
    void requestAuthInfo();
    void openRedPacket(RedPacketInfo redPacketInfo);
    void uploadAuthInfo(String authCode, String userId);
}
