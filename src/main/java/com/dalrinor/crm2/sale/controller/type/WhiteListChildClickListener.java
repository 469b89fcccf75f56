/*
 * Handler for the dispatch area of a whitelist row. On tap it passes the clicked view, the
 * WhiteListBiz and the adapter position to the owner's onItemChildViewClickListener, and skips the
 * call when none is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;

class WhiteListChildClickListener implements View.OnClickListener {
    final WhiteListItemType owner;
    final WhiteListBiz biz;
    final int position;

    WhiteListChildClickListener(WhiteListItemType owner, WhiteListBiz biz, int position) {
        this.owner = owner;
        this.biz = biz;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.onItemChildViewClickListener != null) {//主要用于Model和position
            owner.onItemChildViewClickListener.OnItemChildViewClick(view, biz, position);
        }
    }
}
