/*
 * Applies the option picked in the sort dialog: closes the dialog, stores the matching sort option
 * and shows a summary. The summary is the chosen date, if any, followed by the option name.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.graphics.Color;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.constant.CustomerLogSortModelOption;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.im2.utils.tools.TimeUtils2;

class LogSortItemClickListener implements CRMListDialog.DialogOnItemCLickListener {
    final LogSortFilterClickListener parent;

    LogSortItemClickListener(LogSortFilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        parent.holder.setImageResource(R.id.iv_filter_module_icon_2, R.drawable.log_arrow_up);
        parent.filterType.dialog.dismiss();
        parent.filterType.sortOption = CustomerLogSortModelOption.getValueOfCode(parent.filterType.dialogModels.get(position).id);
        String text = "";
        // A time of 0 means no date filter, so the date and its trailing space are left out.
        if (parent.filterType.time != 0) {
            text = TimeUtils2.formatTimeWithPattern(parent.filterType.time, parent.filterType.dateFormat) + " ";
        }
        // LogCancel adds no name and resets the label color, yet it is still stored as the sort
        // option.
        if (parent.filterType.sortOption != CustomerLogSortModelOption.LogCancel) {
            text = text + parent.filterType.sortOption.getName();
        } else {
            parent.holder.setTextColor(R.id.tv_filter_module_content_2, Color.parseColor("#4d4d56"));
        }
        parent.filterType.showFilterText(parent.holder, text);
    }
}
