/*
 * Requests a signed token for a TokenData through a TokenSignPresenter model and forwards the
 * signature, or the error code and message, to a ToastView. setTokenData starts the request
 * instead of keeping the data; the constructor binds the model's callback to this presenter and
 * detachView releases it.
 */
package app.ui.redpacket;

import app.redpacket.presenter2.TokenSignPresenter;

import a.k.a.view.ReceiveView;
import a.k.a.view.ToastView;

import app.ui.base.BasePresenter;

import com.ralnebex.redpacketsdk.bean.TokenData;

public class TokenPresenter extends BasePresenter<ToastView> implements
        TokenSignPresenter.TokenSignView, ReceiveView<ToastView> {

    private TokenSignPresenter tokenModel;

    public TokenPresenter() {
        tokenModel = new TokenSignPresenter();
        tokenModel.setCallback(this);
    }

    public void setTokenData(TokenData token) {
        tokenModel.requestToken(token);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        tokenModel.clearCallback();
    }

    @Override
    public void onSignSuccess(String signature) {
        view.onTokenReceived(signature);
    }

    @Override
    public void onSignFailure(String code, String message) {
        view.onTokenError(code, message);
    }

}
