/*
 * Opens the sort dialog for the customer log. It highlights the sort label, flips its arrow,
 * builds the option list for the current filter type and marks the current option. Its item-click
 * and dismiss listeners work on this object's filterType and holder.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.graphics.Color;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class LogSortFilterClickListener implements View.OnClickListener {
    final CustomerDetailLogFilterType filterType;
    final ViewHolder holder;

    LogSortFilterClickListener(CustomerDetailLogFilterType filterType,ViewHolder holder) {
        this.filterType = filterType;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.setTextColor(R.id.tv_filter_module_content_2, Color.parseColor("#0096F5"));
        holder.setImageResource(R.id.iv_filter_module_icon_2, R.drawable.log_arrow_down);
        // The options and dialog are stored on the filter type so LogSortItemClickListener can
        // find the picked option by position and dismiss the dialog.
        filterType.dialogModels = SaleMenuUtils.getCustomerLogSortDialogs(filterType.filterType);
        filterType.dialog = new CRMListDialog(filterType.context);
        filterType.dialog.setItems(filterType.dialogModels);
        // Colors are set only when an option is already chosen; otherwise the models keep the
        // color they came with.
        if (filterType.sortOption != null) {
            for (int i = 0; i < filterType.dialogModels.size(); i++) {
                if (filterType.sortOption.getCode() == filterType.dialogModels.get(i).id) {
                    filterType.dialogModels.get(i).textColor = R.color.blue_dark;
                } else {
                    filterType.dialogModels.get(i).textColor = R.color.black;
                }

            }
        }

        filterType.dialog.setItemClickListener(new LogSortItemClickListener(this));

        filterType.dialog.setOnDismissListener(new LogSortDismissListener(this));
        filterType.dialog.show();
    }
}
