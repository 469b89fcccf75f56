/*
 * Maps a Volley error to a JSON object with "code" and "message" fields for
 * BaseRequestHelper.onErrorResponse. The checks run in a fixed order: timeout, then server/auth,
 * then network, then anything else. A null error matches no instanceof test and so ends as "-103".
 */
package a.k.a.upload.request;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponseBuilder {

    public static JSONObject buildErrorJson(VolleyError volleyError) {
        JSONObject jsonObject = new JSONObject();
        String message;
        // On JSONException the object is returned as far as it was filled.
        try {

            if (volleyError instanceof TimeoutError) {
                jsonObject.put("code", "-100");
                message = "服务器太忙或请求超时";
            } else if (isServerOrAuthError(volleyError)) {
                // Returns the server result directly, skipping the shared message put below.
                return buildServerErrorJson(volleyError);
            } else if (isNetworkError(volleyError)) {
                jsonObject.put("code", "-101");
                message = "未连接到网络，请稍后重试";
            } else {
                jsonObject.put("code", "-103");
                message = "好像哪里出了点问题，请稍后再试。";
            }
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private static boolean isNetworkError(VolleyError volleyError) {
        return volleyError instanceof com.android.volley.NetworkError;
    }

    private static boolean isServerOrAuthError(VolleyError volleyError) {
        return volleyError instanceof com.android.volley.ServerError
                || volleyError instanceof com.android.volley.AuthFailureError;
    }

    /**
     * With a response, the code is the HTTP status as an int, for example 500. If getMessage()
     * returns null, org.json's put removes the "message" key, so the caller falls back to its
     * default text. Without a response, the code is "-102".
     */
    private static JSONObject buildServerErrorJson(VolleyError error) {
        JSONObject result = new JSONObject();
        String message;
        try {
            if (error.networkResponse != null) {
                result.put("code", error.networkResponse.statusCode);
                message = error.getMessage();
            } else {
                result.put("code", "-102");
                message = "连接服务器失败";
            }
            result.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
