package a.k.a.view;

import com.ralnebex.redpacketsdk.bean.PageInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.ArrayList;

/**
 * errorCode is an int here, while BaseRequestHelper reports codes as Strings such as "-103", so
 * callers must convert.
 */
public interface RedPacketListView {

    void showListError(int errorCode, String message);

    void showListMessage(String message);

    /**
     * Each list arrives together with its PageInfo.
     */
    void showList(ArrayList<RedPacketInfo> redPacketInfoList, PageInfo pageInfo);

    void showListWithHeader(ArrayList<RedPacketInfo> redPacketInfoList,
                            RedPacketInfo redPacketInfo, PageInfo pageInfo);

    void hideListLoading();

    void showListFailure(int statusType, String message);

    void showListTip(String message);

    void showListWarning(int statusType, String message);

    void showListInfo(int statusType, String message);

    void showListNotice(String title, String message);

    void refreshList();
}
