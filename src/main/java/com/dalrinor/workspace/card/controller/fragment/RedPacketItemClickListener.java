/*
 * Opens the detail screen for a tapped red packet, passing the bean's id under
 * RedPacketDetailActivity.redIdKey and using the fragment's Context.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.content.Intent;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.card.controller.activity.RedPacketDetailActivity;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;

class RedPacketItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final IntelligentMarketingCardRedPacketListFragment fragment;

    RedPacketItemClickListener(IntelligentMarketingCardRedPacketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemViewClick(Object o, int position) {
        // The cast relies on this listener being attached only to the red packet delegate, which
        // setListeners does.
        RedPacketBean redPacketBean = (RedPacketBean) o;
        Intent intent = new Intent(this.fragment.getContext(), RedPacketDetailActivity.class);
        intent.putExtra(RedPacketDetailActivity.redIdKey, redPacketBean.getId());
        this.fragment.getContext().startActivity(intent);
    }
}
