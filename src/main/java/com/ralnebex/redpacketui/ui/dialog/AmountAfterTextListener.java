/*
 * Text watcher for SingleChatPacketFragment that adds no behaviour; afterTextChanged only forwards
 * to SimpleTextWatcher.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.text.Editable;

import com.ralnebex.redpacketui.listener.SimpleTextWatcher;

class AmountAfterTextListener extends SimpleTextWatcher {
    final SingleChatPacketFragment owner;

    AmountAfterTextListener(SingleChatPacketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
    }
}
