/*
 * Forwards a tap on a whole whitelist row to the owner's item click listener with the WhiteListBiz
 * and position captured at bind; it does nothing when no listener is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;

class WhiteListItemClickListener2 implements View.OnClickListener {

    final WhiteListType owner;
    final WhiteListBiz biz;
    final int position;

    WhiteListItemClickListener2(WhiteListType owner, WhiteListBiz biz, int position) {
        this.owner = owner;
        this.biz = biz;
        this.position = position;
    }

    public void onClick(View v) {
        if(owner.onItemClickListener != null) {
            owner.onItemClickListener.OnItemViewClick(biz, position);
        }
    }
}
