/*
 * Applies one page of article-share search results to ArticleSearchDialogFragment, or restores its
 * page counter after a failure. It changes the fragment's package-visible fields directly. It
 * keeps the request model so onFail knows which page was requested.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.CommonListBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;
import com.dalrinor.workspace.card.model.http.request.ArticleShareListGetRequestModel;

class ArticleSearchHttpCallback implements HttpInterface<CommonListBean<ArticleShareBean>> {
  final ArticleSearchDialogFragment fragment;

  final ArticleShareListGetRequestModel model;

  ArticleSearchHttpCallback(final ArticleSearchDialogFragment fragment,
      final ArticleShareListGetRequestModel model) {
    this.fragment = fragment;
    this.model = model;
  }

  @Override
  public void onSuccess(CommonListBean<ArticleShareBean> data) {
    fragment.lastIdentity = data.getIdentity();
    if (fragment.page == 1) {
      fragment.articles.clear();
    }

    fragment.articles.addAll(data.getList());
    fragment. adapter.notifyDataSetChanged();
    fragment.plView.setRefreshComplete();
    fragment.plView.setLoadMoreComplete();
    if (data.getList().size() < fragment.pageLimit) {

      fragment.plView.setLoadMoreEnd();
    }

    // The check runs on the accumulated list, not on this page, so an empty later page keeps the
    // existing rows and the result count visible.
    if (ListUtils.isEmpty(fragment.articles)) {
      fragment.emptyView.showIcon(R.drawable.card_intelligent_article_blank);
      fragment.tvSearchResultCount.setVisibility(View.GONE);
    } else {
      fragment.tvSearchResultCount.setVisibility(View.VISIBLE);
      fragment.tvSearchResultCount.setText(fragment.buildSearchTipTitle(data.getTotal_count()));
      fragment.emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onFail(String reason) {
    ToastUtils.showToast(reason);
    // A failed page 1 only ends the refresh. A failed later page sets page one below the requested
    // page, so that page is retried on the next load-more.
    if (model.getPage_info().page == 1) {
      fragment.plView.setRefreshComplete();
    } else {
      fragment.page = model.getPage_info().page - 1;
      fragment.plView.setLoadMoreComplete();
    }
  }
}
