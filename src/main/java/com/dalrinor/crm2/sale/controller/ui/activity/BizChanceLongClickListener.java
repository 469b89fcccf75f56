/*
 * Switches the opportunity list into multi-select delete mode on a long press. It disables the
 * normal adapter, enables the multi-delete delegate, and hides the filter and head panels, the
 * search and add menu items and the title icon. It then shows the footer and rebuilds the views.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;

class BizChanceLongClickListener implements BaseItemViewType.OnItemViewLongClickListener {

    final BizChanceListActivity activity;

    BizChanceLongClickListener(BizChanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewLongClick(Object data, int position) {
        activity.taskAdapter.setEnabled(false);
        activity.multiDeleteDelegate.setEnabled(true);
        activity.conditionPanel.setVisibility(View.GONE);

        //隐藏父类的视图
        if (null != activity.headPanel) {
            activity.headPanel.setVisibility(View.GONE);
        }
        // Removing the title listener stops the title from reacting while items are being
        // selected.
        activity.getCustomTitleView().setOnClickListener(null);
        activity.findMenuItem(R.id.crm_search).setVisible(false);
        activity.findMenuItem(R.id.crm_add).setVisible(false);
        activity.getTitleIcon().setVisibility(View.GONE);
        activity.footerView.setVisibility(View.VISIBLE);

        // A cancel button replaces the back view. Its listener receives this object so that it can
        // reach the activity and undo the mode.
        View buttonCancel = View.inflate(activity, R.layout.view_button_cancel, null);
        activity.setupBackCustomView(buttonCancel);
        buttonCancel.setOnClickListener(new BizChanceCancelSelectListener(this));

        // The returned text view is kept on the activity so that its label can change later.
        activity.selectAllTextView = activity.addRightItemText("全部选择",new BizChanceSelectAllClickListener(this));
        activity. initViews();
    }
}
