/*
 * Carries the receive flow for a red packet: auth request and confirmation, receiving the packet
 * and log reporting are forwarded to an AlipayAuthRequester model, and each model callback is
 * mapped to a SimpleView method. The constructor binds the model to this presenter, and detachView
 * unbinds it.
 */
package app.ui.redpacket;

import app.redpacket.presenter2.AlipayAuthRequester;

import a.k.a.view.RedPacketInfoView;
import a.k.a.view.SimpleView;

import app.ui.base.BasePresenter;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.Map;

public class RedPacketPayPresenter extends BasePresenter<SimpleView> implements
        AlipayAuthRequester.AlipayAuthCallback, RedPacketInfoView<SimpleView> {

    private AlipayAuthRequester payModel;

    public RedPacketPayPresenter() {
        payModel = new AlipayAuthRequester();
        payModel.setCallback(this);
    }

    @Override
    public void requestAuth() {
        payModel.requestAuth();
    }

    @Override
    public void onAuthRequestSuccess(String url) {
        view.onAuthRequestSuccess(url);
    }

    @Override
    public void confirmAuth(String code, String data) {
        payModel.confirmAuth(code, data);
    }

    @Override
    public void onReceiveSuccess(Map<String, String> param) {
        // The ID, MyAmount and LandingPage entries of the result map are passed as ticket, amount
        // and url, in that order.
        String ticket = param.get("ID");
        String amount = param.get("MyAmount");
        String url = param.get("LandingPage");
        view.onAuthConfirmSuccess(ticket, amount, url);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        payModel.clearCallback();
    }

    @Override
    public void onAuthConfirmSuccess() {
        view.onAuthSuccess();
    }

    @Override
    public void receiveRedPacket(RedPacketInfo info) {
        payModel.receiveRedPacket(info);
    }

    @Override
    public void onAuthRequestError(String code, String message) {
        // Both auth error callbacks pass on the model's own code and message unchanged.
        view.onCheckError(code, message);
    }

    @Override
    public void onAuthConfirmError(String code, String message) {
        view.onAuthFailure(code, message);
    }

    @Override
    public void onReceiveError(String code, String message) {
        // error code 60201 has its own view callback
        if (code.equals("60201")) {
            // The 60201 case drops the message, since onAuthorized takes no arguments.
            view.onAuthorized();
        } else {
            view.onOpenError(code, message);
        }
    }

    @Override
    public void reportLog(String url, String method) {
        payModel.reportLog(url, method);
    }

}
