package com.ralnebex.redpacketui.ui.dialog;

import a.k.a.view.RedPacketInfoView;

/**
 * Tip dialog callback for AdvertFragment: confirming the auth-needed tip requests the Ali auth,
 * hides loading and disables the receive button.
 */
class ButtonResetListener implements UserIconClickListener.Callback {

  final AdvertFragment fragment;

  ButtonResetListener(AdvertFragment advertFragment) {
    fragment = advertFragment;
  }

  @Override public void onDialogCancel() {
    ((RedPacketInfoView) fragment.presenter).requestAuth();
    fragment.hideLoading();
    fragment.receiveButton.setEnabled(false);
  }
}
