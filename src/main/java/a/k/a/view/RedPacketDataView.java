package a.k.a.view;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.HashMap;

/**
 * Detail screen hooks: one packet's detail, a group packet's record map, or an error with a
 * String code.
 */
public interface RedPacketDataView {
    void onPacketDetailSuccess(RedPacketInfo redPacketInfo);
    void onGroupPacketDetailSuccess(HashMap<String, Object> params, String messageDirect,
                                    String nickname, String avatarUrl);
    void onPacketDetailError(String code, String message);
}
