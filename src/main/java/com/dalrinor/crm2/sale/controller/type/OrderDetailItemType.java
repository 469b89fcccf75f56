/*
 * Shows an OrderModel through a CRMOrderView, passing along the mode given to the constructor, and
 * routes taps on that view to the delegate's child-view click listener.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.OrderModel;
import com.dalrinor.crm2.sale.view.CRMOrderView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * @Description: 客户订单列表item
 */
public class OrderDetailItemType extends BaseItemViewType implements ItemViewDelegate<Object> {
    /**
     * Set by the constructor and passed unchanged to CRMOrderView.setData on every bind.
     */
    int mode = 1;

    public OrderDetailItemType(int mode) {
        this.mode = mode;
    }

    @Override
    public void convert(ViewHolder holder, Object obj, final int position) {
        OrderModel orderModel = (OrderModel) obj;
        CRMOrderView crmOrderView = holder.getView(R.id.order_view_detail);
        // The click listener set after this call is attached to order_view_detail only, so taps
        // elsewhere in the row are not reported.
        crmOrderView.setData(orderModel, mode);

        //这个地方可以添加点击事件
        holder.setOnClickListener(R.id.order_view_detail, new OrderDetailChildClickListener(this, obj, position));

    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Matched by runtime type, so order rows can sit beside other item types in the same
        // adapter.
        return item instanceof OrderModel;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_order;
    }
}
