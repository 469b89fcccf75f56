package com.ralnebex.redpacketui.alipay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the Alipay auth with the auth info the server gave, off the main thread, and hands the auth
 * code and the Alipay user id back on the main thread. A failed or cancelled auth is only shown as
 * a toast; the callback is not told.
 */
public class AliAuthHelper extends AlipayCall {

    public interface AuthCallback {
        void onAliAuthResult(String authCode, String userId);
    }

    /** Alipay's result_code of a granted auth. */
    private static final String RESULT_CODE_SUCCESS = "200";

    private AuthCallback authCallback;

    public AliAuthHelper(Context context) {
        super(context);
    }

    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    /**
     * The context must be an activity, as the Alipay auth is shown over it.
     */
    public void startAuth(final String authInfo) {
        start(authInfo);
    }

    @Override
    protected Map<String, String> call(Activity activity, String info) {
        return new AuthTask(activity).authV2(info, true);
    }

    @Override
    protected boolean onResult(Map<String, String> result) {
        Map<String, String> fields = parseResult(result.get("result"));
        if (STATUS_SUCCESS.equals(result.get("resultStatus"))
                && RESULT_CODE_SUCCESS.equals(fields.get("result_code"))) {
            if (authCallback != null) {
                authCallback.onAliAuthResult(fields.get("auth_code"), fields.get("user_id"));
            }
            return true;
        }
        return false;
    }

    /**
     * The result is "key=value" pairs joined by '&', e.g. "success=true&result_code=200&auth_code=A&user_id=U".
     */
    private static Map<String, String> parseResult(String resultText) {
        Map<String, String> fields = new HashMap<>();
        if (TextUtils.isEmpty(resultText)) {
            return fields;
        }
        for (String pair : resultText.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                String value = pair.substring(index + 1);
                // Values may come quoted.
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                fields.put(pair.substring(0, index), value);
            }
        }
        return fields;
    }
}
