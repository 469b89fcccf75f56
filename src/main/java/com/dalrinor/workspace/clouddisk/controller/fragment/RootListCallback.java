/*
 * Callback for the top-level listing, which arrives as a single unpaged list. On success the list
 * is shown in full and load-more is ended; on failure the list is cleared. For tabType 0 a virtual
 * entry is placed at the head of the list before display.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;
import com.dalrinor.workspace.disk.CloudDiskManager;

import java.util.List;

class RootListCallback implements HttpInterface<HttpResponse<List<ObjectModel>>> {
    final CloudDiskListFragment fragment;

    RootListCallback(CloudDiskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<List<ObjectModel>> response) {
        this.fragment.updateEmptyView();
        List<ObjectModel> object = response.getData();
        if (this.fragment.tabType == 0) {
            // Prepend a virtual "recently used" folder entry
            ObjectModel mostRecent = new ObjectModel();
            // The entry gets otype 2 and category -1, which ItemClickHandler turns into navigation
            // with id -1. Its action time is copied from the first history item when history is
            // not empty, and is otherwise left unset.
            mostRecent.setOtype(2);
            mostRecent.setCategory(-1);
            if (CloudDiskManager.getInstance().getDataManager().getHistoryList().size() > 0) {
                mostRecent.setAction_time(CloudDiskManager.getInstance().getDataManager().getHistoryList().get(0).getAction_time());
            }
            mostRecent.setName("最近使用");
            // Insertion at index 0 modifies the response list in place, so the response data must
            // be a non-null, modifiable list.
            object.add(0, mostRecent);
        }
        this.fragment.setData(object);
        this.fragment.swipeLayout.finishRefresh();
        this.fragment.adapter.loadMoreEnd();
        this.fragment.adapter.setEnableLoadMore(true);
    }

    @Override
    public void onFail(String errMsg) {
        this.fragment.updateEmptyView();
        ToastUtils.showToast(errMsg);
        this.fragment.setData((List<ObjectModel>) null);
        this.fragment.adapter.setEnableLoadMore(true);
        this.fragment.swipeLayout.finishRefresh();
        this.fragment.adapter.loadMoreEnd();
    }
}
