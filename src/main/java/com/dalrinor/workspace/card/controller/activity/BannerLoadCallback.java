/*
 * Turns a banner response into the activity's banner list and a matching list of inflated image
 * views, then asks the activity to refresh its dots. Both lists are rebuilt from scratch on every
 * success, so the view at an index always belongs to the banner at that index.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.Banner;
import com.dalrinor.workspace.card.model.bean.BannerTemplate;

class BannerLoadCallback implements HttpInterface<Banner> {
    final CardMyProductMainActivity activity;

    BannerLoadCallback(CardMyProductMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Banner item) {
        // The list is cleared before the null check, so a null response or a null template list
        // leaves no banners and no views.
        this.activity.banners.clear();
        if (item != null && item.getTemplate() != null) {
            this.activity.banners.addAll(item.getTemplate());
        }
        this.activity.bannerViews.clear();
        for (int i = 0; i < this.activity.banners.size(); i++) {
            BannerTemplate banner = this.activity.banners.get(i);
            // The view is inflated with a null root, so the layout params of the layout's own root
            // are not applied here.
            View view = this.activity.getLayoutInflater().inflate(R.layout.item_ad, null);
            ImageView iv = view.findViewById(R.id.iv_ad);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.display(this.activity, iv, banner.getImg());
            // The listener receives this callback, not the activity, and reaches the activity
            // through the package-visible activity field.
            view.setOnClickListener(new BannerClickListener(this, banner));
            this.activity.bannerViews.add(view);
        }
        // This runs only after both lists have been rebuilt.
        this.activity.updateDots();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
