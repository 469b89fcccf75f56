/*
 * When the sort dialog closes, restores the sort arrow. If no sort option was picked, it returns
 * the sort label to its inactive color, undoing the highlight applied when the dialog opened.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.content.DialogInterface;
import android.graphics.Color;

import com.dalrinor.R;

class LogSortDismissListener implements DialogInterface.OnDismissListener {
    final LogSortFilterClickListener parent;

    LogSortDismissListener(LogSortFilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (parent.filterType.sortOption == null) {
            parent.holder.setTextColor(R.id.tv_filter_module_content_2, Color.parseColor("#4d4d56"));
        }
        parent.holder.setImageResource(R.id.iv_filter_module_icon_2, R.drawable.log_arrow_up);
    }
}
