/*
 * Applies one red-packet page response to IntelligentMarketingCardRedPacketListFragment. The
 * fragment's redPackets list mirrors the tail of adapterItems. On success the callback stores
 * identity, rebuilds the packet section of adapterItems, and then updates the pull layout and the
 * empty view. On failure it shows the message and, for a later page, moves the fragment's page
 * back by one.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;
import com.dalrinor.workspace.card.model.http.request.RedPacketListGetRequestModel;

/**
 * Merges one page of red packets into the fragment. adapterItems can hold other entries, with the
 * packets kept at its end.
 */
class RedPacketListCallback implements HttpInterface<CommonListBean<RedPacketBean>> {

    final IntelligentMarketingCardRedPacketListFragment fragment;
    final RedPacketListGetRequestModel request;

    RedPacketListCallback(IntelligentMarketingCardRedPacketListFragment fragment, RedPacketListGetRequestModel request) {
        this.fragment = fragment;
        this.request = request;
    }


    @Override
    public void onSuccess(CommonListBean<RedPacketBean> bean) {
        fragment.identity = bean.getIdentity();
        // Old packets are removed before the merge so adapterItems never holds them twice.
        fragment.adapterItems.removeAll(fragment.redPackets);
        // Unlike the share callbacks, this uses the fragment's current page, not the request's, to
        // decide whether the result is a refresh.
        if (fragment.page == 1) {
            fragment.redPackets.clear();
        }
        fragment.redPackets.addAll(bean.getList());
        // All packets are appended again, so 20 old packets plus 15 new ones puts 35 packets after
        // the other entries.
        fragment.adapterItems.addAll(fragment.redPackets);
        fragment.adapter.notifyDataSetChanged();
        // A null plRedPacket skips the pull-layout and empty-view updates, although the list and
        // adapter have already changed.
        if (fragment.plRedPacket == null) {
            return;
        }

        fragment.plRedPacket.setRefreshComplete();
        fragment.plRedPacket.setLoadMoreComplete();
        if(bean.getList().size()<20){
            fragment.plRedPacket.setLoadMoreEnd();
        }

        if (ListUtils.isEmpty(fragment.redPackets)) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.showIcon(R.drawable.card_intelligent_red_packet_blank);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
        if (fragment.plRedPacket == null) {
            return;
        }
        if (request.getPage_info().getPage() == 1) {
            fragment.plRedPacket.setRefreshComplete();
        } else {
            fragment.page = request.getPage_info().getPage() - 1;
            fragment.plRedPacket.setLoadMoreComplete();
        }
    }
}
