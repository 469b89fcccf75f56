/*
 * Handles the result of one article-share list request by writing straight into
 * IntelligentMarketingContentArticleShareListFragment's identity, articles, adapter, pullLayout,
 * emptyView and page fields. On success it replaces or appends the page, ends the pull-layout
 * indicators and toggles the empty view. On failure it shows the message and moves the fragment's
 * page back. The request it was built with decides whether a result counts as a refresh or a
 * load-more.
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

class ArticleShareListCallback implements HttpInterface<CommonListBean<ArticleShareBean>>{

    final IntelligentMarketingContentArticleShareListFragment fragment;
    final ArticleShareListGetRequestModel request;

    ArticleShareListCallback(IntelligentMarketingContentArticleShareListFragment fragment, ArticleShareListGetRequestModel request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess(CommonListBean<ArticleShareBean> articleShareBeanCommonListBean) {

        fragment.identity = articleShareBeanCommonListBean.getIdentity();

        // Page 1 is a refresh, so the old list is dropped; any other page appends to it.
        if (request.getPage_info().page == 1) {
            fragment.articles.clear();
        }
        fragment.articles.addAll(articleShareBeanCommonListBean.getList());
        fragment.adapter.notifyDataSetChanged();

        fragment.pullLayout.setRefreshComplete();
        fragment.pullLayout.setLoadMoreComplete();
        // A page shorter than 20 items tells the pull layout no further pages exist, so 12 items
        // on page 3 stops load-more.
        if(articleShareBeanCommonListBean.getList().size()<20){
            fragment.pullLayout.setLoadMoreEnd();
        }

        // This checks the whole merged list, not just this page, so an empty later page keeps the
        // earlier rows visible.
        if (ListUtils.isEmpty(fragment.articles)) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.showIcon(R.drawable.card_intelligent_article_blank);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
        // A failed first page keeps page at 1. A failed later page steps back one, so page 4
        // becomes 3, and the next load-more asks for page 4 again.
        if (request.getPage_info().getPage() == 1) {
            fragment.pullLayout.setRefreshComplete();
            fragment.page = 1;
        } else {
            fragment.page = request.getPage_info().getPage() - 1;
            fragment.pullLayout.setLoadMoreComplete();
        }
    }
}
