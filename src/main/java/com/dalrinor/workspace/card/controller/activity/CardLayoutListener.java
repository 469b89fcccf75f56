/*
 * Keeps the activity's card web view placed below a TabGridView. A layout pass moves it by
 * changing its top margin, while a layout change only shifts it visually with a Y translation.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.widget.RelativeLayout;

import com.dalrinor.view.TabGridView;

class CardLayoutListener implements TabGridView.LayoutListener {
    private final CardMainActivity activity;

    CardLayoutListener(CardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayout(int topMargin) {
        // The cast requires the web view's parent to be a RelativeLayout. setLayoutParams is
        // called again so that the new margin triggers a relayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.cardWebView.getLayoutParams();
        params.topMargin = topMargin;
        activity.cardWebView.setLayoutParams(params);
    }

    @Override
    public void onLayoutChange(int translation) {
        activity.cardWebView.setTranslationY(translation);
    }
}
