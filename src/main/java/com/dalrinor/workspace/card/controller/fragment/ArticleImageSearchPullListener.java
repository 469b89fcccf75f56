/*
 * Routes pull gestures to ArticleImageSearchDialogFragment. Load-more increments page before
 * loadArticles, so the request asks for the next page; refresh goes to reloadFirstPage.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.view.PullLayoutView;

class ArticleImageSearchPullListener implements PullLayoutView.PullListener {
  final ArticleImageSearchDialogFragment fragment;

  ArticleImageSearchPullListener(final ArticleImageSearchDialogFragment fragment) {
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
