/*
 * Logs the response and passes the integer Status from its data object to notifySuccess; a missing
 * or non-numeric Status yields 0.
 */
package a.k.a.upload;

import org.json.JSONObject;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class AliVerifyPayHelper extends BaseRequestHelper<Integer> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(AliVerifyPayHelper.class.getSimpleName(), jsonData.toString());
        notifySuccess(jsonData.optJSONObject("data").optInt("Status"));
    }
}
