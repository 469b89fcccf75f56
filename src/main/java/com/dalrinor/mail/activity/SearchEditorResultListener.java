/*
 * Result handler for saving a search: on success it finishes the search editor screen, reached
 * through the click listener that created it; on failure it shows the message as a toast and
 * leaves the screen open.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.manager.MailSearchEditorManager;

class SearchEditorResultListener implements MailSearchEditorManager.SearchEditorListener {

    final SearchEditorClickListener parent;

    SearchEditorResultListener(SearchEditorClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(String failMessage) {
        ToastUtils.showToast(failMessage);
    }

    @Override
    public void onSuccess() {
        parent.activity.finish();
    }
}
