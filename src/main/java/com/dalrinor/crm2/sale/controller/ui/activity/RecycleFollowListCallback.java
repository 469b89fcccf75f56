/*
 * Applies one page of recycle-bin follow records to the recycle bin list activity. It updates the
 * follow paging state, rebuilds or extends followList, pushes the list to the screen and tells the
 * activity whether more rows may load. Failure undoes the page step.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.RecycleFollowBean;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

 class RecycleFollowListCallback extends ResultCallBack<CommonListBean<RecycleFollowBean>> {

     final RecycleBinListActivity activity;

     RecycleFollowListCallback(RecycleBinListActivity activity) {
         this.activity = activity;
     }

     @Override
    public void onSuccess(CommonListBean<RecycleFollowBean> data) {
        activity.dismissLoading();
        // When a later page brings new rows in edit mode, select-all is switched off and the title
        // shows the select-all label again.
        if (activity.editMode && activity.followPageInfo.page > 1 && !ListUtils.isEmpty(data.list)) {
            activity.selectAll = false;
            if (activity.titleText != null) {
                activity.titleText.setText("全部选择");
            }
        }
        activity.followPageInfo.identity = data.identity;  // 保存identity
        // An empty later page steps the counter back; for example, page 3 with no rows returns to
        // 2. The first page is never lowered.
        if (ListUtils.isEmpty(data.list) && activity.followPageInfo.page > 1) {
            activity.followPageInfo.page--;
        }
        // An id of 0 rebuilds the list from scratch. Any other id appends to the rows already
        // held.
        if (activity.followPageInfo.id == 0) {
            activity.followList.clear();
        }
        // A null list adds nothing, but the current rows are still shown.
        if (data.list != null) {
            activity.followList.addAll(ModelConverter.toRecycleFollowModels(data.list));
        }
        activity.setItems(activity.followList);
        // a full page of 20 means more pages may follow
        activity.setEmptyStateOnUi(data.list != null && data.list.size() == 20);
    }

     @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
        activity.dismissLoading();
        activity.pullLayout.finishRefresh();
        // Failure lowers the page the same way, never below 1, and also ends the pull-to-refresh.
        if (activity.followPageInfo.page > 1) {
            activity.followPageInfo.page--;
        }
    }
}
