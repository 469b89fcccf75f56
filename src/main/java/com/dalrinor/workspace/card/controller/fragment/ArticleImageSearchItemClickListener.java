/*
 * Opens ImageShareDetailActivity for a tapped image-share row, passing the row's id as the "id"
 * extra and starting it from the fragment's context.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.content.Intent;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.card.controller.activity.ImageShareDetailActivity;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;

class ArticleImageSearchItemClickListener implements BaseItemViewType.OnItemViewClickListener {
  final ArticleImageSearchDialogFragment fragment;

  ArticleImageSearchItemClickListener(final ArticleImageSearchDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void OnItemViewClick(Object data, int position) {
    // The cast requires the adapter to hand this listener only ArticleShareBean rows; any other
    // type throws ClassCastException.
    ArticleShareBean shareBean = (ArticleShareBean) data;
    Intent intent = new Intent(fragment.getContext(), ImageShareDetailActivity.class);
    intent.putExtra("id", shareBean.getId());
    fragment.getContext().startActivity(intent);
  }
}
