package com.ralnebex.redpacketui.ui.dialog;

import android.widget.Button;

import app.redpacket.ActionCallback;

/**
 * Finishes a button-triggered action. On error it hides loading, shows the message and re-enables
 * the button. Success submits the packet.
 */
class ButtonCallback implements ActionCallback {

    final SendPacketFragment presenter;
    final Button button;

    ButtonCallback(SendPacketFragment sendPacketFragment, Button button) {
        presenter = sendPacketFragment;
        this.button = button;
    }

    @Override
    public void onError(String code, String message) {
        presenter.hideLoading();
        // Only the message is shown. The error code is not used.
        presenter.showToast(message);
        presenter.enableButton(button);
    }

    @Override
    public void onSuccess() {
        presenter.submitPacket(button);
    }
}
