package a.k.a.view;

import app.ui.base.BaseView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

/**
 * Screen contract for one red packet's details; error codes arrive as strings.
 */
public interface RedPacketInfoView<V> extends BaseView<V> {

    void showLoading();

    void showError(String code, String message);

    void showRedPacketInfo(RedPacketInfo redPacketInfo);

    void showMessage(String title, String message);
}
