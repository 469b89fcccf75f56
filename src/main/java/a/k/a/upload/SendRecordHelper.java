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

/**
 * Same head, page and list layout as ReceivedRecordHelper, but without MaxRedpacketCount. list is
 * empty when there are no records.
 */
public class SendRecordHelper extends BaseRequestHelper<Map<String, Object>> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(SendRecordHelper.class.getSimpleName(), jsonData.toString());
        PageInfo pageBean = new PageInfo();
        RedPacketInfo detailBean = new RedPacketInfo();
        ArrayList<RedPacketInfo> list = new ArrayList<>();
        Map<String, Object> allDataList = new HashMap<>();
        JSONObject data = jsonData.optJSONObject("data");
        // An empty data object yields zero counts and a "0.00" total instead of reading fields;
        // data must be non-null.
        if(data.length() > 0) {
            pageBean.offset = data.optInt("Offset");
            pageBean.pageSize = data.optInt("Length");
            // RedpacketCount fills both pageBean.c and detailBean.n.
            pageBean.c = data.optInt("RedpacketCount");
            detailBean.l = data.optString("TotalAmount");
            detailBean.n = data.optInt("RedpacketCount");
            detailBean.s = 0;

            JSONArray dataList = data.optJSONArray("List");
            if(dataList != null) {
                for(int i = 0; i < dataList.length(); i++) {
                    JSONObject dataObj = dataList.optJSONObject(i);
                    RedPacketInfo dataBean = new RedPacketInfo();
                    dataBean.v = dataObj.optString("Type");
                    dataBean.g = dataObj.optString("Money");
                    dataBean.k = dataObj.optString("DateTime");
                    dataBean.n = dataObj.optInt("TotalCount");
                    dataBean.o = dataObj.optInt("TakenCount");
                    dataBean.m = dataObj.optString("ProductName");
                    dataBean.s = 1;
                    list.add(dataBean);
                }
            }
        } else {
            detailBean.l = "0.00";
            detailBean.n = 0;
            detailBean.s = 0;
            pageBean.offset = 0;
            pageBean.pageSize = 0;
            pageBean.c = 0;
        }
        allDataList.put("head", detailBean);
        allDataList.put("page", pageBean);
        allDataList.put("list", list);

        notifySuccess(allDataList);
    }

}
