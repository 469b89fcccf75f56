/*
 * Row delegate for payment records in a multi-type list; it claims DRPPaymentListBean.DataBean
 * items. The status label and amount color are derived from relation_type, and the row also shows
 * the amount, pay-way name, pay date and comment. The creator line is loaded asynchronously, and
 * row taps go to the inherited onItemClickListener.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.common.callback2.DrpUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SalesFundItemDelegate extends BaseItemViewType implements ItemViewDelegate {

    private Context context;

    public SalesFundItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        DRPPaymentListBean.DataBean item = (DRPPaymentListBean.DataBean) o;
        long userId = item.getInsert_uid();
        TextView salesMan = (TextView) holder.getView(R.id.customer);
        // The tag is set before the asynchronous lookup, so the callback can drop results for a
        // view that has been recycled.
        salesMan.setTag(userId);

        holder.setText(R.id.tv_type,getStatusText(item));

        TextView money = holder.getView(R.id.payed);
        // Color.parseColor accepts the hex literals that getStatusColor returns.
        money.setTextColor(Color.parseColor(getStatusColor(item)));

        UserDataManager.getInstance().getUserInfo(userId, (DBUserInfo info) -> {
            // Writes only when a user exists and the view still shows this record; the time uses
            // the pattern yyyy.MM.dd HH:mm:ss.
            if (info != null && salesMan.getTag().equals(userId)) {
                StringBuilder sb = new StringBuilder();
                sb.append(info.getUsername())
                        .append(" ")
                        .append(TimeUtils2.formatTimeWithPattern(item.getInsert_time(), "yyyy.MM.dd HH:mm:ss"))
                        .append(" 创建");

                salesMan.setText(sb.toString());
            }
        });
        // The text goes into the same payed view whose color was set above, so the amount shows in
        // the status color.
        holder.setText(R.id.payed, "￥" + StringUtils.decimal(item.getReceived_amount()));
        holder.setText(R.id.pay_ways, DrpUtils.getPayTypeName(item.getPay_way()));
        holder.setText(R.id.payed_time, TimeUtils2.formatTimeWithPattern(item.getPayed_time(), "yyyy.MM.dd"));
        holder.setText(R.id.comment, item.getComment());

        // The listener is read at tap time, and the item and position captured at bind time are
        // passed to it.
        holder.getConvertView().setOnClickListener((View v) -> {
            if (onItemClickListener != null)
                onItemClickListener.OnItemViewClick(item, position);
        });
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return (item instanceof DRPPaymentListBean.DataBean);
    }

    /**
     * relation_type 3 gives 本单已收 and 1 gives 本单已付. Any other value keeps the default 本单已退; for
     * example, 4 or 2 both yield 本单已退.
     */
    @NonNull
    public String getStatusText(DRPPaymentListBean.DataBean item) {
        int relationType = item.getRelation_type();
        String text = "本单已退";
        if(relationType == 3){
            text = "本单已收";
        }else if(item.getRelation_type() != 4 && item.getRelation_type() == 1) {
            text = "本单已付";
        }
        return text;
    }

    /**
     * relation_type 3 or 1 gives #1d1d25, while 4 or any other value gives #ff5656. For example, 2
     * falls through every branch and keeps the default.
     */
    @NonNull
    public String getStatusColor(DRPPaymentListBean.DataBean item) {
        String color = "#ff5656";
        if(item.getRelation_type() == 3){
            color = "#1d1d25";
        }else if(item.getRelation_type() == 4) {
            color = "#ff5656";
        }else if(item.getRelation_type() == 1) {
            color = "#1d1d25";
        }
        return color;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.drp_rvitem_sales_fund;
    }
}
