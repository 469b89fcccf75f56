/*
 * Sends four requests to the red-packet server, each through a fresh request helper: receive a
 * packet, log an event, and request and confirm payment-account authorization. The three that have
 * a listener relay their result through private inner classes to the AlipayAuthCallback held by
 * CallbackHolder; reportLog attaches none, so its outcome is not reported. Each listener returns
 * early once the callback is cleared and reads the field only when the response arrives, so
 * clearing it also silences requests already sent.
 */
package app.redpacket.presenter2;

import app.redpacket.ResponseCallback;
import app.redpacket.presenter.CallbackHolder;

import a.k.a.upload.AliAuthHelper;
import a.k.a.upload.ReceivePacketHelper;
import a.k.a.upload.StatisticsHelper;
import a.k.a.upload.UploadAliAuthHelper;
import a.k.a.upload.request.BaseRequestHelper;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayAuthRequester extends CallbackHolder<AlipayAuthRequester.AlipayAuthCallback> {

    /**
     * The packet id and receiver nickname are sent as they are, nulls included; a null or empty
     * avatar URL becomes "none".
     */
    public void receiveRedPacket(RedPacketInfo packetInfo) {
        BaseRequestHelper<Map<String, String>> receivePacketHelper = new ReceivePacketHelper();
        receivePacketHelper.setCallback(new ReceiveListener());
        Map<String, String> params = new HashMap<>();
        params.put("ID", packetInfo.redPacketId);
        params.put("Nickname", packetInfo.toNickName);
        String avatar = TextUtils.isEmpty(packetInfo.toAvatarUrl) ? "none" : packetInfo.toAvatarUrl;
        params.put("Avatar", avatar);
        receivePacketHelper.sendPostRequest("https://rpv2.redpacket-api.example/api/hongbao/receive", params);
    }

    /**
     * The body carries the name, the packet id as rpid, and the current epoch time in ms as a
     * string. A JSONException only leaves the body partly filled, and the request is still sent.
     */
    public void reportLog(String name,String id) {
        BaseRequestHelper<String> statisticsHelper = new StatisticsHelper();
        // create a JSON object
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", (Object) name);
            jsonObject.put("rpid", (Object) id);
            jsonObject.put("timestamp", (Object) String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        statisticsHelper.sendJsonRequest("https://rpv2.redpacket-api.example/log", jsonObject);
    }

    public void confirmAuth(String authCode, String userId) {
        BaseRequestHelper<String> aliConfirmHelper = new UploadAliAuthHelper();
        aliConfirmHelper.setCallback(new AlipayConfirmListener());
        Map<String, String> params = new HashMap<String,String>();
        params.put("user_id", userId);
        params.put("auth_code", authCode);
        // The policy passed is Volley's DefaultRetryPolicy with a 10,000 ms initial timeout, up to
        // 3 retries and a backoff multiplier of 1.0. Under it Volley doubles the timeout on each
        // retry: 10 s, 20 s, 40 s, 80 s.
        aliConfirmHelper.sendWithPolicy("https://rpv2.redpacket-api.example/api/hongbao/alipay/rp/auth-confirm",new DefaultRetryPolicy(10000, 3, 1.0F),params);
    }

    /**
     * A GET with no parameters; the server's reply string reaches onAuthRequestSuccess.
     */
    public void requestAuth() {
        BaseRequestHelper<String> aliAuthHelper = new AliAuthHelper();
        aliAuthHelper.setCallback(new AlipayRequestListener());
        aliAuthHelper.sendGetRequest("https://rpv2.redpacket-api.example/api/hongbao/alipay/rp/auth-request");
    }

    private class AlipayRequestListener implements ResponseCallback<String> {
        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onAuthRequestError(errorCode, msg);
        }

        public void handleSuccess(String data) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onAuthRequestSuccess(data);
        }

        @Override
        public void onSuccess(String data) {
            handleSuccess(data);
        }
    }

    /**
     * Delivers the server's reply as a string map to onReceiveSuccess, or the error pair to
     * onReceiveError.
     */
    private class ReceiveListener implements ResponseCallback<Map<String, String>> {
        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onReceiveError(errorCode, msg);
        }

        public void handleSuccess(Map<String, String> data) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onReceiveSuccess(data);
        }

        @Override
        public void onSuccess(Map<String, String> data) {
            handleSuccess(data);
        }
    }

    private class AlipayConfirmListener implements ResponseCallback<String> {
        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onAuthConfirmError(errorCode, msg);
        }

        public void handleSuccess(String data) {
            if (isCallbackCleared()) {
                return;
            }
            // The confirm reply body is dropped; only success is signalled.
            callback.onAuthConfirmSuccess();
        }

        @Override
        public void onSuccess(String data) {
            handleSuccess(data);
        }
    }

    /**
     * One success and one error method for each request that has a listener; reportLog has none.
     */
    public interface AlipayAuthCallback {
        void onAuthRequestSuccess(String data);
        void onAuthConfirmSuccess();
        void onAuthConfirmError(String errorCode, String msg);
        void onAuthRequestError(String errorCode, String msg);
        void onReceiveSuccess(Map<String, String> params);
        void onReceiveError(String errorCode, String msg);
    }
}
