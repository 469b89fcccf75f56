/*
 * Turns a received-records response into a map keyed head, page and list: a header RedPacketInfo
 * of totals, a PageInfo and one row RedPacketInfo per entry. An empty data object still yields all
 * three parts, with zeroed totals and an empty list.
 */
package a.k.a.upload;

import com.ralnebex.redpacketsdk.bean.PageInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class ReceivedRecordHelper extends BaseRequestHelper<Map<String, Object>> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(ReceivedRecordHelper.class.getSimpleName(), jsonData.toString());
        PageInfo pageBean = new PageInfo();
        RedPacketInfo detailBean = new RedPacketInfo();
        ArrayList<RedPacketInfo> list = new ArrayList<>();
        Map<String, Object> allDataList = new HashMap<>();
        JSONObject data = jsonData.optJSONObject("data");
        // data must exist; length() counts its keys, so {} takes the else branch and any key at
        // all takes this one.
        if(data.length() > 0) {
            pageBean.offset = data.optInt("Offset");
            pageBean.pageSize = data.optInt("Length");
            pageBean.count = data.optInt("RedpacketCount");
            detailBean.totalMoney = data.optString("TotalAmount");
            // RedpacketCount fills both pageBean.count and detailBean.totalCount.
            detailBean.totalCount = data.optInt("RedpacketCount");
            detailBean.bestCount = data.optInt("MaxRedpacketCount");
            detailBean.itemType = 0;

            // A missing List array leaves the row list empty while header and page keep the parsed
            // totals.
            JSONArray dataList = data.optJSONArray("List");
            if(dataList != null) {
                for(int i = 0; i < dataList.length(); i++) {
                    JSONObject dataObj = dataList.optJSONObject(i);
                    RedPacketInfo dataBean = new RedPacketInfo();
                    // Avatar fills fromAvatarUrl but Nickname fills toNickName, so code reading
                    // these rows must use those two fields.
                    dataBean.fromAvatarUrl = dataObj.optString("Avatar");
                    dataBean.toNickName = dataObj.optString("Nickname");
                    dataBean.moneyAmount = dataObj.optString("Money");
                    dataBean.takenDate = dataObj.optString("DateTime");
                    dataBean.productName = dataObj.optString("ProductName");
                    dataBean.redPacketType = dataObj.optString("Type");
                    // Type is read twice, as text for redPacketType and as a number for status; a
                    // non-numeric Type gives status 0.
                    dataBean.status = dataObj.optInt("Type");
                    dataBean.itemType = 1;
                    list.add(dataBean);
                }
            }
        } else {
            // These defaults stand for a response with no records; totalMoney gets the text 0.00
            // instead of the empty string optString would give.
            detailBean.totalMoney = "0.00";
            detailBean.totalCount = 0;
            detailBean.bestCount = 0;
            detailBean.itemType = 0;
            pageBean.offset = 0;
            pageBean.pageSize = 0;
            pageBean.count = 0;
        }
        allDataList.put("head", detailBean);
        allDataList.put("page", pageBean);
        allDataList.put("list", list);

        notifySuccess(allDataList);
    }
}
