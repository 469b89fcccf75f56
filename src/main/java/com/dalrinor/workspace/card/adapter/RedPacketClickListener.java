/*
 * Forwards a click on a red-packet row to the owning delegate's item listener with the
 * RedPacketBean and position captured at bind time.
 */
package com.dalrinor.workspace.card.adapter;

import android.view.View;

import com.dalrinor.workspace.card.model.bean.RedPacketBean;

class RedPacketClickListener implements View.OnClickListener {
    final RedPacketItemDelegate owner;
    final RedPacketBean bean;
    final int position;

    RedPacketClickListener(RedPacketItemDelegate owner, RedPacketBean bean, int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Checked at click time; with no listener set, the click does nothing.
        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.OnItemViewClick(bean, position);
        }
    }
}
