/*
 * Binds an OrderSingleBean to an order-select row: the order number, the amount, the creator's
 * name with the creation date and, when checking is on, a select icon. The selection lives in
 * selectedId, which OrderSingleClickListener writes before calling notifyDataSetChanged on the
 * adapter held here. Each rebind then marks only the row whose id matches.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * @Description: 客户订单select列表item
 */
public class OrderSingleSelectItemType extends BaseItemViewType implements ItemViewDelegate<OrderSingleBean> {
    MultiItemTypeAdapter adapter;
    Long selectedId;
    /**
     * Only the first constructor sets this; the adapter-only constructor leaves it false, so the
     * select icon is hidden in every row.
     */
    private boolean isCanCheck = false;

    public OrderSingleSelectItemType(boolean isCanCheck, MultiItemTypeAdapter adapter) {
        this.isCanCheck = isCanCheck;
        this.adapter = adapter;
    }

    /**
     * Presets the choice before binding; null means no row is marked.
     */
    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void convert(ViewHolder holder, OrderSingleBean model, final int position) {
        OrderSingleBean orderSingleBean = model;
        holder.setText(R.id.cos_tv_order_no, orderSingleBean.getOrder_no());
        holder.setText(R.id.cos_tv_money, "订单总额  " + StringUtils.decimal(orderSingleBean.getAmount()));
        // The creator line joins the username, a space, the insert time formatted as yyyy.MM.dd
        // and " 创建".
        holder.setText(R.id.cos_tv_create, CrmSaleUtils.getUserDataManager2().getUserInfo(orderSingleBean.getCreate_uid()).getUsername() + " " +
                                            TimeUtils2.formatTimeWithPattern(orderSingleBean.getInsert_time(), "yyyy.MM.dd") + " 创建");

        //这个地方可以添加点击事件
        holder.getConvertView().setOnClickListener(new OrderSingleClickListener(this, model, position));

        ImageView iv_select = holder.getView(R.id.cos_iv_select);
        // Each branch sets visibility, so a reused view does not keep the last row's icon state;
        // with selectedId null no row is marked.
        if (isCanCheck) {
            iv_select.setVisibility(View.VISIBLE);
            if (selectedId != null && selectedId.longValue() == model.getId()) {
                iv_select.setSelected(true);
            } else {
                iv_select.setSelected(false);
            }
        } else {
            iv_select.setVisibility(View.GONE);
        }
    }

    public OrderSingleSelectItemType(MultiItemTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isForViewType(OrderSingleBean item, int position) {
        // Accepts any item, so the adapter must hold only OrderSingleBean items.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_cus_order_select;
    }

}
