/*
 * Only logs the response body, or a fixed message when the JSON is null; nothing is passed to
 * notifySuccess.
 */
package a.k.a.upload;

import org.json.JSONObject;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class StatisticsHelper extends BaseRequestHelper<String> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(StatisticsHelper.class.getSimpleName(),
                jsonData != null ? jsonData.toString() : "Response is Empty!");
    }

}
