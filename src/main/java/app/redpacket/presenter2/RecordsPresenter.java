/*
 * Starts record, username and authorization requests, each through a fresh BaseRequestHelper
 * subclass paired with an inner callback, and forwards results to the RecordsView held by
 * CallbackHolder. Every callback checks isCallbackCleared before touching the inherited callback
 * field, so a result that arrives after the view is cleared is dropped. The records mode is fixed
 * at construction and picks the list endpoint loadRecords uses. requestAlipayAuth returns an
 * AuthStr and confirmAlipayAuth sends a user id and code, and nothing here forces their order.
 */
package app.redpacket.presenter2;

import com.android.volley.DefaultRetryPolicy;

import java.util.HashMap;
import java.util.Map;

import app.redpacket.presenter.CallbackHolder;
import a.k.a.upload.AliAuthHelper;
import a.k.a.upload.AliUserHelper;
import a.k.a.upload.ReceivedRecordHelper;
import a.k.a.upload.SendRecordHelper;
import a.k.a.upload.UnbindAliUserHelper;
import a.k.a.upload.UploadAliAuthHelper;
import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.ResponseCallback;
import app.redpacket.store.RedPacketUrls;

public class RecordsPresenter extends CallbackHolder<RecordsPresenter.RecordsView> {

    /**
     * Each request has a success method and a failure method; failures pass the error code and
     * message through unchanged.
     */
    public interface RecordsView {
        void onRecordsLoaded(Map<String, Object> allDataList);
        void onRecordsFailed(String errorCode, String msg);
        void onAuthRequested(String authStr);
        void onAuthRequestFailed(String errorCode, String msg);
        void onAuthConfirmed();
        void onAuthConfirmFailed(String errorCode, String msg);
        void onUsernameLoaded(String username);
        void onUsernameLoadFailed(String errorCode, String msg);
        void onUsernameConfirmed();
        void onUsernameConfirmFailed(String errorCode, String msg);
    }


    /**
     * Set once in the constructor and never changed, so one presenter serves a single record list.
     */
    private int mode;


    public RecordsPresenter(int recordsMode) {
        mode = recordsMode;
    }

    /**
     * offset and length are handed unchanged to the RedPacketUrls getter for the chosen list.
     */
    public void loadRecords(int offset, int length) {
        BaseRequestHelper<Map<String, Object>> baseRequestHelper;
        String actualUrl;
        // mode 1 loads received records, any other mode loads sent records
        if(mode == 1) {
            baseRequestHelper = new ReceivedRecordHelper();
            baseRequestHelper.setCallback(new RecordsCallback());
            actualUrl = RedPacketUrls.getInstance().getReceivedUrl(offset, length);
        } else {
            baseRequestHelper = new SendRecordHelper();
            baseRequestHelper.setCallback(new RecordsCallback());
            actualUrl = RedPacketUrls.getInstance().getSentUrl(offset, length);
        }
        // Both branches leave a helper with its callback already set, so the GET is issued only
        // after setCallback.
        baseRequestHelper.sendGetRequest(actualUrl);
    }

    /**
     * Sends a DELETE to the same username endpoint that fetchAlipayUsername reads with GET;
     * success reaches onUsernameConfirmed and failure reaches onUsernameConfirmFailed.
     */
    public void fetchUsername() {
        BaseRequestHelper<String> baseRequestHelper = new UnbindAliUserHelper();
        baseRequestHelper.setCallback(new UsernameConfirmCallback());
        baseRequestHelper.sendDeleteRequest("https://api.service.example/api/hongbao/alipay/rp/username");
    }

    /**
     * The Username text from the response reaches onUsernameLoaded, or an empty string if it is
     * absent.
     */
    public void fetchAlipayUsername() {
        BaseRequestHelper<String> baseRequestHelper = new AliUserHelper();
        baseRequestHelper.setCallback(new UsernameCallback());
        baseRequestHelper.sendGetRequest("https://api.service.example/api/hongbao/alipay/rp/username");
    }

    /**
     * The AuthStr from the response reaches onAuthRequested.
     */
    public void requestAlipayAuth() {
        BaseRequestHelper<String> baseRequestHelper = new AliAuthHelper();
        baseRequestHelper.setCallback(new AuthRequestCallback());
        baseRequestHelper.sendGetRequest("https://api.service.example/api/hongbao/alipay/rp/auth-request");
    }

    public void confirmAlipayAuth(String code, String user) {
        BaseRequestHelper<String> baseRequestHelper = new UploadAliAuthHelper();
        baseRequestHelper.setCallback(new AuthConfirmCallback());
        // The first argument, code, goes to auth_code and the second, user, goes to user_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user);
        params.put("auth_code", code);
        // Volley's DefaultRetryPolicy with a 10000 ms first timeout, 3 retries and the default
        // backoff multiplier of 1 grows each timeout by itself: 10, 20, 40, then 80 seconds, over
        // at most four attempts.
        baseRequestHelper.sendWithPolicy(
                "https://api.service.example/api/hongbao/alipay/rp/auth-confirm",
                new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT),
                params
        );
    }


    /**
     * Receives the head, page and list map built by ReceivedRecordHelper or SendRecordHelper,
     * depending on mode.
     */
    private class RecordsCallback implements ResponseCallback<Map<String, Object>> {

        @Override
        public void onSuccess(Map<String, Object> stringObjectMap) {
            deliverRecords(stringObjectMap);
        }

        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onRecordsFailed(errorCode, msg);
        }

        public void deliverRecords(Map<String, Object> allDataList) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onRecordsLoaded(allDataList);
        }
    }

    /**
     * Public, unlike RecordsCallback; it receives the Username text parsed by AliUserHelper.
     */
    public class UsernameCallback implements ResponseCallback<String> {

        @Override
        public void onSuccess(String username) {
            deliverUsernameLoad(username);
        }

        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onUsernameLoadFailed(errorCode, msg);
        }

        public void deliverUsernameLoad(String username) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onUsernameLoaded(username);
        }

    }

    /**
     * The result string is ignored; only the fact of success reaches the view, through
     * onUsernameConfirmed.
     */
    public class UsernameConfirmCallback implements ResponseCallback<String> {
        @Override
        public void onSuccess(String resultStr) {
            deliverUsernameConfirm(resultStr);
        }

        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onUsernameConfirmFailed(errorCode, msg);
        }

        public void deliverUsernameConfirm(String result) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onUsernameConfirmed();
        }
    }

    /**
     * Carries the AuthStr text that AliAuthHelper extracts.
     */
    public class AuthRequestCallback implements ResponseCallback<String> {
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
     * UploadAliAuthHelper reports only an empty string, so delivery calls onAuthConfirmed with no
     * arguments.
     */
    public class AuthConfirmCallback implements ResponseCallback<String> {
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
