/*
 * Sends the send-side red-packet requests: posting a packet, creating an app-pay order, confirming
 * and requesting payment-account authorization, checking pay status, fetching packet info,
 * generating a packet id, and reporting a page view. Each method builds a fresh request helper,
 * and every method except reportPageView attaches a private listener that relays the result to the
 * PacketSenderCallback held by CallbackHolder. Each listener returns early once that callback is
 * cleared. Because they are non-static inner classes, they read the field when the response
 * arrives, so clearCallback also silences requests already in flight.
 */
package app.redpacket.presenter2;

import app.redpacket.ResponseCallback;
import app.redpacket.presenter.CallbackHolder;
import app.redpacket.store.LogUtil2;
import app.redpacket.store.RedPacketUrls;
import app.redpacket.store.TokenPrefs;

import a.k.a.upload.AliAuthHelper;
import a.k.a.upload.AliVerifyPayHelper;
import a.k.a.upload.PacketIdHelper;
import a.k.a.upload.RPAliPayInfoHelper;
import a.k.a.upload.RPCheckStatusHelper;
import a.k.a.upload.SendPacketHelper;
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

public class PacketSender extends CallbackHolder<PacketSender.PacketSenderCallback> {

    /**
     * Null or empty becomes a placeholder: (null, true) gives "[unknown]", ("", false) gives
     * "none", and ("abc", true) gives "abc".
     */
    private String valueOrDefault(String value,boolean isNickname) {

        if (isNickname) {
            return TextUtils.isEmpty(value) ? "[unknown]" : value;
        }else {
            return TextUtils.isEmpty(value) ? "none" : value;
        }

    }

    /**
     * Fields without a placeholder, such as Amount, Message, PayPwd and BillRef, are sent exactly
     * as given, nulls included.
     */
    public void sendPacket(RedPacketInfo packetInfo) {
        LogUtil2.log("SendPacketParams", packetInfo.toString());
        BaseRequestHelper<String> sendPacketHelper = new SendPacketHelper();
        sendPacketHelper.setCallback(new SendPacketListener());
        Map<String, String> params = new HashMap<>();
        params.put("ID", packetInfo.redPacketId);
        params.put("Amount", packetInfo.moneyAmount);
        params.put("Message", packetInfo.redPacketGreeting);
        params.put("PayPwd", packetInfo.payPwd);
        params.put("Nickname", valueOrDefault(packetInfo.fromNickName, true));
        params.put("Avatar", valueOrDefault(packetInfo.fromAvatarUrl, false));
        params.put("BillRef", packetInfo.billRef);

        // chatType 1 takes the recipient branch, and redPacketType must be non-null here because
        // equals is called on it. Type is sent only for "const"; for example, type "avg" sends the
        // recipient fields and no Type key.
        if (packetInfo.chatType == 1) {
            params.put("Recipient", packetInfo.toUserId);
            params.put("RecipientNickname", valueOrDefault(packetInfo.toNickName, true));
            params.put("RecipientAvatar", valueOrDefault(packetInfo.toAvatarUrl, false));
            if (packetInfo.redPacketType.equals("const")) {
                params.put("Type", packetInfo.redPacketType);
            }
        } else {
            // Any other chatType sends GroupId, Count and Type. For example, chatType 2 with
            // totalCount 5 and type "member" sends Count "5" and also adds the three recipient
            // fields.
            params.put("GroupId", packetInfo.groupId);
            params.put("Count", "" + packetInfo.totalCount);
            params.put("Type", packetInfo.redPacketType);
            if (packetInfo.redPacketType.equals("member")) {
                params.put("Recipient", packetInfo.toUserId);
                params.put("RecipientNickname", valueOrDefault(packetInfo.toNickName, true));
                params.put("RecipientAvatar", valueOrDefault(packetInfo.toAvatarUrl, false));
            }
        }
        sendPacketHelper.sendPostRequest("https://rpv2.redpacket-api.example/api/hongbao/send", params);
    }

    /**
     * The amount string is posted unchanged; AppPayOrderListener splits the reply into tradeNo and
     * orderInfo.
     */
    public void requestAppPay(String amount) {
        BaseRequestHelper<HashMap<String, String>> aliPayInfoHelper = new RPAliPayInfoHelper();
        aliPayInfoHelper.setCallback(new AppPayOrderListener());
        Map<String, String> params = new HashMap<>();
        params.put("Amount", amount);
        aliPayInfoHelper.sendPostRequest("https://rpv2.redpacket-api.example/api/hongbao/alipay/rp/app-pay", params);
    }

    public void confirmAuth(String authCode, String userId) {
        BaseRequestHelper<String> aliConfirmHelper = new UploadAliAuthHelper();
        aliConfirmHelper.setCallback(new AuthConfirmListener());
        Map<String, String> params = new HashMap<String,String>();
        params.put("user_id", userId);
        params.put("auth_code", authCode);
        // The policy handed to sendWithPolicy is Volley's DefaultRetryPolicy: a 10,000 ms first
        // timeout, up to 3 retries, and a backoff multiplier of 1.0, under which Volley doubles
        // the timeout on each retry (10 s, 20 s, 40 s, 80 s).
        aliConfirmHelper.sendWithPolicy("https://rpv2.redpacket-api.example/api/hongbao/alipay/rp/auth-confirm",new DefaultRetryPolicy(10000, 3, 1.0F),params);
    }

    /**
     * The helper yields an Integer status, which PayStatusListener judges.
     */
    public void queryPayStatus(String tradeNo) {
        BaseRequestHelper<Integer> verifyPayHelper = new AliVerifyPayHelper();
        verifyPayHelper.setCallback(new PayStatusListener());
        verifyPayHelper.sendGetRequest(RedPacketUrls.getInstance().getPaymentBillUrl(tradeNo));
    }

