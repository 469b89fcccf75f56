package a.k.a.view;

import app.ui.base.BaseView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

public interface RedPacketPageView<V> extends BaseView<V> {

    /**
     * collectStatus and totalMoney are plain ints whose units and values are not defined here.
     */
    void showPageItem(RedPacketInfo redPacketInfo, int collectStatus, int totalMoney);
}
