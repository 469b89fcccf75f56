/*
 * Renders one group of payment records as a single row. Any List item counts as the group; its
 * first record supplies the header date, and each record is inflated into a child view appended to
 * the row's container. Each child shows an icon, type text and money label chosen by relation
 * type, plus the order number and received amount, and tapping it opens the payment detail screen.
 * The separator is hidden under the last child.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.payment.DRPPaymentDetailActivity;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.List;

public class SupplierDetailAdapter implements ItemViewDelegate
{
    private Context context;

    public SupplierDetailAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position)
    {
        // This is an unchecked cast to payment records, and the list needs at least one entry,
        // because the header date comes from entry 0.
        final List<DRPPaymentListBean.DataBean> dataList = (List<DRPPaymentListBean.DataBean>) o;
        holder.setText(R.id.tab_time, TimeUtils2.formatYearMonthDay(dataList.get(0).getInsert_time()));

        LinearLayout dataLayout = (LinearLayout) holder.getView(R.id.data_list);
        // Without this, rebinding a recycled row would stack the new children after the old ones.
        dataLayout.removeAllViews();

        for (int i = 0; i < dataList.size(); i++)
        {
            final DRPPaymentListBean.DataBean d = dataList.get(i);
            // With no parent passed, the inflated root's layout_ attributes are not applied, and
            // addView below gives it LinearLayout's default params.
            View v = LayoutInflater.from(context).inflate(R.layout.drp_rvitem_purchasebill, null);
            ImageView typeIcon = (ImageView) v.findViewById(R.id.iv_type);
            TextView typeText = (TextView) v.findViewById(R.id.tv_type);
            TextView moneyTypeText = (TextView) v.findViewById(R.id.tv_money);
            // Types 1 and 4 are outflows with the payment icon, and types 2 and 3 are inflows with
            // the receivable icon. For example, type 2 shows 进货退货收入 with 已退金额. Any other type
            // keeps the freshly inflated layout's defaults.
            switch (d.getRelation_type())
            {
                case 1:
                    typeIcon.setImageResource(R.mipmap.icon_payment_invoicing);
                    typeText.setText("进货支出");
                    moneyTypeText.setText("已付金额");
                    break;
                case 2:
                    typeIcon.setImageResource(R.mipmap.icon_receivable_invoicing);
                    typeText.setText("进货退货收入");
                    moneyTypeText.setText("已退金额");
                    break;
                case 3:
                    typeIcon.setImageResource(R.mipmap.icon_receivable_invoicing);
                    typeText.setText("销售收入");
                    moneyTypeText.setText("已收金额");
                    break;
                case 4:
                    typeIcon.setImageResource(R.mipmap.icon_payment_invoicing);
                    typeText.setText("销售退货支出");
                    moneyTypeText.setText("已退金额");
                    break;
            }

            // Each child captures its own record, so a tap opens that record's detail.
            v.setOnClickListener(view->{
                Intent intent = new Intent(context, DRPPaymentDetailActivity.class);
                intent.putExtra("data", d);
                context.startActivity(intent);
            });

            TextView orderText = (TextView) v.findViewById(R.id.order_no);
            orderText.setText(d.getOrder_no());
            TextView moneyText = (TextView) v.findViewById(R.id.money);
            moneyText.setText("￥ " + StringUtils.decimal(d.getReceived_amount()));

            View line = v.findViewById(R.id.line);
            // In a group of three, the separator shows under children 0 and 1 and is hidden under
            // child 2.
            if (i == dataList.size() - 1)
            {
                line.setVisibility(View.GONE);
            } else
            {
                line.setVisibility(View.VISIBLE);
            }

            dataLayout.addView(v);

        }
    }

    @Override
    public boolean isForViewType(Object o, int position)
    {
        // Any List matches, whatever its element type.
        if (o instanceof List)
        {
            return true;
        }

        return false;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.drp_rvitem_supplierdetail;
    }
}
