/*
 * Binds each ImportLog entry of a RecyclerView list to one item_import_log row, showing the logged
 * value, its row number and its reason; CommonAdapter supplies the view holder and calls convert
 * once for each bound position.
 */
package com.dalrinor.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.ImportLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class List4ImportLogAdapter extends CommonAdapter<ImportLog> {


    public List4ImportLogAdapter(Context context, List<ImportLog> list) {
        super(context, R.layout.item_import_log, list);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(ViewHolder holder, ImportLog importLog, int position) {
        TextView log_name = (TextView) holder.getView(R.id.log_name);
        TextView log_row = (TextView) holder.getView(R.id.log_row);
        TextView log_reason = (TextView) holder.getView(R.id.log_reason);

        log_name.setText(importLog.value);
        // String.format without a Locale uses the device default locale, which is why
        // DefaultLocale is suppressed above; a row_no of 12 shows as the label followed by 12.
        log_row.setText(String.format("行数 %d", importLog.row_no));
        log_reason.setText(importLog.reason);
    }
}
