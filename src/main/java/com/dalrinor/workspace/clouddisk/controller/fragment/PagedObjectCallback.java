/*
 * Callback for one page of a folder listing; loadMore decides whether the page is appended to the
 * list or replaces it. On success pageNumber advances, and a page shorter than pageSize ends
 * paging. On a failed refresh the list is cleared. Both outcomes re-enable load-more before
 * returning.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.model.response.GetObjectResponseModel;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;

import java.util.List;

class PagedObjectCallback implements HttpInterface<HttpResponse<GetObjectResponseModel>> {
    final CloudDiskListFragment fragment;
    final boolean loadMore;

    PagedObjectCallback(CloudDiskListFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(HttpResponse<GetObjectResponseModel> response) {
        this.fragment.updateEmptyView();
        // pageNumber advances on every success, even for an empty page, and stays put on failure.
        this.fragment.pageNumber++;
        List<ObjectModel> objectList = response.getData().getObject_list();
        if (this.loadMore) {
            // With pageSize 20, a page of 20 completes load-more so another page can be requested,
            // while a page of 12 ends it. A full last page therefore costs one extra request,
            // which comes back empty and ends paging.
            if (objectList == null || objectList.size() >= this.fragment.pageSize) {
                this.fragment.adapter.addData(objectList);
                this.fragment.adapter.loadMoreComplete();
            } else {
                this.fragment.adapter.addData(objectList);
                this.fragment.adapter.loadMoreEnd();
            }
        } else {
            this.fragment.setData(objectList);
            this.fragment.swipeLayout.finishRefresh();
            // On a refresh, a null list leaves load-more open, while a short list ends it.
            if (objectList != null && objectList.size() < this.fragment.pageSize) {
                this.fragment.adapter.loadMoreEnd();
            }
        }
        this.fragment.adapter.setEnableLoadMore(true);
    }

    @Override
    public void onFail(String errMsg) {
        this.fragment.updateEmptyView();
        ToastUtils.showToast(errMsg);
        if (!this.loadMore) {
            this.fragment.setData((List<ObjectModel>) null);
        }
        this.fragment.adapter.setEnableLoadMore(true);
        this.fragment.swipeLayout.finishRefresh();
        // On failure a refresh clears the list, and load-more is completed rather than ended, so
        // more pages can still be requested.
        this.fragment.adapter.loadMoreComplete();
    }
}
