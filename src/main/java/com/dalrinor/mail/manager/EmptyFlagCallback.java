/*
 * No-op flag listener that DeleteMailTask passes for each mail, so per-mail flag results are
 * ignored.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.listener.FlagListenerStub;

class EmptyFlagCallback extends FlagListenerStub {
    final DeleteMailTask owner;

    EmptyFlagCallback(DeleteMailTask $owner) {
        this.owner = $owner;
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess() {
    }
}
