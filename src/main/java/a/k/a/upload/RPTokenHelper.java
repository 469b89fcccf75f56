/*
 * Reads the token from the data object, stores a shortened expiry in TokenPrefs and passes the
 * token to notifySuccess; the body itself is never logged.
 */
package a.k.a.upload;

import org.json.JSONObject;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;
import app.redpacket.store.TokenPrefs;

public class RPTokenHelper extends BaseRequestHelper<String> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(RPTokenHelper.class.getSimpleName(), "token response received");
        JSONObject data = jsonData.optJSONObject("data");
        String token = data.optString("token");
        // expiry in milliseconds, shortened by a 30-minute margin
        long expires = data.optLong("expiresIn") * 1000 - 30 * 60 * 1000;
        // For example, expiresIn 3600 gives 3,600,000 - 1,800,000 = 1,800,000; an expiresIn below
        // 1800 makes the value negative.
        TokenPrefs.getInstance().setTokenExpiresTime(expires);
        notifySuccess(token);
    }
}
