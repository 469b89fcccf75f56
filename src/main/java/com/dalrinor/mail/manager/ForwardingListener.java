/*
 * Adapts a database listener to a FlagListenerIdleAdapter by forwarding failure and success to it;
 * the object passed to onSuccess is dropped.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.listener.DBListenerAdapter;
import com.dalrinor.mail.listener.FlagListenerIdleAdapter;

class ForwardingListener extends DBListenerAdapter {
    final MailFolderManager owner;
    final FlagListenerIdleAdapter callback;

    ForwardingListener(MailFolderManager $owner, FlagListenerIdleAdapter $callback) {
        owner = $owner;
        callback = $callback;
    }

    @Override
    public void onFail() {
        callback.onFail();
    }

    @Override
    public void onSuccess(Object obj) {
        callback.onSuccess();
    }
}
