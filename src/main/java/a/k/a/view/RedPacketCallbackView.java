package a.k.a.view;

import app.ui.base.BaseView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

/**
 * Callbacks for a request's start, its success with data, or a string-coded error.
 */
public interface RedPacketCallbackView<V> extends BaseView<V> {

    void onCallbackStart();

    void onCallbackSuccess(RedPacketInfo redPacketInfo);

    void onCallbackError(String code, String message);
}
