/*
 * Maps the data object of a status response onto a new RedPacketInfo with ID, Type, Message,
 * GroupId and ReceiverDuid, then passes it to notifySuccess.
 */
package a.k.a.upload;

import android.text.TextUtils;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import org.json.JSONObject;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;

public class RPCheckStatusHelper extends BaseRequestHelper<RedPacketInfo> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(RPCheckStatusHelper.class.getSimpleName(), jsonData.toString());
        JSONObject data = jsonData.optJSONObject("data");
        RedPacketInfo detailBean = new RedPacketInfo();
        detailBean.redPacketId = data.optString("ID");
        detailBean.redPacketType = data.optString("Type");
        detailBean.redPacketGreeting = data.optString("Message");
        detailBean.groupId = data.optString("GroupId");
        detailBean.toUserId = data.optString("ReceiverDuid");
        // A non-empty GroupId replaces the receiver: GroupId g1 with ReceiverDuid u2 leaves
        // toUserId g1, while an empty GroupId keeps u2.
        if(!TextUtils.isEmpty(detailBean.groupId)) {
            detailBean.toUserId = detailBean.groupId;
        }
        notifySuccess(detailBean);
    }
}
