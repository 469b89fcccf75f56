/*
 * Connects ArticleShareDetailActivity's five TextView fields to their layout views and puts a
 * click listener on the show-more view. Every lookup is required, so a layout missing any of these
 * ids fails during construction. The show-more view is kept in showMoreView so that unbind can
 * remove its listener. unbind then nulls the target and every bound field, and a second call
 * throws.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ArticleShareDetailActivity_ViewBinding implements Unbinder {
    private ArticleShareDetailActivity target;

    private View showMoreView;

    @UiThread
    public ArticleShareDetailActivity_ViewBinding(final ArticleShareDetailActivity articleShareDetailActivity, View view) {
        target = articleShareDetailActivity;
        articleShareDetailActivity.tvArticleTitle = Utils.findRequiredViewAsType(view, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        articleShareDetailActivity.tvShareTime = Utils.findRequiredViewAsType(view, R.id.tv_share_time, "field 'tvShareTime'", TextView.class);
        articleShareDetailActivity.tvIntro = Utils.findRequiredViewAsType(view, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        // Fetched first as a plain View so the same instance can be cast for the tvShowMore field
        // and also kept for the listener.
        View showMore = Utils.findRequiredView(view, R.id.tv_show_more, "field 'tvShowMore' and method 'onViewClicked'");
        articleShareDetailActivity.tvShowMore = Utils.castView(showMore, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
        showMoreView = showMore;
        // The listener is built from both this binding and the activity.
        showMore.setOnClickListener(new ArticleShareDetailClickListener(this, articleShareDetailActivity));
        articleShareDetailActivity.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleShareDetailActivity articleShareDetailActivity = target;
        // A null target means unbind has already run, so a repeated call fails here.
        if (articleShareDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        articleShareDetailActivity.tvArticleTitle = null;
        articleShareDetailActivity.tvShareTime = null;
        articleShareDetailActivity.tvIntro = null;
        articleShareDetailActivity.tvShowMore = null;
        articleShareDetailActivity.tvContent = null;

        // Removing the listener drops the view's hold on it, and through it on this binding and
        // the activity.
        showMoreView.setOnClickListener(null);
        showMoreView = null;
    }
}
