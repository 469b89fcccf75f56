/*
 * Turns the data object of a response into a two-entry map for the caller. BillRef becomes tradeNo
 * and OrderInfo becomes orderInfo, each an empty string when absent.
 */
package a.k.a.upload;

import org.json.JSONObject;

import java.util.HashMap;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class RPAliPayInfoHelper extends BaseRequestHelper<HashMap<String, String>> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(RPAliPayInfoHelper.class.getSimpleName(), jsonData.toString());
        JSONObject data = jsonData.optJSONObject("data");
        HashMap<String, String> params = new HashMap<>();
        params.put("tradeNo", data.optString("BillRef"));
        params.put("orderInfo", data.optString("OrderInfo"));
        notifySuccess(params);
    }
}
