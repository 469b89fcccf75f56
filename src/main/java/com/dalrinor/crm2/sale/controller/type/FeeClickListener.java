/*
 * Forwards a fee row click to the owning FeeListItemType's item-click listener, passing the
 * FeeListBean and position captured at bind time. Nothing happens while no listener is set.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.FeeListBean;

class FeeClickListener implements View.OnClickListener {
    final FeeListItemType owner;
    final FeeListBean bean;
    final int position;

    FeeClickListener(FeeListItemType owner, FeeListBean bean, int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(this.owner.onItemClickListener != null) {
            this.owner.onItemClickListener.OnItemViewClick(this.bean, this.position);
        }
    }
}
