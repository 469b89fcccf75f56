package com.ralnebex.redpacketui.ui.dialog;

import app.redpacket.TokenListener;

/**
 * Forwards token results to SendPacketFragment. Every outcome resets state. Errors also show the
 * description, and a valid token dismisses the popup.
 */
class PacketCallbackAdapter implements TokenListener {

  final SendPacketFragment fragment;

  PacketCallbackAdapter(SendPacketFragment tokenRefreshFragment) {
    fragment = tokenRefreshFragment;
  }

  @Override
  public void onSettingsReady() {
    fragment.hideLoading();
  }

  @Override
  public void onError(String code, String description) {
    fragment.hideLoading();
    fragment.showToast(description);
  }

  @Override
  public void onTokenValid() {
    fragment.hideLoading();
    fragment.dismissPopup();
  }
}
