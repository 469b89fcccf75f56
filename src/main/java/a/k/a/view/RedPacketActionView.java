package a.k.a.view;

import app.ui.base.BaseView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

/**
 * Send flow presenter: id generation, Ali auth, app payment, its status, and sending.
 */
public interface RedPacketActionView<V> extends BaseView<V> {
    void requestAuth();
    void confirmAuth(String authCode, String userId);
    void reportPageView();
    void sendPacket(RedPacketInfo redPacketInfo);
    void queryPayStatus(String orderId);
    void generateRedPacketId();
    void requestAppPay(String amount);
}
