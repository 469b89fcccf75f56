/*
 * Handler for the customer view of a whitelist row: a tap passes the row's WhiteListBiz and
 * adapter position to the owner's onItemClickListener, or does nothing when that listener is null.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;

class WhiteListItemClickListener implements View.OnClickListener {
    final WhiteListItemType owner;
    final WhiteListBiz biz;
    final int position;

    WhiteListItemClickListener(WhiteListItemType owner, WhiteListBiz biz, int position) {
        this.owner = owner;
        this.biz = biz;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.onItemClickListener != null) {//主要用于Model和position
            owner.onItemClickListener.OnItemViewClick(biz, position);
        }
    }
}
