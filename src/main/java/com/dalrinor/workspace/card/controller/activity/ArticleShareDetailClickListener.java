/*
 * Forwards debounced clicks on a bound view of the article detail screen to the activity's
 * onViewClicked handler; the stored binding is not used by this listener.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArticleShareDetailClickListener extends DebouncingOnClickListener {
    final ArticleShareDetailActivity_ViewBinding binding;
    final ArticleShareDetailActivity activity;

    ArticleShareDetailClickListener(ArticleShareDetailActivity_ViewBinding binding, ArticleShareDetailActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
