/*
 * Click handler on the search editor screen that asks MailSearchEditorManager to save the search;
 * SearchEditorResultListener then closes the screen or shows the failure.
 */
package com.dalrinor.mail.activity;

import android.view.View;

import com.dalrinor.mail.manager.MailSearchEditorManager;

class SearchEditorClickListener implements View.OnClickListener {

    final MailSearchEditorActivity activity;

    SearchEditorClickListener(MailSearchEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //保存搜索字段
        MailSearchEditorManager.getInstance().saveSearch(new SearchEditorResultListener(this));
    }
}
