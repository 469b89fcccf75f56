/*
 * A JsonObjectRequest that sends a JSONObject body with the headers from TokenProvider.
 * BaseRequestHelper uses it for sendJsonRequest.
 */
package a.k.a.upload.request;

import app.redpacket.store.TokenProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * 封装Volley请求，设置请求头
 */
class HeaderJsonObjectRequest extends JsonObjectRequest {

    final BaseRequestHelper helper;

    HeaderJsonObjectRequest(BaseRequestHelper requestHelper, int postMethod, String url,
                            JSONObject jsonRequest, Response.Listener listener,
                            Response.ErrorListener errorListener) {
        super(postMethod, url, jsonRequest, listener, errorListener);
        this.helper = requestHelper;
    }

    /**
     * Volley reads this when sending, so the headers are those TokenProvider holds at send time.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return TokenProvider.getInstance().getHeaders();
    }
}
