/*
 * Loads the detail of one red packet page by page and shapes the result for a RedPacketDataView.
 * loadRecords saves the packet it was asked about, and onParamsLoaded reads that saved packet to
 * choose among three outcomes by chat type, message direction and packet type.
 */
package app.ui.redpacket;

import app.redpacket.presenter2.PacketParamsFetcher;

import a.k.a.view.RedPacketDataView;
import a.k.a.view.RedPacketPageView;

import app.ui.base.BasePresenter;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class RedPacketListPresenter extends BasePresenter<RedPacketDataView> implements
        PacketParamsFetcher.PacketParamsCallback, RedPacketPageView<RedPacketDataView> {

    private PacketParamsFetcher listModel;

    /**
     * The packet from the latest loadRecords call; onParamsLoaded relies on it being set before a
     * result arrives.
     */
    private RedPacketInfo packetInfo;

    public RedPacketListPresenter() {
        listModel = new PacketParamsFetcher();
        listModel.setCallback(this);
    }

    @Override
    public void loadRecords(RedPacketInfo info, int pageNum, int pageSize) {
        packetInfo = info;
        listModel.fetchPacketParams(packetInfo.redPacketId, info.toUserId, pageNum, pageSize);
    }

    @Override
    public void onParamsLoaded(HashMap<String, Object> params) {
        RedPacketInfo info = packetInfo;
        int type = info.chatType;
        String action = info.messageDirect;
        // For chat type 1, the recipient fields of the list entries are copied onto head one after
        // another, so the last entry's values remain; with two entries, head ends up with the
        // second recipient's name and amount. An empty list leaves head unchanged.
        if (type == 1) {
            RedPacketInfo head = (RedPacketInfo) params.get("head");
            ArrayList<RedPacketInfo> list = (ArrayList<RedPacketInfo>) params.get("list");
            for (int i = 0; i < list.size(); i++) {
                RedPacketInfo temp = list.get(i);
                head.toUserId = temp.toUserId;
                head.toNickName = temp.toNickName;
                head.moneyAmount = temp.moneyAmount;
                head.takenDate = temp.takenDate;
                head.toAvatarUrl = temp.toAvatarUrl;
            }
            head.messageDirect = action;
            view.onPacketDetailSuccess(head);
        } else {
            String packetMode = info.redPacketType;
            // Otherwise, a received packet of mode avg, randpri or member shows head with the
            // saved packet's nickname and avatar. Any other case passes the raw map to the group
            // detail callback.
            if (action.equals("RECEIVE") && (packetMode.equals("avg") ||
                    packetMode.equals("randpri") || packetMode.equals("member"))) {
                RedPacketInfo head = (RedPacketInfo) params.get("head");
                head.messageDirect = action;
                head.toNickName = info.toNickName;
                head.toAvatarUrl = info.toAvatarUrl;
                view.onPacketDetailSuccess(head);
            } else {
                view.onGroupPacketDetailSuccess(params, action, info.toNickName, info.toAvatarUrl);
            }
        }
    }

    @Override
    public void onParamsError(String code, String message) {
        view.onPacketDetailError(code, message);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        listModel.clearCallback();
    }

}
