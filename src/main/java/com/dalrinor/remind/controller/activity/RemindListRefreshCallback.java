/*
 * Replaces RemindListActivity's list after a pull-to-refresh. The list is cleared, refilled from
 * the reply and paging reset, or the empty view is shown when no items came back. Refresh finishes
 * on both success and failure.
 */
package com.dalrinor.remind.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.remind.model.bean.RemindListBean;

class RemindListRefreshCallback implements HttpInterface<RemindListBean> {

    final RemindListActivity activity;

    RemindListRefreshCallback(RemindListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RemindListBean out) {
        // Clearing comes before the null check, so a null reply leaves an empty list without
        // showing the empty view.
        activity.remindList.clear();
        if (out != null) {
            activity.listInfo = out;
            if (out.getList() != null && out.getList().size() > 0) {
                activity.emptyView.hide();
                // Set to 2 rather than incremented, so paging restarts and the next
                // RemindListLoadCallback page follows the items just loaded.
                activity.page = 2;
                activity.remindList.addAll(out.getList());
            } else { // 无数据
                activity.showEmptyView();
            }
        }
        activity.recyclerView.getAdapter().notifyDataSetChanged();
        activity.overscrollLayout.finishRefresh();
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
        activity.overscrollLayout.finishRefresh();
    }
}
