package com.dalrinor.workspace.card.controller.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.dalrinor.core.utils.KeyboardUtils;

/**
 * Page changes of the card screens' pagers: the soft keyboard of the page left behind is closed,
 * and the image viewer's "current/total" title follows the page.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final Activity activity;

    PageChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        KeyboardUtils.hideSoftInput(activity);
        if (activity instanceof ImageShareDetailActivity) {
            ((ImageShareDetailActivity) activity).updatePageTitle(position);
        }
    }
}
