/*
 * Handles opening a single red packet: it forwards auth and unfold requests to an UnfoldPresenter
 * model and turns the model's results into ResultView calls. openRedPacket records the packet's
 * type so that a later unfold failure can be reported by type.
 */
package app.ui.redpacket;

import app.redpacket.presenter2.UnfoldPresenter;

import a.k.a.view.RedPacketCallbackView;
import a.k.a.view.ResultView;

import app.ui.base.BasePresenter;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.Map;

public class RedPacketDetailPresenter extends BasePresenter<ResultView> implements
        UnfoldPresenter.UnfoldView, RedPacketCallbackView<ResultView> {

    private UnfoldPresenter detailModel;

    /**
     * Null until openRedPacket runs; onUnfoldFailed reads it when the error code is 3013.
     */
    private String packetType;

    public RedPacketDetailPresenter() {
        detailModel = new UnfoldPresenter();
        detailModel.setCallback(this);
    }

    @Override
    public void requestAuthInfo() {
        detailModel.requestAlipayAuth();
    }

    @Override
    public void openRedPacket(RedPacketInfo info) {
        detailModel.unfoldPacket(info);
        packetType = info.redPacketType;
    }

    @Override
    public void onAuthRequested(String url) {
        view.showAliAuth(url);
    }

    @Override
    public void uploadAuthInfo(String code, String data) {
        detailModel.confirmAlipayAuth(code, data);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        detailModel.clearCallback();
    }

    @Override
    public void onAuthConfirmed() {
        view.onAliAuthSuccess();
    }

    @Override
    public void onPacketUnfolded(Map<String, String> param) {
        // The ID and MyAmount entries of the result map are passed to the view as ticket and
        // amount.
        String ticket = param.get("ID");
        String amount = param.get("MyAmount");
        view.onOpenSuccess(ticket, amount);
    }

    @Override
    public void onAuthRequestFailed(String errorCode, String errorMessage) {
        // An auth request failure reaches the view as showError with the fixed code 1; the model's
        // code is dropped.
        view.showError(1, errorMessage);
    }

    @Override
    public void onAuthConfirmFailed(String errorCode, String errorMessage) {
        view.showBindError(1, errorMessage);
    }

    @Override
    public void onUnfoldFailed(String errorCode, String errorMessage) {
        // 3013 is reported per packet type; other types get no callback
        if (errorCode.equals("3013")) {
            // The stored type picks the callback: "avg" leads to onMoneyOut and "rand" to
            // onMoneyExpired.
            if (packetType.equals("avg")) {
                view.onMoneyOut();
            } else if (packetType.equals("rand")) {
                view.onMoneyExpired();
            }
        } else if (errorCode.equals("60201")) {
            view.onAuthorizedReceive();
        } else {
            view.onOpenResult(errorCode, errorMessage);
        }
    }
    
}
