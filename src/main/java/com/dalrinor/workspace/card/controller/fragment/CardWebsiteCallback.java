/*
 * Fills the website fragment from a single reply. The raw response is kept, the banner part is
 * converted and shown through refreshBanner, and the other part is converted into template beans
 * for websiteAdapter. Failures only show a long toast.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.http.response.CardWebsiteGetResponse;

/**
 * 获取微官网
 */
class CardWebsiteCallback implements HttpInterface<CardWebsiteGetResponse> {

    final CardWebsiteFragment fragment;

    CardWebsiteCallback(CardWebsiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CardWebsiteGetResponse data) {
        fragment.websiteResponse = data;

        // Each list is cleared before adding, so a repeated load replaces the entries rather than
        // appending to them.
        fragment.bannerTemplates.clear();
        fragment.bannerTemplates.addAll(fragment.toBannerTemplates(data.getBanner()));
        fragment.refreshBanner();

        fragment.websiteTemplates.clear();
        fragment.websiteTemplates.addAll(fragment.toTemplateBeans(data.getOther()));
        fragment.websiteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showLongToast(error);
    }
}
