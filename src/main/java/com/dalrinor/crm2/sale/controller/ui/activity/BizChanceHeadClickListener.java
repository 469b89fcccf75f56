/*
 * Forwards clicks on the bound head view to BizChanceDetailActivity.headArrowClicked; as a
 * DebouncingOnClickListener it drops rapid repeat clicks, so the handler runs once per burst.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceHeadClickListener extends DebouncingOnClickListener {

  final BizChanceDetailActivity_ViewBinding binding;
  final BizChanceDetailActivity activity;

  BizChanceHeadClickListener(BizChanceDetailActivity_ViewBinding binding,
      BizChanceDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    this.activity.headArrowClicked();
  }
}
