/*
 * Base delegate for customer detail rows: its convert makes the whole row report its item and
 * position to the listener, and subclasses supply the layout and the type check.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public abstract class CustomerDetailBaseType implements ItemViewDelegate<Object> {

    private OnItemHoldViewClickListener clickListener;

    public void setClickListener(OnItemHoldViewClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        holder.itemView.setOnClickListener((View view) -> {
            // The listener is read at click time, so a listener set after binding still gets taps.
            if (clickListener != null) clickListener.onClickItem(t, position);
        });
    }

    public interface OnItemHoldViewClickListener<T> {
        void onClickItem(T t, int position);
    }
}
