/*
 * Handles receiving a packet and the two-step authorization around it. unfoldPacket posts the
 * packet ID, nickname and avatar; requestAlipayAuth fetches an AuthStr; confirmAlipayAuth sends a
 * user id and code with a longer retry policy. Each request uses a fresh helper and its own inner
 * callback, which forwards to the UnfoldView held by CallbackHolder and drops the result when
 * isCallbackCleared reports true. Nothing in this class ties the three calls into a fixed order.
 */
package app.redpacket.presenter2;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.HashMap;
import java.util.Map;

import app.redpacket.presenter.CallbackHolder;
import a.k.a.upload.AliAuthHelper;
import a.k.a.upload.ReceivePacketHelper;
import a.k.a.upload.UploadAliAuthHelper;
import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.ResponseCallback;
import app.redpacket.store.LogUtil2;

public class UnfoldPresenter extends CallbackHolder<UnfoldPresenter.UnfoldView> {

    public interface UnfoldView {
        void onUnfoldFailed(String errorCode, String msg);
        void onPacketUnfolded(Map<String, String> result);
        void onAuthRequested(String authStr);
        void onAuthRequestFailed(String errorCode, String msg);
        void onAuthConfirmed();
        void onAuthConfirmFailed(String errorCode, String msg);
    }


    public void unfoldPacket(RedPacketInfo unfoldParams) {
        // The full RedPacketInfo text is logged before the request, so unfoldParams must not be
        // null.
        LogUtil2.log("unfoldPacketParams", unfoldParams.toString());
        BaseRequestHelper<Map<String, String>> baseRequestHelper = new ReceivePacketHelper();
        baseRequestHelper.setCallback(new UnfoldCallback());
        HashMap<String, String> params = new HashMap<>();
        // ID and Nickname are copied as they are, including a null value, which HashMap allows.
        params.put("ID", unfoldParams.redPacketId);
        params.put("Nickname", unfoldParams.toNickName);
        // TextUtils.isEmpty treats null and the empty string alike, so either one sends the
        // literal none as Avatar.
        params.put("Avatar", TextUtils.isEmpty(unfoldParams.toAvatarUrl) ? "none" : unfoldParams.toAvatarUrl);
        // The reply's ID, MyAmount and LandingPage come back as a map through UnfoldCallback.
        baseRequestHelper.sendPostRequest("https://api.service.example/api/hongbao/receive", params);
    }

    public void requestAlipayAuth() {
        BaseRequestHelper<String> baseRequestHelper = new AliAuthHelper();
        baseRequestHelper.setCallback(new AuthRequestCallback());
        baseRequestHelper.sendGetRequest("https://api.service.example/api/hongbao/alipay/rp/auth-request");
    }

    public void confirmAlipayAuth(String code, String user) {
        BaseRequestHelper<String> baseRequestHelper = new UploadAliAuthHelper();
        baseRequestHelper.setCallback(new AuthConfirmCallback());
        HashMap<String, String> params = new HashMap<>();
        // code goes to auth_code and user to user_id, the reverse of the argument order.
        params.put("user_id", user);
        params.put("auth_code", code);
        // Same policy as in RecordsPresenter: a first timeout of 10 s and up to 3 retries, with
        // the timeout doubling each time under multiplier 1.
        baseRequestHelper.sendWithPolicy(
                "https://api.service.example/api/hongbao/alipay/rp/auth-confirm",
                new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT),
                params
        );
    }


    /**
     * Receives the three-entry map built by ReceivePacketHelper; absent keys arrive as empty
     * strings.
     */
    private class UnfoldCallback implements ResponseCallback<Map<String, String>> {

        @Override
        public void onSuccess(Map<String, String> result) {
            deliverUnfold(result);
        }

        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onUnfoldFailed(errorCode, msg);
        }

        public void deliverUnfold(Map<String, String> unpacketBean) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onPacketUnfolded(unpacketBean);
        }
    }

    private class AuthRequestCallback implements ResponseCallback<String> {
        @Override
        public void onSuccess(String authStr) {
            deliverAuthRequest(authStr);
        }

        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onAuthRequestFailed(errorCode, msg);
        }

        public void deliverAuthRequest(String authStr) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onAuthRequested(authStr);
        }
    }

    /**
     * The confirm result is ignored and onAuthConfirmed takes no arguments, since
     * UploadAliAuthHelper reports only an empty string.
     */
    private class AuthConfirmCallback implements ResponseCallback<String> {
        @Override
        public void onSuccess(String resultStr) {
            deliverAuthConfirm(resultStr);
        }

        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onAuthConfirmFailed(errorCode, msg);
        }

        public void deliverAuthConfirm(String result) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onAuthConfirmed();
        }
    }
}
