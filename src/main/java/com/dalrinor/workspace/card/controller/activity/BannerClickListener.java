/*
 * Opens the product detail screen when a banner is tapped. BannerLoadCallback gives each banner
 * view its own instance, which holds that banner's template.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.product.controller.ui.activity.ProductDetailActivity;
import com.dalrinor.workspace.card.model.bean.BannerTemplate;

class BannerClickListener implements View.OnClickListener {
    private final BannerLoadCallback outer;

    private final BannerTemplate template;

    BannerClickListener(BannerLoadCallback outer, BannerTemplate template) {
        this.outer = outer;
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        // Banners whose product id is 0 are ignored. Any other id is passed to
        // ProductDetailActivity.start together with the activity and the constant 4.
        if (this.template.getProduct_id() != 0) {
            ProductDetailActivity.start(
                    this.outer.activity,
                    this.template.getProduct_id(),
                    4);
        }
    }
}
