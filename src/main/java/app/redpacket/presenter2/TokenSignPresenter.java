/*
 * Posts signing parameters, built from TokenData by RedPacketUrls.getSignParams, to the sign
 * endpoint and hands the returned token to the TokenSignView as a signature. RPAuthTokenHelper
 * records the shortened expiry in TokenPrefs before this presenter sees the result.
 */
package app.redpacket.presenter2;

import com.ralnebex.redpacketsdk.bean.TokenData;

import app.redpacket.presenter.CallbackHolder;
import a.k.a.upload.RPAuthTokenHelper;
import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.ResponseCallback;
import app.redpacket.store.RedPacketUrls;

public class TokenSignPresenter extends CallbackHolder<TokenSignPresenter.TokenSignView> {

    public interface TokenSignView {
        void onSignSuccess(String signature);
        void onSignFailure(String errorCode, String msg);
    }

    public void requestToken(TokenData tokenData) {
        BaseRequestHelper<String> baseRequestHelper = new RPAuthTokenHelper();
        baseRequestHelper.setCallback(new TokenSignCallback());
        baseRequestHelper.sendPostRequest(
                "https://api.service.example/token/sign",
                RedPacketUrls.getInstance().getSignParams(tokenData)
        );
    }

    /**
     * The cleared check sits directly in onSuccess with no separate deliver method, and it behaves
     * the same as the other presenters' callbacks.
     */
    private class TokenSignCallback implements ResponseCallback<String> {

        @Override
        public void onSuccess(String signature) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onSignSuccess(signature);
        }

        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onSignFailure(errorCode, msg);
        }
    }
}
