/*
 * Logs the response and reports success with an empty string; the body's content is not passed on.
 */
package a.k.a.upload;

import org.json.JSONObject;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class UploadAliAuthHelper extends BaseRequestHelper<String> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(UploadAliAuthHelper.class.getSimpleName(), jsonData.toString());
        notifySuccess("");
    }
}
