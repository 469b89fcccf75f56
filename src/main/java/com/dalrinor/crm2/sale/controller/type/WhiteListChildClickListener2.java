/*
 * Forwards a tap on a whitelist row's dispatch area to the owner's child-view click listener. It
 * passes the tapped view, the bound WhiteListBiz and its position, and does nothing when no
 * listener is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;

class WhiteListChildClickListener2 implements View.OnClickListener {

    final WhiteListType owner;
    final WhiteListBiz biz;
    final int position;

    WhiteListChildClickListener2(WhiteListType owner, WhiteListBiz biz, int position) {
        this.owner = owner;
        this.biz = biz;
        this.position = position;
    }

    public void onClick(View v) {
        if(owner.onItemChildViewClickListener != null) {
            owner.onItemChildViewClickListener.OnItemChildViewClick(v, biz, position);
        }

    }
}
