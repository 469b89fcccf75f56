/*
 * Starts a quick execution create for the tab at a given row and column of ServiceMain2Activity,
 * using the loaded tab list to find that tab's id and title.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class TabSelectCallback
    extends ResultCallBack<List<TabModel>> {

  final ServiceMain2Activity activity;
  final int row;
  final int column;

  TabSelectCallback(ServiceMain2Activity activity, int row, int column) {
    this.activity = activity;
    this.row = row;
    this.column = column;
  }

  @Override
  public void onSuccess(List<TabModel> models) {
    // The flat index is row * 12 + column, so row 1, column 3 gives 15. The list must hold more
    // entries than that index.
    long tabId = models.get(this.row * 12 + this.column).getTabID();
    String title = models.get(this.row * 12 + this.column).getTabDes();
    ServiceExecutionCreateActivity.startQuickCreate(this.activity, tabId, title);
  }
}
