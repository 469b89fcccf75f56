/*
 * Appends the next page of reminds to RemindListActivity after a load-more request. A non-empty
 * page advances the page counter, adds its items to the shared remindList and redraws the adapter.
 * Success and failure both end the load-more animation.
 */
package com.dalrinor.remind.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.remind.model.bean.RemindListBean;

class RemindListLoadCallback implements HttpInterface<RemindListBean> {

    final RemindListActivity activity;

    RemindListLoadCallback(RemindListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RemindListBean out) {
        if (out != null) {
            // listInfo is replaced by any non-null reply, even one with an empty list.
            activity.listInfo = out;
            if (out.getList() != null && out.getList().size() > 0) {
                // The counter moves only when items arrived, so an empty or failed load asks for
                // the same page on the next pull.
                activity.page = activity.page + 1;
                activity.remindList.addAll(out.getList());
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        activity.overscrollLayout.finishLoadMore();
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
        activity.overscrollLayout.finishLoadMore();
    }
}
