/*
 * Handler callback that redraws mail search results: with no mails it shows the empty prompt,
 * otherwise the content. The adapter is refreshed in both cases.
 */
package com.dalrinor.mail.fragment;

import android.os.Handler;
import android.os.Message;

class SearchResultHandler implements Handler.Callback {
    final MailSearchFragment fragment;

    SearchResultHandler(MailSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (fragment.mailInfos == null || fragment.mailInfos.size() <= 0) {
            fragment.loadFrameLayout.setEmptyPromptTxt("没有满足条件的邮件！");
            fragment.loadFrameLayout.showEmpty();
        } else {
            fragment.loadFrameLayout.showContent();
        }
        fragment.adapter.notifyDataSetChanged();
        // Returning true marks the message as handled.
        return true;
    }
}
