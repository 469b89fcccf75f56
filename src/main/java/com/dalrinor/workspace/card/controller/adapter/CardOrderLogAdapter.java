/*
 * Renders order log entries into item_order_log rows, showing the operator name, the log text, and
 * a date and time of day. The date and the time both come from the same insert_time value, through
 * two different CommonUtils formatters.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.model.http.response.CardOrderLogResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CardOrderLogAdapter extends CommonAdapter<CardOrderLogResponse.ListBean> {
    private Context context;

    public CardOrderLogAdapter(Context context, List<CardOrderLogResponse.ListBean> datas) {
        super(context, R.layout.item_order_log, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, CardOrderLogResponse.ListBean bean, int position) {
        holder.setText(R.id.tv_order_date, CommonUtils.formatDotDate(bean.getInsert_time()));
        holder.setText(R.id.tv_order_time, CommonUtils.formatTimeWithSeconds(bean.getInsert_time()));
        // The operator name is appended to a fixed label in the same text view rather than placed
        // in a view of its own.
        holder.setText(R.id.tv_order_person, "操作人：" + bean.getUser_name());
        holder.setText(R.id.tv_order_log_content, bean.getContent());
    }
}
