package a.k.a.view;

import app.ui.base.BaseView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

/**
 * Callbacks around one red packet action, from start through success or error.
 */
public interface RedPacketActionView<V> extends BaseView<V> {

    void onActionStart();

    void onActionError(String code, String message);

    void onActionSuccess();

    void showRedPacketDetail(RedPacketInfo redPacketInfo);

    void showResult(String result);

    void hideLoading();

    void showHint(String message);
}
