/*
 * Logs the response and reports success with an empty string, so callers learn only that the
 * request succeeded.
 */
package a.k.a.upload;

import org.json.JSONObject;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class UnbindAliUserHelper extends BaseRequestHelper<String> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(UnbindAliUserHelper.class.getSimpleName(), jsonData.toString());
        notifySuccess("");
    }
}
