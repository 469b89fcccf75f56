/*
 * Handles one image-share list response by writing into
 * IntelligentMarketingContentImageShareListFragment's identity, articles, adapter, pullLayout,
 * emptyView and page fields. Success merges the page, closes the refresh and load-more indicators,
 * and shows the image blank icon when nothing is listed. Failure shows the message and sets the
 * fragment's page so the next load-more asks for the failed page again.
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

/**
 * Same flow as the article callback, using the same bean and request types, but fills the articles list.
 */
class ImageShareListCallback implements HttpInterface<CommonListBean<ArticleShareBean>>{

    final IntelligentMarketingContentImageShareListFragment fragment;
    final ArticleShareListGetRequestModel request;

    ImageShareListCallback (IntelligentMarketingContentImageShareListFragment fragment, ArticleShareListGetRequestModel request) {
        this.fragment = fragment;
        this.request = request;
    }


    @Override
    public void onSuccess(CommonListBean<ArticleShareBean> imageShareBeanCommonListBean) {

        fragment.identity = imageShareBeanCommonListBean.getIdentity();
        // The request's own page number, not the fragment's current one, decides whether this
        // result replaces the list.
        if (request.getPage_info().page == 1) {
            fragment.articles.clear();
        }
        fragment.articles.addAll(imageShareBeanCommonListBean.getList());
        fragment.adapter.notifyDataSetChanged();

        fragment.pullLayout.setRefreshComplete();
        fragment.pullLayout.setLoadMoreComplete();
        // Fewer than 20 returned items means the last page was reached, so load-more is switched
        // off.
        if(imageShareBeanCommonListBean.getList().size()<20){
            fragment.pullLayout.setLoadMoreEnd();
        }

        if (ListUtils.isEmpty(fragment.articles)) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.showIcon(R.drawable.card_intelligent_image_blank);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
        if (request.getPage_info().getPage() == 1) {
            fragment.pullLayout.setRefreshComplete();
            fragment.page = 1;
        } else {
            // Steps back one page, so a failed page 3 leaves page at 2.
            fragment.page = request.getPage_info().getPage() - 1;
            fragment.pullLayout.setLoadMoreComplete();
        }
    }
}
