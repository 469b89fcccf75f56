/*
 * Logs the response and passes the ID text found in the data object to notifySuccess, or an empty
 * string if ID is absent.
 */
package a.k.a.upload;

import org.json.JSONObject;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class SendPacketHelper extends BaseRequestHelper<String> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(SendPacketHelper.class.getSimpleName(), jsonData.toString());
        notifySuccess(jsonData.optJSONObject("data").optString("ID"));
    }
}
