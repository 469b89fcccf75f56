package a.k.a.view;

/**
 * Send screen, told each step of the send flow. The int codes are the fixed codes the presenter
 * passes; they choose the tip dialog's kind.
 */
public interface LoadingStatusView {
    /** Ali auth info to start the auth with. */
    void onPasswordSubmitted(String authInfo);
    /** The new packet id; payment comes next. */
    void onPasswordSet(String packetId);
    /** The app pay order to pay with. */
    void onVerifyRequested(String orderId, String orderInfo);
    /** Paid; the packet can be sent. */
    void onSendRequested();
    void onCheckOrderError(int code, String message);
    /** Code 60201: auth needed before paying. */
    void onAuthorized();
    void onAuthSuccess();
    void onPacketSent(String packetId);
    void onPayFailed(int code, String message);
    void onPayError(int code, String message);
    void onRequestError(int code, String message);
    void onFailure(int code, String message);
    void onUnknownError(int code, String message);
    void onNotice(int code, String message);
}
