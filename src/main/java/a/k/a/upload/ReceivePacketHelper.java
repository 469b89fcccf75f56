/*
 * Copies ID, MyAmount and LandingPage from the response's data object into a new map under the
 * same keys and passes it to notifySuccess. Any absent key maps to an empty string.
 */
package a.k.a.upload;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class ReceivePacketHelper extends BaseRequestHelper<Map<String, String>> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(ReceivePacketHelper.class.getSimpleName(), jsonData.toString());
        Map<String, String> unfoldResult = new HashMap<>();
        JSONObject packetDetail = jsonData.optJSONObject("data");
        unfoldResult.put("ID", packetDetail.optString("ID"));
        unfoldResult.put("MyAmount", packetDetail.optString("MyAmount"));
        unfoldResult.put("LandingPage", packetDetail.optString("LandingPage"));
        notifySuccess(unfoldResult);
    }
}
