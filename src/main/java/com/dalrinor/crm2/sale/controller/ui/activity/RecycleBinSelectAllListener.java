/*
 * Toggles select-all on the recycle bin list. It flips the flag, relabels the tapped text, applies
 * the state to every item and updates the selected-count title. The tapped view is stored so that
 * RecycleBinListLoadCallback can reset its label later.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;
import android.widget.TextView;

class RecycleBinSelectAllListener implements View.OnClickListener {

    final RecycleBinListActivity activity;

    RecycleBinSelectAllListener(RecycleBinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectAll = !activity.selectAll;
        activity.titleText = (TextView) view;
        activity.titleText.setText(activity.selectAll ? "取消全选" : "全部选择");
        activity.applyStatusToAll();
        activity.updateSelectedTitle();
    }
}
