/*
 * Forwards a click on the batch move button to CloudDiskListFragment.onClick, which picks the
 * action by view id; DebouncingOnClickListener drops rapid repeated clicks first.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoveClickListener extends DebouncingOnClickListener {
  final CloudDiskListFragment_ViewBinding binding;
  final CloudDiskListFragment fragment;

  MoveClickListener(CloudDiskListFragment_ViewBinding finder, CloudDiskListFragment target) {
    this.binding = finder;
    this.fragment = target;
  }

  @Override
  public void doClick(View v) {
    fragment.onClick(v);
  }
}
