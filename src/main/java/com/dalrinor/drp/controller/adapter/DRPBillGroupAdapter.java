/*
 * Renders one card per group of sales-side bills. Each card gets a date header and a vertical
 * stack of bill rows, with every row inflated into the card's container. The delegate accepts any
 * List item, so a multi-type list can mix these group cards with other delegates. Each list should
 * hold one day's bills, because only the first bill's insert time feeds the header. Tapping a row
 * opens the sales or sales-return detail screen for that bill's relation id.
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
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesDetailActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnDetailActivity;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DRPBillGroupAdapter implements ItemViewDelegate {
    /**
     * Kept from the constructor; it inflates each bill row and starts the detail screens from row
     * clicks.
     */
    private Context context;

    public DRPBillGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // The item must be a non-empty list of bills, because element 0 supplies the header date
        // and an empty list throws at get(0).
        List<DRPSalesListBean.DataBean> item = (List<DRPSalesListBean.DataBean>) o;
        holder.setText(R.id.tab_time, TimeUtils2.formatYearMonthDay(item.get(0).getInsert_time()));

        LinearLayout llListContainer = holder.getView(R.id.data_list);
        // The holder is recycled, so this clearing is needed; without it, rows from the group
        // bound earlier would stay above the new ones.
        llListContainer.removeAllViews();
        for (int i = 0; i < item.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.drp_rvitem_purchasebill, null);
            final DRPSalesListBean.DataBean bean = item.get(i);
            final TextView tvType = (TextView) view.findViewById(R.id.tv_type);
            final TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
            final ImageView ivType = (ImageView) view.findViewById(R.id.iv_type);
            // Relation type 3 is labelled as a sales bill and 4 as a sales return. Any other value
            // keeps the row layout's default icon and texts and gets no click listener.
            switch (bean.getRelation_type()) {
                case 3://销售单
                    ivType.setImageResource(R.mipmap.icon_sale_invoicing);
                    tvType.setText("销售单");
                    tvMoney.setText("应收金额");
                    view.setOnClickListener(v -> {
                        long id = bean.getRelation_id();
                        Intent intent = new Intent(context, DRPSalesDetailActivity.class);
                        // Both detail screens read the bill id under the same "sales_id" extra
                        // key.
                        intent.putExtra("sales_id", id);
                        context.startActivity(intent);
                    });
                    break;
                case 4://销售退货单
                    ivType.setImageResource(R.mipmap.icon_return_invoicing);
                    tvType.setText("销售退货单");
                    tvMoney.setText("应退金额");
                    view.setOnClickListener(v -> {
                        long id = bean.getRelation_id();
                        Intent intent = new Intent(context, DRPSalesReturnDetailActivity.class);
                        intent.putExtra("sales_id", id);
                        context.startActivity(intent);
                    });
                    break;
            }
            TextView tvContent = (TextView) view.findViewById(R.id.order_no);
            tvContent.setText(bean.getOrder_no());
            TextView money = (TextView) view.findViewById(R.id.money);
            // The amount line shows the receivable amount after a yuan sign, whichever of the two
            // bill types the row is.
            money.setText("￥ " + StringUtils.decimal(bean.getReceivable_amount()));

            View line = view.findViewById(R.id.line);
            // Only the last row hides its divider. For example, with three bills, rows 0 and 1
            // show it and row 2 does not.
            if (i == item.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            llListContainer.addView(view);
        }
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Any List matches regardless of element type; convert then casts the matched item to a
        // list of sales bills.
        if (item instanceof List) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.drp_rvitem_supplierdetail;
    }
}
