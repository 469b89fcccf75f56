/*
 * Opens the banner editor of the card website, passing the loaded website's banner as an extra;
 * while websiteResponse is still null it shows a wait toast instead.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.controller.activity.CardWebsiteBannerEditActivity;

// 网站编辑点击banner
class CardWebsiteBannerClickListener implements View.OnClickListener {
    final CardWebsiteFragment fragment;
 
    CardWebsiteBannerClickListener(CardWebsiteFragment fragment) {
        this.fragment = fragment;
    }
 
    @Override
    public void onClick(View view) {
        if (fragment.websiteResponse == null) {
            ToastUtils.showLongToast("数据加载中请稍后");
        } else {
            Intent intent = new Intent(fragment.getActivity(), CardWebsiteBannerEditActivity.class);
            intent.putExtra(CardWebsiteBannerEditActivity.bannerDataKey, fragment.websiteResponse.getBanner());
            fragment.startActivity(intent);
        }
    }
 
}
