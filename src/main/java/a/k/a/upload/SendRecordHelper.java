/*
 * Turns a sent-records response into a map keyed head, page and list: a header RedPacketInfo with
 * total money and count, a PageInfo, and one row RedPacketInfo per entry. An empty data object
 * yields a zeroed header and page with an empty list.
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

public class SendRecordHelper extends BaseRequestHelper<Map<String, Object>> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(SendRecordHelper.class.getSimpleName(), jsonData.toString());
        PageInfo pageBean = new PageInfo();
        RedPacketInfo detailBean = new RedPacketInfo();
        ArrayList<RedPacketInfo> list = new ArrayList<>();
        Map<String, Object> allDataList = new HashMap<>();
        JSONObject data = jsonData.optJSONObject("data");
        // data itself must be present; length() counts its keys, so {} takes the else branch.
        if(data.length() > 0) {
            pageBean.offset = data.optInt("Offset");
            pageBean.pageSize = data.optInt("Length");
            // RedpacketCount fills both pageBean.count and detailBean.totalCount.
            pageBean.count = data.optInt("RedpacketCount");
            detailBean.totalMoney = data.optString("TotalAmount");
            detailBean.totalCount = data.optInt("RedpacketCount");
            detailBean.itemType = 0;

            // Without a List array the header keeps the parsed totals and the row list stays
            // empty.
            JSONArray dataList = data.optJSONArray("List");
            if(dataList != null) {
                for(int i = 0; i < dataList.length(); i++) {
                    JSONObject dataObj = dataList.optJSONObject(i);
                    RedPacketInfo dataBean = new RedPacketInfo();
                    dataBean.redPacketType = dataObj.optString("Type");
                    dataBean.moneyAmount = dataObj.optString("Money");
                    dataBean.takenDate = dataObj.optString("DateTime");
                    // Unlike the header, each row carries its own TotalCount and TakenCount, which
                    // read as 0 when absent.
                    dataBean.totalCount = dataObj.optInt("TotalCount");
                    dataBean.takenCount = dataObj.optInt("TakenCount");
                    dataBean.productName = dataObj.optString("ProductName");
                    dataBean.itemType = 1;
                    list.add(dataBean);
                }
            }
        } else {
            // totalMoney defaults to the text 0.00 rather than an empty string, and unlike the
            // received records no bestCount is set.
            detailBean.totalMoney = "0.00";
            detailBean.totalCount = 0;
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
