/*
 * Shows an inventory change history grouped by day. Each adapter item is a list of log entries;
 * its first entry's origin time becomes the card header, and every entry becomes an inflated row
 * with icon, change text, remaining stock and a tap target. The relation type picks the bill kind
 * and the detail screen opened with the relation id. For the four purchase and sales kinds, order
 * type 1 shows a plain change with its amount, and any other order type shows a before→after
 * correction derived from the operate type.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.inventory.DRPTransferDetailActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseDetailActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseReturnDetailActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesDetailActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnDetailActivity;
import com.dalrinor.drp.model.bean.DRPInventoryLogBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 库存详情adapter
 */
public class DRPInventoryDetailAdapter extends CommonAdapter<List<DRPInventoryLogBean.DataBean>> {

    /**
     * Kept from the constructor; only the transfer branch reads it, to load the inbound or
     * outbound direction icon.
     */
    private Context context;

    public DRPInventoryDetailAdapter(final Context context, List<List<DRPInventoryLogBean.DataBean>> datas) {
        super(context, R.layout.drp_rvitem_supplierdetail, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, List<DRPInventoryLogBean.DataBean> response, int position) {
        // The group must be non-empty, because entry 0 supplies the date header for the whole
        // card.
        holder.setText(R.id.tab_time, TimeUtils2.formatYearMonthDay(response.get(0).getOrigin_time()));
        LinearLayout llListContainer = holder.getView(R.id.data_list);
        // Rows are rebuilt on every bind, so clearing keeps rows from the group a recycled holder
        // showed before from stacking up.
        llListContainer.removeAllViews();
        for (int i = 0; i < response.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.drp_rvitem_inventrorydetail, null);
            final ImageView imgIcon = (ImageView) view.findViewById(R.id.icon);
            final TextView name = (TextView) view.findViewById(R.id.name);
            final TextView type = (TextView) view.findViewById(R.id.type);
            final TextView count = (TextView) view.findViewById(R.id.count);
            final View line = view.findViewById(R.id.line);

            // Only the group's last row hides its divider line.
            if (i == response.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            final DRPInventoryLogBean.DataBean bean = response.get(i);
            // Remaining stock uses a thousands-grouped pattern with at most two decimals, unlike
            // the four-decimal pattern used for change figures, followed by the entry's unit.
            count.setText("结存：" + StringUtils.decimal(bean.getRemaining_count(), "#,###.##") + bean.getOrigin_unit());
            name.setText(bean.getName());

            // Computed once per row: the change text feeds plain entries, and the origin-count
            // text is the "before" side of corrections and transfers.
            String changeCountText = formatCount(bean.getChange_count());
            String resultCountText = formatCount(bean.getOrigin_count());
            // Any relation type outside 1 to 5 leaves the row with the layout's defaults and no
            // click listener.
            switch (bean.getRelation_type()) {
                //采购单
                case 1:
                    // Order type 1 is a plain entry showing the changed quantity and change
                    // amount. Other order types show the original count going to the adjusted
                    // count, with the remaining amount as the money figure.
                    if (bean.getOrder_type() == 1) {
                        imgIcon.setImageResource(R.mipmap.icon_purchase_invoicing);
                        type.setText("进货：" + changeCountText + bean.getOrigin_unit() + "/￥" + StringUtils.decimal(bean.getChange_amount()));
                    } else {
                        imgIcon.setImageResource(R.mipmap.icon_correct_invoicing);
                        // Operate type 1 adds the change and any other value subtracts it. Origin
                        // 10 with change 3 reads 10→13 for type 1 and 10→7 otherwise.
                        String afterOperateCountText = formatCount(
                                bean.getOperate_type() == 1 ? bean.getOrigin_count() + bean.getChange_count() : bean.getOrigin_count() - bean.getChange_count());
                        type.setText("进货：" +  resultCountText + "→" + afterOperateCountText + bean.getOrigin_unit() + "/￥" + StringUtils.decimal(bean.getRemaining_amount()));
                    }
                    view.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, DRPPurchaseDetailActivity.class);
                        // Both purchase screens read the id under the "purchase_id" extra key.
                        intent.putExtra("purchase_id", bean.getRelation_id());
                        mContext.startActivity(intent);
                    });
                    break;
                //采购退货
                case 2:
                    // Same plain-versus-correction split as the purchase case; only icon, label
                    // and target screen differ.
                    if (bean.getOrder_type() == 1) {
                        imgIcon.setImageResource(R.mipmap.icon_return_invoicing);
                        type.setText("进货退货：" + changeCountText + bean.getOrigin_unit() + "/￥" + StringUtils.decimal(bean.getChange_amount()));
                    } else {
                        imgIcon.setImageResource(R.mipmap.icon_correct_invoicing);
                        String afterOperateCountText = formatCount(
                                bean.getOperate_type() == 1 ? bean.getOrigin_count() + bean.getChange_count() : bean.getOrigin_count() - bean.getChange_count());
                        type.setText("进货退货：" + resultCountText + "→" + afterOperateCountText + bean.getOrigin_unit() + "/￥" + StringUtils.decimal(bean.getRemaining_amount()));
                    }
                    view.setOnClickListener(v -> {
                        Intent returnIntent = new Intent(mContext, DRPPurchaseReturnDetailActivity.class);
                        returnIntent.putExtra("purchase_id", bean.getRelation_id());
                        mContext.startActivity(returnIntent);
                    });
                    break;
                //销售单
                case 3:
                    // Same split again; sales and sales-return screens both take the id under
                    // "sales_id".
                    if (bean.getOrder_type() == 1) {
                        imgIcon.setImageResource(R.mipmap.icon_sale_invoicing);
                        type.setText("销售：" + changeCountText + bean.getOrigin_unit() + "/￥" + StringUtils.decimal(bean.getChange_amount()));
                    } else {
                        imgIcon.setImageResource(R.mipmap.icon_correct_invoicing);
                        String afterOperateCountText = formatCount(
                                bean.getOperate_type() == 1 ? bean.getOrigin_count() + bean.getChange_count() : bean.getOrigin_count() - bean.getChange_count());
                        type.setText("销售：" + resultCountText + "→" + afterOperateCountText + bean.getOrigin_unit() + "/￥" + StringUtils.decimal(bean.getRemaining_amount()));
                    }
                    view.setOnClickListener(v -> {
                        Intent salesIntent = new Intent(mContext, DRPSalesDetailActivity.class);
                        salesIntent.putExtra("sales_id", bean.getRelation_id());
                        mContext.startActivity(salesIntent);
                    });
                    break;
                //销售退货
                case 4:
                    // The return icon is shared with the purchase-return case, while the label
                    // tells the two apart.
                    if (bean.getOrder_type() == 1) {
                        imgIcon.setImageResource(R.mipmap.icon_return_invoicing);
                        type.setText("销售退货：" + changeCountText + bean.getOrigin_unit() + "/￥" + StringUtils.decimal(bean.getChange_amount()));
                    } else {
                        imgIcon.setImageResource(R.mipmap.icon_correct_invoicing);
                        String afterOperateCountText = formatCount(
                                bean.getOperate_type() == 1 ? bean.getOrigin_count() + bean.getChange_count() : bean.getOrigin_count() - bean.getChange_count());
                        type.setText("销售退货：" + resultCountText + "→" + afterOperateCountText + bean.getOrigin_unit() + "/￥" + StringUtils.decimal(bean.getRemaining_amount()));
                    }
                    view.setOnClickListener(v -> {
                        Intent salesReturnIntent = new Intent(mContext, DRPSalesReturnDetailActivity.class);
                        salesReturnIntent.putExtra("sales_id", bean.getRelation_id());
                        mContext.startActivity(salesReturnIntent);
                    });
                    break;
                // 调拨单
                case 5:
                    imgIcon.setImageResource(R.mipmap.allocation);
                    Drawable rightDrawable = null;
                    // Transfer direction depends on operate type alone, and order type is not
                    // consulted. With origin 20 and change 5, type 1 reads "调拨入：20→25" and any
                    // other value reads "调拨出：20→15".
                    if (bean.getOperate_type() == 1) { // 调入
                        rightDrawable = context.getResources().getDrawable(R.mipmap.allocation_in);
                        type.setText("调拨入：" + resultCountText
                                + "→" + formatCount(bean.getOrigin_count() + bean.getChange_count())
                                + bean.getOrigin_unit() + "/￥" + StringUtils.decimal(bean.getRemaining_amount()));
                    } else { // 调出
                        rightDrawable = context.getResources().getDrawable(R.mipmap.allocation_out);
                        type.setText("调拨出：" + resultCountText
                                + "→" + formatCount(bean.getOrigin_count() - bean.getChange_count())
                                + bean.getOrigin_unit() + "/￥" + StringUtils.decimal(bean.getRemaining_amount()));
                    }
                    // setCompoundDrawables draws nothing for a drawable without bounds, so they
                    // are set to its minimum size first.
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    type.setCompoundDrawables(null, null, rightDrawable, null);
                    type.setCompoundDrawablePadding(5);
                    view.setOnClickListener(v -> {
                        Intent transferIntent = new Intent(mContext, DRPTransferDetailActivity.class);
                        // The transfer screen reads the id under its own key constant, not the
                        // purchase or sales keys.
                        transferIntent.putExtra(DRPTransferDetailActivity.transferIdKey, bean.getRelation_id());
                        mContext.startActivity(transferIntent);
                    });
                    break;
            }
            llListContainer.addView(view);
        }
    }

    /**
     * One shared pattern, allowing up to four decimals, formats every count text, so change,
     * before and after figures read alike.
     */
    private String formatCount(double value) {
        return StringUtils.decimal(value, "##.####");
    }
}
