/*
 * Logs the JSON body of a reply that the base helper has already accepted (code "0000"), then
 * reports success with an empty string as the data.
 */
package a.k.a.upload;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

import org.json.JSONObject;

public class UploadLogHelper extends BaseRequestHelper<String> {
    @Override
    protected void onJsonSuccess(JSONObject jsonObject) {
        LogUtil2.log("UploadLog", jsonObject.toString());
        notifySuccess("");
    }
}
