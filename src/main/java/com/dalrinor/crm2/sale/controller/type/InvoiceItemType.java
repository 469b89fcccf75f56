/*
 * Binds an OrderInvoiceBean to the order-relation row layout: the invoice amount, the creator's
 * name from the user data manager, the invoice date as yyyy.MM.dd, the owning order number and
 * approval-status tags. Taps go through InvoiceItemClickListener to this delegate's
 * onItemClickListener, carrying the original item object and its position.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * @Description: crm客户详情-开票的列表item
 */
public class InvoiceItemType extends BaseItemViewType implements ItemViewDelegate<Object> {
    @Override
    public void convert(ViewHolder holder, Object obj, final int position) {
        OrderInvoiceBean bean = (OrderInvoiceBean) obj;
        // Each label is part of its format string, so every TextView shows label and value
        // together, e.g. 开票金额 followed by the amount formatted by StringUtils.decimal.
        holder.setText(R.id.tv_count, String.format("开票金额 %s", StringUtils.decimal(bean.invoice_money)));
        holder.setText(R.id.tv_creator_name, String.format("创建人 %s",
                UserManager.getInstance().getUserDataManager().getMemberName(bean.create_uid)));

        holder.setText(R.id.tv_create_time, String.format("开票时间 %s", TimeUtils2.formatTimeWithPattern(bean.invoice_time, "yyyy.MM.dd")));
        holder.setText(R.id.tv_owner_order, String.format("所属订单 %s", bean.order_no));

        LinearLayout ll_status = holder.getView(R.id.layout_status_tag);
        // approve_status is turned into tag data by CrmSaleUtils.createStatusTags and drawn into
        // the layout_status_tag container.
        TagLayoutUtils.renderTagTexts(CrmSaleUtils.createStatusTags(bean.approve_status), ll_status);
        holder.itemView.setOnClickListener(new InvoiceItemClickListener(this, obj, position));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // The delegate is chosen by runtime type, so it can share a MultiItemTypeAdapter with
        // other item types.
        return item instanceof OrderInvoiceBean;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_order_detail_relation;
    }

}
