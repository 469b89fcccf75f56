/*
 * Requests a token from one of two endpoints, chosen by tokenData.authMethod, and posts parameters
 * built by RedPacketUrls.getAuthParams. It reports the token or an error to the TokenView.
 * RPTokenHelper stores the shortened expiry in TokenPrefs before the token reaches the view.
 */
package app.redpacket.presenter2;

import com.ralnebex.redpacketsdk.bean.TokenData;

import app.redpacket.presenter.CallbackHolder;
import a.k.a.upload.RPTokenHelper;
import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.ResponseCallback;
import app.redpacket.store.RedPacketUrls;

public class TokenByMethodPresenter extends CallbackHolder<TokenByMethodPresenter.TokenView> {

    public interface TokenView {
        void onTokenSuccess(String token);
        void onTokenFailure(String errorCode, String msg);
    }


    public void requestTokenByMethod(TokenData tokenData) {
        BaseRequestHelper<String> baseRequestHelper = new RPTokenHelper();
        baseRequestHelper.setCallback(new TokenCallback());
        // Only the two method strings below pick a URL; for any other value actualUrl is still
        // null when the request is sent. equals is called on tokenData.authMethod, so it must be non-null.
        String actualUrl = null;
        // The match is exact and case-sensitive, so a lower-case variant of either string selects
        // neither branch.
        if(tokenData.authMethod.equals("AUTH_METHOD_EASEMOB")) {
            actualUrl = "https://api.service.example/token/easemob";
        } else if(tokenData.authMethod.equals("AUTH_METHOD_YTX")) {
            actualUrl = "https://api.service.example/token/ronglian";
        }
        // The body comes from the same tokenData that chose the URL, turned into parameters by
        // RedPacketUrls.
        baseRequestHelper.sendPostRequest(actualUrl, RedPacketUrls.getInstance().getAuthParams(tokenData));
    }


    /**
     * Success and failure both return early when isCallbackCleared is true, so a cleared view gets
     * neither.
     */
    private class TokenCallback implements ResponseCallback<String> {

        @Override
        public void onSuccess(String token) {
            deliverToken(token);
        }

        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onTokenFailure(errorCode, msg);
        }

        public void deliverToken(String token) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onTokenSuccess(token);
        }
    }
}
