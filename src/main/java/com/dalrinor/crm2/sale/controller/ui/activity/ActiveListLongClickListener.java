/*
 * Puts ActiveListActivity into multi-select mode on a long press. The list adapter is disabled and
 * the select adapter enabled with its followed map cleared. Refresh, the condition panel, the
 * title click, the title icon and the search and add menu items are switched off, and the footer
 * is shown.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;

class ActiveListLongClickListener implements BaseItemViewType.OnItemViewLongClickListener {

  final ActiveListActivity activity;

  ActiveListLongClickListener(ActiveListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void OnItemViewLongClick(Object dataItem, int position) {
    this.activity.listAdapter.setEnabled(false);
    this.activity.selectAdapter.setEnabled(true);
    this.activity.selectAdapter.setFollowedMap(null);
    this.activity.setRefreshEnabled(false);

    if (this.activity.conditionPanel != null) {
      this.activity.conditionPanel.setVisibility(View.GONE);
    }

    this.activity.getCustomTitleView().setOnClickListener(null);
    this.activity.findMenuItem(R.id.crm_search).setVisible(false);
    this.activity.findMenuItem(R.id.crm_add).setVisible(false);
    this.activity.getTitleIcon().setVisibility(View.GONE);

    this.activity.footerView.setVisibility(View.VISIBLE);

    // The back slot is replaced by a cancel view whose HostClickListener receives this listener.
    View cancelView = View.inflate(this.activity, R.layout.view_button_cancel, null);
    this.activity.setupBackCustomView(cancelView);
    cancelView.setOnClickListener(new HostClickListener(this));

    this.activity.selectAllButton = this.activity.addRightItemText("全部选择", new ActiveListSelectAllListener(this));
    // Runs last, once selectAllButton holds the newly added button.
    this.activity.updateSelectState();
  }
}
