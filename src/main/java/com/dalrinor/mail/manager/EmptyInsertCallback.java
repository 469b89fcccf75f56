/*
 * No-op database listener used by SaveMailTask2, so the outcome of saving fetched mails is
 * discarded.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.listener.DBListenerAdapter;

class EmptyInsertCallback extends DBListenerAdapter {
    final SaveMailTask2 owner;

    EmptyInsertCallback(SaveMailTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess(Object obj) {
    }
}
