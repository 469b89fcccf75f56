/*
 * Opens the red packet add screen when the list's add entry is tapped, ignoring the item and its
 * position; it keeps the fragment only to get the Context that builds and starts the intent.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.content.Intent;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.card.controller.activity.RedPacketAddActivity;

class RedPacketAddClickListener implements BaseItemViewType.OnItemViewClickListener {
    final IntelligentMarketingCardRedPacketListFragment fragment;

    RedPacketAddClickListener(IntelligentMarketingCardRedPacketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemViewClick(Object o, int position) {
        Intent intent = new Intent(this.fragment.getContext(), RedPacketAddActivity.class);
        this.fragment.getContext().startActivity(intent);
    }
}
