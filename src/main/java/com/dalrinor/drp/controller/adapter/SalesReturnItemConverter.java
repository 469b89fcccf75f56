/*
 * Binds one sales return as a card with a single row. The header label is filled later by an
 * asynchronous user lookup, while the row shows the return type, the order number and the
 * receivable amount. A click anywhere on the card opens the sales return detail screen for the
 * return's id.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnDetailActivity;
import com.dalrinor.drp.model.bean.DRPSalesReturnListByIdBean;
import com.dalrinor.user.model.UserDataManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SalesReturnItemConverter implements ItemViewDelegate {
    private Context context;

    public SalesReturnItemConverter(Context context) {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        DRPSalesReturnListByIdBean dataBean = (DRPSalesReturnListByIdBean) data;
        TextView tv = (TextView) holder.getView(R.id.tab_time);
        long custromerId = dataBean.getInsert_uid();
        // Tagging the label with the creator id lets SalesReturnUserListener ignore a result that
        // arrives after this label was rebound to another return. The tag must therefore be set
        // before the lookup starts.
        tv.setTag(custromerId);
        UserDataManager.getInstance().getUserInfo(dataBean.getInsert_uid(), new SalesReturnUserListener(tv,custromerId,dataBean));

        LinearLayout dataListLayout = (LinearLayout) holder.getView(R.id.data_list);
        // Removes the row left by an earlier bind of this recycled holder, so exactly one row
        // remains after the add below.
        dataListLayout.removeAllViews();

        View view = LayoutInflater.from(context).inflate(R.layout.drp_rvitem_purchasebill, null);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_type);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        TextView tvMoneyType = (TextView) view.findViewById(R.id.tv_money);
        icon.setImageResource(R.mipmap.icon_return_invoicing);
        tvType.setText("销售退货");
        tvMoneyType.setText("应退金额");

        TextView orderNo = (TextView) view.findViewById(R.id.order_no);
        orderNo.setText(dataBean.getOrder_no());
        TextView money = (TextView) view.findViewById(R.id.money);
        money.setText("￥ " + StringUtils.decimal(dataBean.getReceivable_amount()));
        // Only one row is ever added, so its divider is always hidden.
        view.findViewById(R.id.line).setVisibility(View.GONE);


        dataListLayout.addView(view);

        // Replaced on every bind, so a click always opens the return bound last to this holder.
        holder.getConvertView().setOnClickListener(v -> {
            Intent in = new Intent(context, DRPSalesReturnDetailActivity.class);
            in.putExtra("sales_id", dataBean.getId());
            context.startActivity(in);
        });
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if (item instanceof DRPSalesReturnListByIdBean) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.drp_rvitem_supplierdetail;
    }
}
