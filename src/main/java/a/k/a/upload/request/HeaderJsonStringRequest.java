/*
 * A JsonObjectRequest whose body is a prebuilt JSON string, sent with the TokenProvider headers.
 * It is used for BaseRequestHelper.sendStringRequest.
 */
package a.k.a.upload.request;

import app.redpacket.store.TokenProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

/**
 * 封装Volley请求，设置请求头
 */
class HeaderJsonStringRequest extends JsonObjectRequest {

    final BaseRequestHelper helper;

    HeaderJsonStringRequest(BaseRequestHelper requestHelper, int postMethod, String errorUrl,
                            String jsonRequest, Response.Listener listener,
                            Response.ErrorListener errorListener) {
        super(postMethod, errorUrl, jsonRequest, listener, errorListener);
        this.helper = requestHelper;
    }

    /**
     * Replaces the JsonObjectRequest default headers with TokenProvider's map.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return TokenProvider.getInstance().getHeaders();
    }
}
