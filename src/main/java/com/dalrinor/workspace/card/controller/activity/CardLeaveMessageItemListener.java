/*
 * Handles taps on the leave-message list. A tap marks the tapped message read both locally and
 * through CardChatManager, then opens the chat-permission screen for that message's relation. Long
 * presses are not consumed.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.workspace.card.model.bean.CardLeaveMessage;
import com.dalrinor.workspace.card.model.manager.CardChatManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class CardLeaveMessageItemListener implements MultiItemTypeAdapter.OnItemClickListener {

    final CardLeaveMessageActivity activity;

    CardLeaveMessageItemListener(CardLeaveMessageActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        CardLeaveMessage message = activity.messages.get(position);
        // The message is marked read before the notify so the redrawn row shows its new read
        // state.
        activity.messages.get(position).setRead(true);
        activity.emptyWrapper.notifyDataSetChanged();
        CardChatManager.getInstance().setMessageRead(message.getFromId());
        // relationId is unboxed here, so the message must carry one.
        CardChatPermissionActivity.start(activity, message.getRelationId().longValue());
    }

    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
