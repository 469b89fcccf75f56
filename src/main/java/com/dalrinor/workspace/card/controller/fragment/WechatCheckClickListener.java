/*
 * InteractiveMessageSettingFragment_ViewBinding's constructor creates one of these for cb_wechat;
 * onViewClicked then maps that id to want_json type 1, using the box's current checked state.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards cb_wechat clicks to onViewClicked. DebouncingOnClickListener drops rapid repeat taps.
 */
class WechatCheckClickListener extends DebouncingOnClickListener {
  final InteractiveMessageSettingFragment_ViewBinding binding;

  final InteractiveMessageSettingFragment fragment;

  WechatCheckClickListener(InteractiveMessageSettingFragment_ViewBinding binding,
      InteractiveMessageSettingFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
