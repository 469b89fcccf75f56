/*
 * Renders an order row in the customer detail list by handing the OrderModel to a CRMOrderView,
 * together with a display mode fixed at construction.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.OrderModel;
import com.dalrinor.crm2.sale.view.CRMOrderView;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class CustomerOrderItemType extends CustomerDetailBaseType implements ItemViewDelegate<Object> {
    /**
     * The initial 1 never survives, because the only constructor assigns the mode.
     */
    int viewMode = 1;

    public CustomerOrderItemType(int mode) {
        this.viewMode = mode;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // The base type's binding runs first, before the order view is filled.
        super.convert(holder, o, position);
        OrderModel item = (OrderModel) o;
        CRMOrderView orderView = holder.getView(R.id.order_view_detail);
        orderView.setData(item, viewMode);
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof OrderModel ;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_order;
    }
}
