/*
 * Turns the database result of saving search relations into calls on the editor listener. A
 * failure becomes onFail with a fixed message, and a success becomes onSuccess with the inserted
 * id dropped.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.listener.DBListenerAdapter;

class SearchSaveCallback extends DBListenerAdapter {

    final MailSearchEditorManager manager;
    final MailSearchEditorManager.SearchEditorListener listener;

    SearchSaveCallback(MailSearchEditorManager manager, MailSearchEditorManager.SearchEditorListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFail() {
        listener.onFail("保存失败");
    }

    @Override
    public void onSuccess(Object id) {
        listener.onSuccess();
    }
}