    /**
     * A plain GET with no parameters; the reply string reaches onAuthRequestSuccess.
     */
    public void requestAuth() {
        BaseRequestHelper<String> aliAuthHelper = new AliAuthHelper();
        aliAuthHelper.setCallback(new AuthRequestListener());
        aliAuthHelper.sendGetRequest("https://rpv2.redpacket-api.example/api/hongbao/alipay/rp/auth-request");
    }

    /**
     * RedPacketUrls builds the check URL from the id, and the helper yields a RedPacketInfo.
     */
    public void fetchPacketInfo(String id) {
        BaseRequestHelper<RedPacketInfo> checkStatusHelper = new RPCheckStatusHelper();
        checkStatusHelper.setCallback(new PacketInfoListener());
        checkStatusHelper.sendGetRequest(RedPacketUrls.getInstance().getCheckUrl(id));
    }

    public void generateRedPacketId() {
        BaseRequestHelper<String> packetIdHelper = new PacketIdHelper();
        packetIdHelper.setCallback(new PacketIdListener());
        // The cast types the null parameter map as Map<String, String>; the reply string is
        // delivered as the new packet id.
        packetIdHelper.sendPostRequest("https://rpv2.redpacket-api.example/api/hongbao/generate-id", (Map<String, String>) null);
    }

    public void reportPageView() {
        BaseRequestHelper<String> statisticsHelper = new StatisticsHelper();
        // create a JSON object
        JSONObject jsonObject = new JSONObject();
        // A JSONException only leaves the body partly filled; the request still goes out.
        try {
            jsonObject.put("name", (Object)"page.view");
            jsonObject.put("url", (Object)"page.send_red_packet");
            // The timestamp is the current epoch time in ms, sent as a string, and device-id is
            // read from TokenPrefs.
            jsonObject.put("timestamp", (Object)("" + System.currentTimeMillis()));
            jsonObject.put("device-id", (Object) TokenPrefs.getInstance().getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        statisticsHelper.sendJsonRequest("https://rpv2.redpacket-api.example/log", jsonObject);
    }

    private class SendPacketListener implements ResponseCallback<String> {
        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onSendError(errorCode, msg);
        }

        public void handleSuccess(String rpId) {
            if (isCallbackCleared()) {
                return;
            }
            // The reply string is passed on as the packet id.
            callback.onSendSuccess(rpId);
        }

        @Override
        public void onSuccess(String data) {
            handleSuccess(data);
        }
    }

    private class AppPayOrderListener implements ResponseCallback<HashMap<String, String>> {
        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onAppPayError(errorCode, msg);
        }

        public void handleSuccess(HashMap<String, String> data) {
            if (isCallbackCleared()) {
                return;
            }
            // HashMap.get gives null for a missing key, and such nulls go to onAppPayOrder
            // unchanged.
            String tradeNo = data.get("tradeNo");
            String orderInfo = data.get("orderInfo");
            callback.onAppPayOrder(tradeNo, orderInfo);
        }

        @Override
        public void onSuccess(HashMap<String, String> data) {
            handleSuccess(data);
        }
    }

    private class PayStatusListener implements ResponseCallback<Integer> {
        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onPayError(errorCode, msg);
        }

        public void handleSuccess(Integer status) {
            if (isCallbackCleared()) {
                return;
            }
            // Only status 1 counts as paid, and status must be non-null, since intValue is called
            // on it. For example, status 0 reaches onPayError("0", ...) with a message meaning not
            // paid or payment failed.
            if (status.intValue() == 1) {
                callback.onPaid(status.intValue());
            } else {
                callback.onPayError(String.valueOf(status), "未支付或支付失败");
            }
        }

        @Override
        public void onSuccess(Integer data) {
            handleSuccess(data);
        }
    }

    private class AuthRequestListener implements ResponseCallback<String> {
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

    private class AuthConfirmListener implements ResponseCallback<String> {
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
            // The confirm reply body is not used; only success is signalled.
            callback.onAuthConfirmSuccess();
        }

        @Override
        public void onSuccess(String data) {
            handleSuccess(data);
        }
    }

    private class PacketInfoListener implements ResponseCallback<RedPacketInfo> {
        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onPacketInfoError(errorCode, msg);
        }

        public void handleSuccess(RedPacketInfo packetInfo) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onPacketFetched(packetInfo);
        }

        @Override
        public void onSuccess(RedPacketInfo data) {
            handleSuccess(data);
        }
    }

    private class PacketIdListener implements ResponseCallback<String> {
        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onGenerateIdError(errorCode, msg);
        }

        public void handleSuccess(String packetId) {
            if (isCallbackCleared()) {
                return;
            }
            // The generate-id reply string is forwarded unchanged as the new id.
            callback.onPacketIdGenerated(packetId);
        }

        @Override
        public void onSuccess(String data) {
            handleSuccess(data);
        }
    }

    /**
     * One success and one error method per request that has a listener; onPayError serves both a
     * failed status query and a status other than 1.
     */
    public interface PacketSenderCallback {
        void onSendSuccess(String rpId);
        void onSendError(String errorCode, String msg);
        void onAuthRequestSuccess(String data);
        void onAuthConfirmSuccess();
        void onAuthConfirmError(String errorCode, String msg);
        void onAuthRequestError(String errorCode, String msg);
        void onPacketIdGenerated(String packetId);
        void onGenerateIdError(String errorCode, String msg);
        void onPacketFetched(RedPacketInfo packetInfo);
        void onPacketInfoError(String errorCode, String msg);
        void onAppPayOrder(String tradeNo, String orderInfo);
        void onAppPayError(String errorCode, String msg);
        void onPaid(int status);
        void onPayError(String errorCode, String msg);
    }
}
