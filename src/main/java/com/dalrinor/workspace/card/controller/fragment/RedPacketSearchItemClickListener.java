/*
 * Opens RedPacketDetailActivity for a tapped red packet row, passing the row's id from the
 * fragment's context.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.content.Intent;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.card.controller.activity.RedPacketDetailActivity;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;

class RedPacketSearchItemClickListener implements BaseItemViewType.OnItemViewClickListener {
  final RedPacketDialogSearchDialog dialog;

  RedPacketSearchItemClickListener(final RedPacketDialogSearchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void OnItemViewClick(Object data, int position) {
    RedPacketBean redPacket = (RedPacketBean) data;
    Intent intent = new Intent(dialog.getContext(), RedPacketDetailActivity.class);
    // The extra name comes from the constant declared on RedPacketDetailActivity rather than a
    // literal string.
    intent.putExtra(RedPacketDetailActivity.redIdKey, redPacket.getId());
    dialog.getContext().startActivity(intent);
  }
}
