/*
 * Tap handler for order-select rows. It first reports the bean and position to
 * onItemClickListener, if set, then stores the bean's id as the owner's selectedId and refreshes
 * the whole adapter so every check mark redraws.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;

class OrderSingleClickListener implements View.OnClickListener {
    final OrderSingleSelectItemType owner;
    final OrderSingleBean bean;
    final int position;

    OrderSingleClickListener(OrderSingleSelectItemType owner, OrderSingleBean bean, int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.onItemClickListener != null) {//主要用于Model和position
            owner.onItemClickListener.OnItemViewClick(bean, position);
        }
        owner.selectedId = bean.getId();
        owner.adapter.notifyDataSetChanged();
    }
}
