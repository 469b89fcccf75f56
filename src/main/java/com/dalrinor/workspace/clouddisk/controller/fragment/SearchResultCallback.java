/*
 * Callback for a page of search results; loadMore chooses between appending and replacing, as in
 * the folder listing. Each response first hides the loading indicator and refreshes the empty
 * view. When a replacing response has no results, the empty layout is given a message chosen by
 * tabType before the list is set.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;
import com.dalrinor.workspace.clouddisk.model.response.SearchObjectResponseModel;

import java.util.List;

class SearchResultCallback implements HttpInterface<HttpResponse<SearchObjectResponseModel>> {
    final CloudDiskListFragment fragment;
    final boolean loadMore;

    SearchResultCallback(CloudDiskListFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(HttpResponse<SearchObjectResponseModel> response) {
        this.fragment.dismissLoading();
        this.fragment.updateEmptyView();
        this.fragment.pageNumber++;
        // Here load-more is re-enabled before the page is applied, whereas PagedObjectCallback
        // does it as its last step.
        this.fragment.adapter.setEnableLoadMore(true);
        List<ObjectModel> objectList = response.getData().getObject_list();
        if (this.loadMore) {
            if (objectList == null || objectList.size() >= this.fragment.pageSize) {
                this.fragment.adapter.addData(objectList);
                this.fragment.adapter.loadMoreComplete();
            } else {
                this.fragment.adapter.addData(objectList);
                this.fragment.adapter.loadMoreEnd();
            }
        } else {
            if (objectList == null || objectList.size() == 0) {
                // tabType 6 and 7 get a no-results message that includes the search keyword; every
                // other tab gets the empty-folder message.
                if (this.fragment.tabType == 6 || this.fragment.tabType == 7) {
                    this.fragment.empty_layout.showMessage("没有搜索到包含\"" + this.fragment.keyword + "\"的文件", R.drawable.file_no_results);
                } else {
                    this.fragment.empty_layout.showMessage("该文件夹为空\n可上传文件或联系管理员创建文件夹", R.drawable.file_empty);
                }
            }
            this.fragment.setData(objectList);
            this.fragment.swipeLayout.finishRefresh();
            // A null result leaves load-more open, while an empty or short result ends it.
            if (objectList != null && objectList.size() < this.fragment.pageSize) {
                this.fragment.adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onFail(String errMsg) {
        this.fragment.dismissLoading();
        this.fragment.updateEmptyView();
        ToastUtils.showToast(errMsg);
        // Only a replacing search clears the list on failure. A failed load-more keeps the results
        // already shown, and load-more is completed rather than ended, so another page can still
        // be requested.
        if (!this.loadMore) {
            this.fragment.setData((List<ObjectModel>) null);
        }
        this.fragment.adapter.setEnableLoadMore(true);
        this.fragment.adapter.loadMoreComplete();
        this.fragment.swipeLayout.finishRefresh();
    }
}
