/*
 * Binds one payment record row. It shows the party name, the order number (highlighted when a
 * search keyword is set), a bill type and money label chosen by relation type, the formatted time
 * and the received amount. Tapping the row opens the payment detail screen, with the whole record
 * passed as the "data" extra. The owner sets the keyword through setKeyword before rows are bound.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.payment.DRPPaymentDetailActivity;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class PaymentBillAdapter implements ItemViewDelegate
{
    private Context context;
    private String keyword = "";

    public PaymentBillAdapter(Context context)
    {
        this.context = context;
    }

    public void setKeyword(String key)
    {
        this.keyword = key;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position)
    {
        DRPPaymentListBean.DataBean d = (DRPPaymentListBean.DataBean) o;
        holder.getConvertView().setOnClickListener(v->{
            Intent intent = new Intent(context, DRPPaymentDetailActivity.class);
            intent.putExtra("data", d);
            context.startActivity(intent);
        });
        // An empty or null name shows "未知" (unknown).
        holder.setText(R.id.company, !TextUtils.isEmpty(d.getName()) ? d.getName() : "未知");

        TextView orderTextView = holder.getView(R.id.order_no);
        // 判断是否搜索
        if(!keyword.equals(""))
        {
            // An empty keyword means no search is active, and the else branch shows the plain
            // order number.
            orderTextView.setText(StringUtils.getHeighlightString(d.getOrder_no(), keyword, "#ff5656"));
        }
        else
        {
            orderTextView.setText(d.getOrder_no());
        }

        // Types 1 and 4 are money paid out (已付) and types 2 and 3 are money received (已收). For
        // example, type 3 shows 销售单 with 已收（元）. Any other value sets neither label.
        switch (d.getRelation_type())
        {
            case 1:
                holder.setText(R.id.bill_type, "类型  进货单");
                holder.setText(R.id.money_type, "已付（元）");
                break;
            case 2:
                holder.setText(R.id.bill_type, "类型  进货退货单");
                holder.setText(R.id.money_type, "已收（元）");
                break;
            case 3:
                holder.setText(R.id.bill_type, "类型  销售单");
                holder.setText(R.id.money_type, "已收（元）");
                break;
            case 4:
                holder.setText(R.id.bill_type, "类型  销售退货单");
                holder.setText(R.id.money_type, "已付（元）");
                break;
        }

        // The insert time goes through Long.valueOf before formatting. The pattern separates
        // hours, minutes and seconds with dots, unlike the colon pattern the bill adapters use.
        holder.setText(R.id.time, TimeUtils2.formatTimeWithPattern(Long.valueOf(d.getInsert_time()), "yyyy.MM.dd HH.mm.ss"));
        holder.setText(R.id.money, StringUtils.decimal(d.getReceived_amount()));
    }

    @Override
    public boolean isForViewType(Object o, int position)
    {
        // Claims every payment list record, whatever its relation type.
        if (o instanceof DRPPaymentListBean.DataBean)
        {
            return true;
        }

        return false;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.drp_rvitem_bill;
    }
}
