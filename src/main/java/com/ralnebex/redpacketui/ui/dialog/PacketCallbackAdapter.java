package com.ralnebex.redpacketui.ui.dialog;

import app.redpacket.TokenListener;

/**
 * Forwards token results to TokenRefreshFragment. Every outcome resets state. Errors also show the
 * description, and a valid token dismisses the popup.
 */
class PacketCallbackAdapter implements TokenListener {

  final TokenRefreshFragment fragment;

  PacketCallbackAdapter(TokenRefreshFragment tokenRefreshFragment) {
    fragment = tokenRefreshFragment;
  }

  @Override
  public void onSettingsReady() {
    fragment.resetState();
  }

  @Override
  public void onError(String code, String description) {
    fragment.resetState();
    fragment.showToast(description);
  }

  @Override
  public void onTokenValid() {
    fragment.resetState();
    fragment.dismissPopup();
  }
}
