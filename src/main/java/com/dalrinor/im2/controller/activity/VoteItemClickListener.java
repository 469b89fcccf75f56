/*
 * Single-choice selection in the vote item list: a click marks the clicked item selected and every
 * other item unselected, then redraws the list through the adapter.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.im2.model.bean.VoteSelectItemBean;

class VoteItemClickListener implements View.OnClickListener {
  final VoteItemSelectActivity.ItemAdapter.ItemViewHolder holder;
  final VoteSelectItemBean bean;

  VoteItemClickListener(VoteItemSelectActivity.ItemAdapter.ItemViewHolder itemViewHolder, VoteSelectItemBean voteSelectItemBean) {
    this.holder = itemViewHolder;
    this.bean = voteSelectItemBean;
  }

  @Override
  public void onClick(View view) {
    for (VoteSelectItemBean m : holder.itemAdapter.items) {
      // Items are matched by id, so every item sharing the clicked bean's id ends up selected.
      if (m.getId() == bean.getId()) {
        m.setIsselect(true);
      } else {
        m.setIsselect(false);
      }
    }
    // One notifyDataSetChanged after the loop redraws all rows, so the old selection clears and
    // the new one shows in the same pass.
    holder.itemAdapter.notifyDataSetChanged();
  }
}
