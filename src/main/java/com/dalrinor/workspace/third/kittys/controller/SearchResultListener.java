/*
 * Applies one page of search results to the activity. Page 1 replaces the list, ends the refresh
 * and toasts the total count; later pages append and end the load-more. The adapter is then
 * notified, and the empty view reflects the combined list. On error the loading indicator stops, a
 * failed later page lowers page by one, and the error text goes into the empty view.
 */
package com.dalrinor.workspace.third.kittys.controller;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.third.kittys.model.http.KittyDataResponse;

class SearchResultListener implements DMListener<KittyDataResponse> {


    final KittySearchListActivity activity;

    SearchResultListener(KittySearchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFinish(KittyDataResponse object) {
        if (activity.page == 1) {
            // Clearing on page 1 drops rows from any previous key before the new ones are added.
            activity.listData.clear();
            activity.overScrollLayout.finishRefresh();
            ToastUtils.showLongToast("你输入的 " + activity.searchKey + " 关键词，找到相关结果：共 " + object.getTotal_count() + "条”");

        } else {
            activity.overScrollLayout.finishLoadMore();

            if (object.getList().size() > 0) {
                // A non-empty later page unchecks the bottom checkbox; an empty page leaves it as
                // it was.
                activity.bottomCheckBox.setChecked(false);

            }
        }
        activity.listData.addAll(object.getList());


        if (activity.recyclerView.getAdapter() != null) {
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }

        // The empty message is chosen from the whole list, so an empty later page keeps earlier
        // rows visible.
        if (activity.listData.size() == 0) {
            activity.emptyView.showMessage("暂无匹配数据", R.mipmap.file_no_results);

        } else {
            activity.emptyView.hide();
        }

    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
        if (activity.page == 1) {
            activity.overScrollLayout.finishRefresh();
        } else {
            activity.overScrollLayout.finishLoadMore();
            // For example, a failed load of page 3 sets page back to 2.
            activity.page--;
        }
        activity.emptyView.showMessage(errorMsg, R.mipmap.file_no_results);
    }
}
