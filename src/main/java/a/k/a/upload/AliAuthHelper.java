/*
 * Logs the full response, then passes the AuthStr text from its data object to notifySuccess; data
 * must be present.
 */
package a.k.a.upload;

import org.json.JSONObject;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class AliAuthHelper extends BaseRequestHelper<String> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(AliAuthHelper.class.getSimpleName(), jsonData.toString());
        notifySuccess(jsonData.optJSONObject("data").optString("AuthStr"));
    }
}
