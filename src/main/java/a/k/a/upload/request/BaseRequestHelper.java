/*
 * Builds Volley requests that use this helper as both success and error listener, queues them
 * through RedPacketManager, and turns each reply into a callback. A successful HTTP reply goes
 * onResponse → handleResponse, which checks the body's "code" field. A failed one goes
 * onErrorResponse, which maps the error with ErrorResponseBuilder, notifies the callback, and
 * writes an error log. The error log uses requestUrl, which every build method overwrites. The log
 * therefore names the URL of the request built most recently on this helper, not necessarily the
 * one that failed. setCallback must be called before a reply arrives; otherwise results are
 * dropped.
 */
package a.k.a.upload.request;

import app.redpacket.RedPacketManager;
import app.redpacket.ResponseCallback;
import app.redpacket.store.ErrorLogCache;
import app.redpacket.store.LogUtil2;
import app.redpacket.store.TokenPrefs;
import app.redpacket.store.TokenProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralnebex.redpacketsdk.bean.ErrorLogBean;

import org.json.JSONObject;

import java.util.Map;

public abstract class BaseRequestHelper<T> implements Response.ErrorListener, Response.Listener {

    /**
     * May be null; both notify methods then do nothing.
     */
    private ResponseCallback<T> callback;

    private String requestUrl;

    protected RedPacketJsonRequest buildGetRequest(String url) {
        requestUrl = url;
        return new RedPacketJsonRequest(Request.Method.GET, url,
                null, null, this, this);
    }

    protected RedPacketJsonRequest buildRequestWithPolicy(String url,
                                                          RetryPolicy retryPolicy,
                                                          Map<String, String> params) {
        requestUrl = url;
        return new RedPacketJsonRequest(Request.Method.POST, url,
                retryPolicy, params, this, this);
    }

    protected RedPacketJsonRequest buildPostRequest(String url, Map<String, String> params) {
        requestUrl = url;
        return new RedPacketJsonRequest(Request.Method.POST, url, null, params, this, this);
    }

    /**
     * Builds a POST whose body is the raw JSON string, using a request type that adds the
     * TokenProvider headers.
     */
    protected JsonObjectRequest onError(String url, String jsonStr) {
        requestUrl = url;
        return new HeaderJsonStringRequest(this, Request.Method.POST, url,
                jsonStr, this, this);
    }

    protected JsonObjectRequest buildJsonRequest(String uploadErrorLogUrl, JSONObject jsonObject) {
        requestUrl = uploadErrorLogUrl;
        return new HeaderJsonObjectRequest(this, Request.Method.POST, uploadErrorLogUrl,
                jsonObject, this, this);
    }

    public void setCallback(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    protected void notifySuccess(T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    protected abstract void onJsonSuccess(JSONObject jsonObject);

    /**
     * Uses the DELETE method, with no retry policy (so the default applies) and no params.
     */
    protected RedPacketJsonRequest buildPutRequest(String url) {
        requestUrl = url;
        return new RedPacketJsonRequest(Request.Method.DELETE, url, null, null, this, this);
    }

    /**
     * Every send method passes an empty string as the second argument to addRequest.
     */
    public void sendWithPolicy(String url, RetryPolicy retryPolicy, Map<String, String> params) {
        RedPacketManager.getInstance().addRequest(buildRequestWithPolicy(url, retryPolicy, params), "");
    }

    public void sendStringRequest(String url, String jsonStr) {
        RedPacketManager.getInstance().addRequest(onError(url, jsonStr), "");
    }

    public void sendPostRequest(String url, Map<String, String> params) {
        RedPacketManager.getInstance().addRequest(buildPostRequest(url, params), "");
    }

    public void sendJsonRequest(String uploadErrorLogUrl, JSONObject jsonObject) {
        RedPacketManager.getInstance().addRequest(buildJsonRequest(uploadErrorLogUrl, jsonObject), "");
    }

    /**
     * A body {"code":"1001","message":"x"} gives notifyFailure("1001","x"). A body with no "code"
     * gives "" and also fails. Only "0000" reaches onJsonSuccess.
     */
    public void handleResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            String code = jsonObject.optString("code");
            // The default is used only when the body has no "message" key.
            String message = jsonObject.optString("message", "fallback message");
            if (code.equals("0000")) {
                onJsonSuccess(jsonObject);
            } else {
                LogUtil2.log("RPRequestHelper", jsonObject.toString());
                notifyFailure(code, message);
            }
        } else {
            // A null body is reported with the same -103 code that ErrorResponseBuilder uses for
            // unclassified errors.
            notifyFailure("-103", "好像哪里出了点问题，请稍后再试！");
        }
    }

    public void sendDeleteRequest(String url) {
        RedPacketManager.getInstance().addRequest(buildPutRequest(url), "");
    }

    protected void notifyFailure(String code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    public void sendGetRequest(String url) {
        RedPacketManager.getInstance().addRequest(buildGetRequest(url), "");
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null) {
            LogUtil2.log("RPOriginalHelper", error.toString());
        }
        // Never null; an HTTP status can arrive as an int, and optString turns 401 into "401".
        JSONObject errorJsonObject = ErrorResponseBuilder.buildErrorJson(error);
        LogUtil2.log("RPRequestHelper", errorJsonObject.toString());

        String errorCode = errorJsonObject.optString("code", "-103");
        String errorMessage = errorJsonObject.optString("message", "好像哪里出了点问题，请稍后再试。");

        // Codes -1 and -2 clear the stored token and blank the message before the callback sees
        // them.
        if (errorCode.equals("-1") || errorCode.equals("-2")) {
            TokenPrefs.getInstance().setLmToken("");
            errorMessage = "";
        }

        // The callback is told before the log is written, so an exception thrown in the callback
        // would skip the log.
        notifyFailure(errorCode, errorMessage);

        ErrorLogBean errorLog = ErrorLogCache.getInstance()
                .buildErrorLog("rp.error.be",
                        requestUrl, String.valueOf(System.currentTimeMillis()),
                        errorMessage, TokenProvider.getInstance().getRequestId());

        ErrorLogCache.getInstance().writeLog(errorLog);
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds for RedPacketJsonRequest, whose parseNetworkResponse only yields
        // JSONObject.
        handleResponse((JSONObject) response);
    }

}
