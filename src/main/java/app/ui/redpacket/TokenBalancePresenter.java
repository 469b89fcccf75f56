/*
 * Requests a token for the given TokenData through a TokenByMethodPresenter model and passes the
 * resulting signature, or the error code and message, on to an AlertView. setTokenData starts the
 * request rather than storing the data; the model is bound in the constructor and unbound in
 * detachView.
 */
package app.ui.redpacket;

import app.redpacket.presenter2.TokenByMethodPresenter;

import a.k.a.view.AlertView;
import a.k.a.view.RecordView;

import app.ui.base.BasePresenter;

import com.ralnebex.redpacketsdk.bean.TokenData;

public class TokenBalancePresenter extends BasePresenter<AlertView> implements
        TokenByMethodPresenter.TokenView, RecordView<AlertView> {

    private TokenByMethodPresenter balanceModel;

    public TokenBalancePresenter() {
        balanceModel = new TokenByMethodPresenter();
        balanceModel.setCallback(this);
    }

    public void setTokenData(TokenData tokenData) {
        balanceModel.requestTokenByMethod(tokenData);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        balanceModel.clearCallback();
    }

    @Override
    public void onTokenSuccess(String signature) {
        view.onTokenReceived(signature);
    }

    @Override
    public void onTokenFailure(String code, String message) {
        view.onTokenError(code, message);
    }

}
