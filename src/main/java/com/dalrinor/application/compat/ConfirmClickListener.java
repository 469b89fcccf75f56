/*
 * Forwards clicks on the confirm view to AccountDialogFragment.tv_account_confirm, with the
 * debouncing base class dropping rapid repeat clicks.
 */
package com.dalrinor.application.compat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
  final AccountDialogFragment_ViewBinding binding;

  final AccountDialogFragment fragment;

  ConfirmClickListener(AccountDialogFragment_ViewBinding binding, AccountDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Called by the base class only for clicks that pass its debounce check.
   */
  @Override
  public void doClick(View view) {
    this.fragment.tv_account_confirm();
  }
}
