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
        detailBean.j = data.optString("ID");
        detailBean.v = data.optString("Type");
        detailBean.h = data.optString("Message");
        detailBean.t = data.optString("GroupId");
        detailBean.b = data.optString("ReceiverDuid");
        // A non-empty GroupId overwrites the ReceiverDuid value in b, so b holds the group id
        // whenever one is present.
        if(!TextUtils.isEmpty(detailBean.t)) {
            detailBean.b = detailBean.t;
        }
        notifySuccess(detailBean);
    }
}
