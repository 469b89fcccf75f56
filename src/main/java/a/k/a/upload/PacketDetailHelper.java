/*
 * Turns one packet-detail response into a map of three parts: a header RedPacketInfo, a PageInfo
 * and a list of recipient rows. The header comes from data.Info and its Statistics object, paging
 * from data.RecipientsGroup, and each row from one entry of its List array. Header and rows differ
 * by itemType, which callers use to tell them apart.
 */
package a.k.a.upload;

import com.ralnebex.redpacketsdk.bean.PageInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class PacketDetailHelper extends BaseRequestHelper<HashMap<String, Object>> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(PacketDetailHelper.class.getSimpleName(), jsonData.toString());
        // All three parts are built fresh for each response, so no state carries over between
        // calls.
        RedPacketInfo detailBean = new RedPacketInfo();
        PageInfo pageBean = new PageInfo();
        ArrayList<RedPacketInfo> list = new ArrayList<>();
        HashMap<String, Object> allDataMap = new HashMap<>();
        // data, Info, Statistics and RecipientsGroup must all be JSON objects, because each one is
        // dereferenced right after it is looked up.
        JSONObject data = jsonData.optJSONObject("data");
        detailBean.status = data.optInt("Status");
        JSONObject detailData = data.optJSONObject("Info");
        detailBean.redPacketId = detailData.optString("ID");
        detailBean.redPacketGreeting = detailData.optString("Message");
        detailBean.fromUserId = detailData.optString("SenderDuid");
        detailBean.fromNickName = detailData.optString("SenderNickname");
        detailBean.fromAvatarUrl = detailData.optString("SenderAvatar");
        detailBean.toUserId = detailData.optString("ReceiverDuid");
        detailBean.toNickName = detailData.optString("ReceiverNickname");
        detailBean.toAvatarUrl = detailData.optString("ReceiverAvatar");
        detailBean.redPacketType = detailData.optString("Type");
        JSONObject statisticsData = detailData.optJSONObject("Statistics");
        detailBean.takenCount = statisticsData.optInt("Taken");
        detailBean.totalCount = statisticsData.optInt("Total");
        // The header's moneyAmount holds Statistics.Amount, whereas each row's moneyAmount holds
        // that recipient's own Money.
        detailBean.moneyAmount = statisticsData.optString("Amount");
        detailBean.takenAmount = statisticsData.optString("TakenAmount");
        detailBean.myAmount = statisticsData.optString("MyAmount");
        detailBean.timeLength = statisticsData.optString("TimeLength");
        // 0 marks the header entry, 1 marks a list item
        detailBean.itemType = 0;

        JSONObject listData = data.optJSONObject("RecipientsGroup");
        pageBean.offset = listData.optInt("Offset");
        pageBean.pageSize = listData.optInt("Length");
        JSONArray dataList = listData.optJSONArray("List");
        // Without a List array the list stays empty, but head and page are still delivered.
        if(dataList != null) {
            for(int i = 0; i < dataList.length(); i++) {
                JSONObject dataObj = dataList.optJSONObject(i);
                RedPacketInfo dataBean = new RedPacketInfo();
                dataBean.toUserId = dataObj.optString("UserId");
                dataBean.toNickName = dataObj.optString("Nickname");
                dataBean.moneyAmount = dataObj.optString("Money");
                dataBean.takenDate = dataObj.optString("DateTime");
                dataBean.toAvatarUrl = dataObj.optString("Avatar");
                // optBoolean gives false when IsMaxAmount is missing.
                dataBean.isBest = dataObj.optBoolean("IsMaxAmount");
                // Rows carry no Type of their own, so each one copies the header's type.
                dataBean.redPacketType = detailBean.redPacketType;
                dataBean.itemType = 1;
                list.add(dataBean);
            }
        }
        // Callers read the parts back under the keys head, page and list.
        allDataMap.put("head", detailBean);
        allDataMap.put("page", pageBean);
        allDataMap.put("list", list);

        notifySuccess(allDataMap);
    }
}
