/*
 * Binds a purchase or purchase-return bill into the shared sales layout. It shows the supplier,
 * the order number with a bill-type suffix, the storage title, the time, a cleared or uncleared
 * badge, and three amount columns whose labels follow the relation type. The storage title arrives
 * through a StorageTitleCallback, which writes into this holder whenever the bean calls it.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPPurchaseBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class PurchaseBillAdapter implements ItemViewDelegate
{
    private String keyword = "";
    private Context context;

    public PurchaseBillAdapter(Context context)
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
        DRPPurchaseBean.DataBean d = (DRPPurchaseBean.DataBean) o;
        // This row offers no selection, so the select icon that the selection adapters use in the
        // same layout is hidden.
        holder.setVisible(R.id.select_icon, false);
        holder.setText(R.id.company, d.getSupplier().getSupplier_name());
        // Relation type 1 is a purchase bill and any other value counts as a purchase return. For
        // example, order number 1001 becomes "1001  | 进货单", with two spaces.
        String order = d.getOrder_no() + " " + (d.getRelation_type() == 1 ? " | 进货单" :  " | 进货退货单");
        TextView orderTextView = (TextView) holder.getView(R.id.order);
        // 判断是否搜索
        if(!keyword.equals(""))
        {
            // The keyword is matched against the suffixed text, so it can highlight the bill type
            // as well as the order number.
            orderTextView.setText(StringUtils.getHeighlightString(order, keyword, "#ff5656"));
        }else{
            orderTextView.setText(order);
        }

        // The bean hands over the storage title through the callback rather than a return value.
        d.getStorageTitle(new StorageTitleCallback(this,holder));
        holder.setText(R.id.insert_time, TimeUtils2.formatTimeWithPattern(d.getInsert_time(), "yyyy.MM.dd HH:mm:ss"));
        // An order status above 2 counts as cleared; the same threshold turns the outstanding
        // amount grey below, while 2 or lower shows it in red.
        holder.setImageResource(R.id.icon_type, d.getOrder_status() > 2 ? R.mipmap.lab_cleared : R.mipmap.lab_uncleared);
        holder.setText(R.id.tv1, d.getRelation_type() == 1 ? "应付(元)" : "应收(元)");
        holder.setText(R.id.tv2, d.getRelation_type() == 1 ? "已付(元)" : "已收(元)");
        holder.setText(R.id.tv3, d.getRelation_type() == 1 ? "待付(元)" : "待收(元)");
        holder.setText(R.id.tv1_value, StringUtils.decimal(d.getReceivable_amount()));
        holder.setText(R.id.tv2_value, StringUtils.decimal(d.getPayed_amount()));
        if (d.getOrder_status() > 2)
        {
            holder.setTextColor(R.id.tv3_value, Color.parseColor("#4d4d56"));
        } else
        {
            holder.setTextColor(R.id.tv3_value, Color.parseColor("#ff0000"));
        }
        // The absolute value shows the outstanding amount without a sign, so a payable of -12.5
        // displays as 12.5 after decimal formatting.
        holder.setText(R.id.tv3_value, StringUtils.decimal(Math.abs(d.getPayable_amount())));
    }


    @Override
    public boolean isForViewType(Object o, int position)
    {
        if (o instanceof DRPPurchaseBean.DataBean)
        {
            return true;
        }

        return false;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_rv_sales;
    }
}
