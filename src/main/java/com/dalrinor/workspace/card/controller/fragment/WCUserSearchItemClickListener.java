/*
 * Handles a tap on a WC user row in one of two modes. With an itemSelectListener set, it reports
 * the row's wechat id and closes the dialog. Otherwise it opens CardWCDetailActivity with the
 * row's relation id.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.content.Intent;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.card.controller.activity.CardWCDetailActivity;
import com.dalrinor.workspace.card.model.bean.WCBean;

class WCUserSearchItemClickListener implements BaseItemViewType.OnItemViewClickListener {
  final WCUserSearchDialogFragment fragment;

  WCUserSearchItemClickListener(final WCUserSearchDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void OnItemViewClick(Object data, int position) {
    WCBean wcBean = (WCBean) data;
    if (fragment.itemSelectListener != null) {
      fragment.itemSelectListener.OnItemViewClick(wcBean.getWechat_id());
      // Closing goes through searchCancelClickListener, so the keyboard is hidden before the
      // dismiss.
      fragment.searchCancelClickListener();
    } else {
      Intent intent = new Intent(fragment.getContext(), CardWCDetailActivity.class);
      intent.putExtra(CardWCDetailActivity.intentIdKey, wcBean.getRelation_id());
      fragment.getContext().startActivity(intent);
    }
  }
}
