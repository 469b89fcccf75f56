/*
 * Receives the forms loaded from the database and builds the form-filter dialog for a
 * CustomerDetailExecutionFilterType. It rebuilds the owner's dialogModels as a header row "全部"
 * with id -1, one row per form, and a footer row "取消" with id -2. It then creates and shows a new
 * CRMListDialog over those rows, coloring the row that matches condition.extraId. Picking a row
 * updates the owner's condition text and extraId, joins the formatted date with the text and
 * passes the result to showFilterText; closing the dialog resets the arrow icon.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class ExecutionFilterFormListener implements DMListener<List<DBForm>> {

    final CustomerDetailExecutionFilterType filterType;
    final ViewHolder holder;

    ExecutionFilterFormListener(CustomerDetailExecutionFilterType filterType, ViewHolder holder) {
        this.filterType = filterType;
        this.holder = holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onFinish(List<DBForm> data) {
        // Cleared first so that opening the dialog again does not pile up rows from earlier loads.
        filterType.dialogModels.clear();

        // 加载所有表单数据, 初始化默认数据
        for (int i = 0; i < data.size(); ++i) {
            ListDialogModel model = new ListDialogModel();
            // The Long id is narrowed to int, and the match against extraId below compares these
            // int values.
            model.id = data.get(i).getId().intValue();
            model.textContent = data.get(i).getTitle();
            model.textColor = R.color.black;
            model.textSize = 15;
            model.isHeader = false;
            model.isFooter = false;
            filterType.dialogModels.add(model);
        }

        //初始化header, footer
        ListDialogModel headerModel = new ListDialogModel(-1, "全部", R.color.black, 15, true, false);
        ListDialogModel footerModel = new ListDialogModel(-2, "取消", R.color.black, 15, false, true);
        // The header goes in after the form rows, so n forms give n+2 rows: the header at 0, the
        // forms at 1..n and the footer at n+1.
        filterType.dialogModels.add(0, headerModel);
        filterType.dialogModels.add(footerModel);

        filterType.dialog = new CRMListDialog(filterType.context);
        filterType.dialog.setItems(filterType.dialogModels);

        //如果filterCondition有数值, 重新设计选中颜色
        if (filterType.condition.extraId != null) {
            for (int i = 0; i < filterType.dialogModels.size(); i++) {
                if (filterType.condition.extraId.intValue() == filterType.dialogModels.get(i).id) {
                    filterType.dialogModels.get(i).textColor = R.color.blue_dark;
                } else {
                    filterType.dialogModels.get(i).textColor = R.color.black;
                }
            }
        }

        //列表点击事件回调
        filterType.dialog.setItemClickListener(index -> {
            filterType.dialog.dismiss();

            // The last index is checked first. With 3 forms the size is 5, so index 4 cancels,
            // index 0 sets "全部" and clears extraId, and indices 1..3 pick a form.
            if (index == filterType.dialogModels.size() -1) {//取消
                return;
            } else if (index == 0) {//全部
                filterType.condition.text = filterType.dialogModels.get(index).textContent;
                // A null extraId means no form filter, and on the next open no row is recolored.
                filterType.condition.extraId = null;
            } else {//选择指定的数据
                filterType.condition.text = filterType.dialogModels.get(index).textContent;
                filterType.condition.extraId = filterType.dialogModels.get(index).id;
            }

            String dateText = "";

            // A timestamp of 0 means no date was chosen, so the text is only the condition text;
            // otherwise it is the date, a space, then the text.
            if (filterType.condition.timestamp != 0) {
                dateText = TimeUtils2.formatTimeWithPattern(filterType.condition.timestamp, filterType.dateFormat) + " ";
            }

            if (filterType.condition.text != null) {
                dateText += filterType.condition.text;
            } else {
                // When there is no condition text, the second filter label is set to the given
                // grey.
                holder.setTextColor(R.id.tv_filter_module_content_2, Color.parseColor("#4d4d56"));
            }

            filterType.showFilterText(holder, dateText);
        });

        // This runs on every close, including the one the item click triggers before it updates
        // the condition.
        filterType.dialog.setOnDismissListener(dialog -> {
            if (filterType.condition.text == null) {
                holder.setTextColor(R.id.tv_filter_module_content_2, Color.parseColor("#4d4d56"));
            }

            holder.setImageResource(R.id.iv_filter_module_icon_2, R.drawable.log_arrow_up);
        });

        filterType.dialog.show();
    }

    @Override
    public void onError(String msg) {
        // Load errors are passed on together with this listener to DatabaseCallbackUtils.
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
