/*
 * Issues GET, POST and DELETE requests with form params and token headers. It parses each reply
 * body as JSON and hands results to the listeners given at construction, which in
 * BaseRequestHelper are the helper itself. Parsing runs in parseNetworkResponse; delivery goes
 * deliverResponse → deliverJson → successListener.
 */
package a.k.a.upload.request;

import app.redpacket.store.ErrorLogCache;
import app.redpacket.store.TokenProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.util.Map;

/**
 * Volley的请求处理类
 */
public class RedPacketJsonRequest extends Request {

    private Map<String, String> params;
    private Response.Listener<JSONObject> successListener;
    private Response.ErrorListener errorListener;

    public RedPacketJsonRequest(int method, String url,
                         RetryPolicy retryPolicy,
                         Map<String, String> params,
                         Response.Listener<JSONObject> successListener,
                         Response.ErrorListener errorListener) {

        // Passes errorListener to the superclass as well, but deliverError below calls the stored
        // copy.
        super(method, url, errorListener);
        if (retryPolicy != null) {
            setRetryPolicy(retryPolicy);
        } else {
            // When no policy is given, the timeout is 30 s with 0 retries and a backoff multiplier
            // of 1.0, so one failure is final.
            setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
        }
        this.params = params;
        this.successListener = successListener;
        this.errorListener = errorListener;
        // Runs on every construction, with the construction time.
        ErrorLogCache.getInstance().shouldUpload(System.currentTimeMillis());
    }

    protected void deliverJson(JSONObject json) {
        successListener.onResponse(json);
    }

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }

    @Override
    protected void deliverResponse(Object response) {
        deliverJson((JSONObject) response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return TokenProvider.getInstance().getHeaders();
    }

    /**
     * Volley form-encodes this map into the body; null, as for GET and DELETE here, sends no body.
     */
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    /**
     * An error that carries a response body reaches the error listener as a plain VolleyError,
     * with that body as its message.
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (volleyError.networkResponse != null) {
            if (volleyError.networkResponse.data != null) {
                volleyError = new VolleyError(new String(volleyError.networkResponse.data));
            }
        }
        return volleyError;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Always decodes as UTF-8, whatever charset the response headers name.
            String jsonStr = new String(response.data, "UTF-8");
            JSONObject json = new JSONObject(jsonStr);
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any decode or JSON failure becomes a ParseError. ErrorResponseBuilder places
            // ParseError in no category, so it ends as "-103".
            return Response.error(new ParseError(e));
        }
    }
}
