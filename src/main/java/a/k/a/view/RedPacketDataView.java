package a.k.a.view;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.HashMap;

/**
 * Data screen hooks; errors carry String codes, like the other views.
 */
public interface RedPacketDataView {

    void showData(RedPacketInfo redPacketInfo);
    void showParams(HashMap<String,Object> params, String amount, String packetId, String message);
    void showDataError(String code, String message);
}
