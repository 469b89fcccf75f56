package a.k.a.view;

import app.ui.base.BaseView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

public interface RedPacketPageView<V> extends BaseView<V> {
    /**
     * Loads the detail records of the packet, pageSize of them from offset.
     */
    void loadRecords(RedPacketInfo redPacketInfo, int offset, int pageSize);
}
