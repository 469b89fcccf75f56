/*
 * Routes pull gestures to ArticleSearchDialogFragment. Load-more increments page before
 * loadArticles, so the next page is requested; refresh goes to reloadFirstPage.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.view.PullLayoutView;

class ArticleSearchPullListener implements PullLayoutView.PullListener {
  final ArticleSearchDialogFragment fragment;

  ArticleSearchPullListener(final ArticleSearchDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(PullLayoutView plView) {
    fragment.page++;
    fragment.loadArticles();
  }

  @Override
  public void onRefresh(PullLayoutView plView) {
    fragment.reloadFirstPage();
  }
}
