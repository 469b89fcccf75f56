/*
 * Binds any String item as the customer detail head text, so every String in the list gets this
 * layout, and makes the row clickable through a CustomerDetailHeadClickListener.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CustomerDetailHeadType implements ItemViewDelegate<Object> {

    OnClickHeaderListener headClickListener = null;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_head;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof String;
    }

    @Override
    public void convert(ViewHolder holder, Object fitem, int position) {
        holder.setText(R.id.tv_crm2_head_info,(String)fitem);
        // The click listener gets this type rather than headClickListener itself, so it receives
        // the owner and not a copy of the current listener.
        holder.itemView.setOnClickListener(new CustomerDetailHeadClickListener(CustomerDetailHeadType.this));
    }

    public void setHeadClickListener(OnClickHeaderListener listener) {
        headClickListener = listener;
    }

    public interface OnClickHeaderListener {
        void onClickHead(View view);
    }

}
