/*
 * Forwards the outcome of the mail-info database save that ends a SaveMailTask to that task's
 * listener; the saved id is ignored.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.listener.DBListenerAdapter;

class AttachmentSaveCallback extends DBListenerAdapter {

    final SaveMailTask saveTask;

    AttachmentSaveCallback(SaveMailTask task) {
        this.saveTask = task;
    }

    @Override
    public void onFail() {
        saveTask.listener.onFail();
    }

    @Override
    public void onSuccess(Object id) {
        saveTask.listener.onSuccess();
    }
}
