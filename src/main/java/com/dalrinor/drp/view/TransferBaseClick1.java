/*
 * ButterKnife debouncing listener that sends each accepted click to
 * DRPTransferBaseView.onViewClicked with the clicked view. The binding reference is kept but never
 * read.
 */
package com.dalrinor.drp.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class  TransferBaseClick1 extends DebouncingOnClickListener {
  final DRPTransferBaseView_ViewBinding binding;
  final DRPTransferBaseView view;

   TransferBaseClick1(DRPTransferBaseView_ViewBinding binding, DRPTransferBaseView view) {
    super();
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View view) {
    // this.view is required here because the parameter named view shadows the field of the same
    // name.
    this.view.onViewClicked(view);
  }
}
