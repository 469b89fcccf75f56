/*
 * Opens quick creation for the tab tapped in the main grid, using the tab list that has just
 * loaded.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class TabItemSelectCallback extends ResultCallBack<List<TabModel>> {

    final CRMMainActivity activity;

    final int row;

    final int column;

    TabItemSelectCallback(CRMMainActivity activity, int row, int column) {
        this.activity = activity;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onSuccess(List<TabModel> tabModels) {
        // The grid is taken as 12 tabs per row, so row 1, column 3 reads index 15. An index past
        // the end of the list throws IndexOutOfBoundsException.
        long clickedID = tabModels.get(row * 12 + column).getTabID();

        String clickedDes = tabModels.get(row * 12 + column).getTabDes();
        ExecutionCreateActivity.startQuickCreate(activity, clickedID, clickedDes);
    }
}
