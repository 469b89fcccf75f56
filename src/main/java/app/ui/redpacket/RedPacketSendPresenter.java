/*
 * Runs the sending of a red packet: it forwards auth, id generation, send, payment and status
 * requests to a PacketSender model and routes the model's callbacks to a LoadingStatusView.
 * sendPacket stores the packet being sent, and the success, fetch and -100 retry paths all read
 * its redPacketId, so sendPacket has to run before those callbacks arrive. Most errors reach the
 * view with a fixed numeric code and only the message.
 */
package app.ui.redpacket;

import android.text.TextUtils;

import app.redpacket.RedPacketManager;
import app.redpacket.presenter2.PacketSender;

import app.ui.base.BasePresenter;

import a.k.a.view.LoadingStatusView;
import a.k.a.view.RedPacketActionView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

public class RedPacketSendPresenter extends BasePresenter<LoadingStatusView> implements
        PacketSender.PacketSenderCallback, RedPacketActionView<LoadingStatusView> {

    private PacketSender sendModel;

    /**
     * Null until sendPacket is called; onPacketFetched, onSendSuccess and the -100 path of
     * onSendError read its id.
     */
    private RedPacketInfo packetInfo;

    public RedPacketSendPresenter() {
        sendModel = new PacketSender();
        sendModel.setCallback(this);
    }

    @Override
    public void requestAuth() {
        sendModel.requestAuth();
    }

    @Override
    public void onAuthRequestSuccess(String url) {
        view.onPasswordSubmitted(url);
    }

    @Override
    public void confirmAuth(String code, String data) {
        sendModel.confirmAuth(code, data);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        sendModel.clearCallback();
    }

    @Override
    public void onPaid(int requestCode) {
        view.onSendRequested();
    }

    @Override
    public void onAuthConfirmSuccess() {
        view.onAuthSuccess();
    }

    @Override
    public void onAuthRequestError(String code, String message) {
        view.onRequestError(1, message);
    }

    @Override
    public void reportPageView() {
        sendModel.reportPageView();
    }

    @Override
    public void sendPacket(RedPacketInfo info) {
        packetInfo = info;
        sendModel.sendPacket(info);
    }

    @Override
    public void queryPayStatus(String url) {
        sendModel.queryPayStatus(url);
    }

    @Override
    public void onAuthConfirmError(String code, String message) {
        view.onFailure(1, message);
    }

    @Override
    public void generateRedPacketId() {
        sendModel.generateRedPacketId();
    }

    @Override
    public void onPacketFetched(RedPacketInfo info) {
        // The view receives the stored packet's id; the fetched info argument is not used.
        view.onPacketSent(packetInfo.redPacketId);
    }

    @Override
    public void requestAppPay(String url) {
        sendModel.requestAppPay(url);
    }

    @Override
    public void onPacketIdGenerated(String packetId) {
        // A listener registered on the shared RedPacketManager is told the new id first, if one
        // exists; the view is notified either way.
        if (RedPacketManager.getInstance().getPacketListener() != null) {
            RedPacketManager.getInstance().getPacketListener().onGenerateRedPacketId(packetId);
        }
        view.onPasswordSet(packetId);
    }

    @Override
    public void onSendSuccess(String data) {
        view.onPacketSent(packetInfo.redPacketId);
    }

    @Override
    public void onPayError(String code, String message) {
        // Payment errors use the code 3, while the other failures here use 1.
        view.onCheckOrderError(3, message);
    }

    @Override
    public void onSendError(String code, String message) {
        // A null or empty code ends here with no view call at all.
        if (!TextUtils.isEmpty(code)) {
            // on -100 the packet info is queried again instead of reporting the error
            if (code.equals("-100")) {
                sendModel.fetchPacketInfo(packetInfo.redPacketId);
            } else {
                view.onUnknownError(1, message);
            }
        }
    }

    @Override
    public void onAppPayOrder(String data, String sign) {
        view.onVerifyRequested(data, sign);
    }

    @Override
    public void onPacketInfoError(String code, String message) {
        // For code 3011, the model's message is replaced by a fixed notice saying that a charged
        // amount will be refunded after 24 hours; every code still ends in onPayError with code 1.
        if (!TextUtils.isEmpty(code) && code.equals("3011")) {
            message = "红包发送失败，若已扣款，24小时后会为您退款。";
        }
        view.onPayError(1, message);
    }

    @Override
    public void onAppPayError(String code, String message) {
        if (code.equals("60201")) {
            view.onAuthorized();
        } else {
            view.onPayFailed(1, message);
        }
    }

    @Override
    public void onGenerateIdError(String code, String message) {
        view.onNotice(1, message);
    }

}
