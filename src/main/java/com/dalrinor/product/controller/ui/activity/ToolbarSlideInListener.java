package com.dalrinor.product.controller.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the slide-out of the product list when the search bar opens: the list is emptied and put
 * back in place, so search results appear where the list was while the "产品搜索" hint covers it.
 */
class ToolbarSlideInListener extends AnimatorListenerAdapter {
    final ProductListNormalActivity activity;

    ToolbarSlideInListener(ProductListNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.recyclerView.setTranslationX(0);
    }
}
