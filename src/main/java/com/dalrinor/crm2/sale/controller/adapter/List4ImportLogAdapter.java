/*
 * Lists ImportLog entries in rows from the item_crm2_customer_log layout, writing each entry's
 * value, row number and reason into three TextViews.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.ImportLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class List4ImportLogAdapter extends CommonAdapter {

    public List4ImportLogAdapter(Context context, List datas) {
        super(context, R.layout.item_crm2_customer_log, datas);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // Items must be ImportLog objects; anything else throws ClassCastException on this cast.
        convertImportLog(holder, (ImportLog) o, position);
    }

    @SuppressLint("DefaultLocale")
    protected void convertImportLog(ViewHolder holder, ImportLog item, int postion) {
        TextView log_name = (TextView) holder.getView(R.id.log_name);
        TextView log_row = (TextView) holder.getView(R.id.log_row);
        TextView log_reason = (TextView) holder.getView(R.id.log_reason);

        log_name.setText(item.value);
        // %d formats with the default locale, hence the lint suppression; row_no 12 shows as 行数
        // 12.
        log_row.setText(String.format("行数 %d", item.row_no));
        log_reason.setText(item.reason);

    }
}
