/*
 * Forwards a click on a custom time row's commit button to the owning delegate's
 * onItemChildViewClickListener, passing the time-type bean and adapter position captured when the
 * row was bound.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.view.View;

import com.dalrinor.drp.model.bean.TimeTypeBean;

class CommitTimeClickListener implements View.OnClickListener {
  final CustomTimeTypeDelegate owner;
  final TimeTypeBean             timeType;
  final int                      position;

  CommitTimeClickListener(CustomTimeTypeDelegate owner, TimeTypeBean timeType, int position) {
    this.owner = owner;
    this.timeType = timeType;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    owner.onItemChildViewClickListener.OnItemChildViewClick(v, timeType,position);
  }
}
