/*
 * Handles the reply to a paged form-list request for the search dialog by writing straight into
 * the fragment's fields. Each page is merged into resultList, the pull layout's refresh and
 * load-more states are closed, and either the empty view or the result-count text is shown. On
 * failure the fragment's page counter is rolled back, so a later load-more asks for the same page
 * again.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.FormListBean;
import com.dalrinor.workspace.card.model.http.request.CardFormListRequest;
import com.dalrinor.workspace.card.model.http.response.CardPageResponse;

class CardFormListCallback implements HttpInterface<CardPageResponse<FormListBean>> {

    final CardFormSearchDialogFragment fragment;
    final CardFormListRequest request;

    CardFormListCallback(CardFormSearchDialogFragment fragment, CardFormListRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess(CardPageResponse<FormListBean> data) {
        fragment.pageIdentity = data.getIdentity();
        // Page 1 means a fresh search or refresh, so old results are dropped; later pages append.
        if (fragment.page == 1) {
            fragment.resultList.clear();
        }
        fragment.resultList.addAll(data.getList());
        fragment.adapter.notifyDataSetChanged();
        fragment.plView.setRefreshComplete();
        fragment.plView.setLoadMoreComplete();
        // A page shorter than 20 items is taken as the last one, so load-more is switched off: 13
        // items ends paging, exactly 20 leaves it on.
        if (data.getList().size() < 20) {
            fragment.plView.setLoadMoreEnd();
        }
        if (ListUtils.isEmpty(fragment.resultList)) {
            fragment.emptyView.showMessage("暂无记录", R.mipmap.search_no_record_gray);
            fragment.tvSearchResultCount.setVisibility(View.GONE);

        } else {
            fragment.tvSearchResultCount.setVisibility(View.VISIBLE);
            fragment.tvSearchResultCount.setText(fragment.buildTipTitle(data.getTotal_count()));

            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
        // Reads the page that was actually requested rather than the fragment's counter. A failed
        // page 3 sets the counter back to 2, so the next load-more increments it to 3 and retries
        // that page.
        int page = request.page_info.page;
        if (page == 1) {
            fragment.plView.setRefreshComplete();
        } else {
            fragment.page = page - 1;
            fragment.plView.setLoadMoreComplete();
        }
    }
}
