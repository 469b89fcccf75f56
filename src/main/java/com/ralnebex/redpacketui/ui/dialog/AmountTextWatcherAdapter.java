/*
 * Holds a GroupPacketDialog and passes afterTextChanged straight to SimpleTextWatcher, adding no
 * behaviour of its own.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.text.Editable;

import com.ralnebex.redpacketui.listener.SimpleTextWatcher;

class AmountTextWatcherAdapter extends SimpleTextWatcher {

    final GroupPacketDialog owner;

    AmountTextWatcherAdapter(GroupPacketDialog groupPacketDialog) {
        owner = groupPacketDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
    }
}
