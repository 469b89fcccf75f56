/*
 * Binds a refund row of a sales contract from an OrderRefundBean, using the same layout and view
 * ids as OrderReceiveType with different labels. The row shows the refund amount, the creator name
 * from UserManager, the refund date and the order number. It also renders status tags from
 * approve_status and routes taps to OrderRefundClickListener.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
import com.dalrinor.crm2.sale.model.vo.TagsModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 销售合同详情退款
 *
 */
public class OrderRefundType extends BaseItemViewType implements ItemViewDelegate<Object> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_order_detail_relation;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof OrderRefundBean;
    }

    @Override
    public void convert(ViewHolder holder, final Object item, final int position) {
        OrderRefundBean b = (OrderRefundBean) item;
        holder.setText(R.id.tv_count, String.format("退款金额 %s", StringUtils.decimal(b.refund_money))); // 退款金额
        // The creator's display name is looked up by create_uid through the user data manager.
        holder.setText(R.id.tv_creator_name, String.format("创建人 %s", UserManager.getInstance().getUserDataManager().getMemberName(b.create_uid)));//创建人id
        // Same date pattern as the payment rows: a four-digit year, then month and day, joined by
        // dots.
        holder.setText(R.id.tv_create_time, String.format("退款时间 %s", TimeUtils2.formatTimeWithPattern(b.refund_time, "yyyy.MM.dd")));//退款时间
        holder.setText(R.id.tv_owner_order, String.format("所属订单 %s", b.order_no));//订单编号
        //状态
        LinearLayout statusLayout = holder.getView(R.id.layout_status_tag);
        List<TagsModel> list = CrmSaleUtils.createStatusTags(b.approve_status);
        TagLayoutUtils.renderTagTexts(list, statusLayout);
        // The listener is rebuilt on each bind, so a recycled row reports the item and position it
        // now shows.
        holder.itemView.setOnClickListener(new OrderRefundClickListener(this, item, position));//设置点击

    }
}
