package a.k.a.view;

import com.ralnebex.redpacketsdk.bean.PageInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.ArrayList;

/**
 * Record list screen: pages of records, the first page with its header, the Ali auth and bind
 * steps, and their errors. Error codes are ints here; the presenter passes a fixed code.
 */
public interface RedPacketListView {
    /**
     * A further page, with its PageInfo.
     */
    void onRecordsLoaded(ArrayList<RedPacketInfo> redPacketInfoList, PageInfo pageInfo);

    /**
     * The first page, with the header record.
     */
    void onDetailLoaded(ArrayList<RedPacketInfo> redPacketInfoList, RedPacketInfo headInfo,
                        PageInfo pageInfo);

    void showAliAuth(String authInfo);

    void onAliAuthSuccess();

    void onAliBind(String aliAccount);

    void onUnbindSuccess();

    void showError(int code, String message);

    void showBindError(int code, String message);

    void showAuthError(int code, String message);

    void onNoRecordInfo(String code, String message);

    void onRecordLoadError(int code, String message);
}
