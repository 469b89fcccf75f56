package com.dalrinor.utils;

import android.view.View;

import com.dalrinor.mail.fragment.SearchItemPerson;

/**
 * Result of a recipient search started by MyTextWatcher: shows the shared search container while
 * there are matches and reports which recipient field (index 0 To, 1 Cc, 2 Bcc) they belong to,
 * so a picked person goes into that field. Hides the container when nothing matches.
 */
final class SearchPersonCallback implements SearchItemPerson.MailSendVisOrGon {
    final MyTextWatcher watcher;
    /** The row of the recipient field the search was typed in. */
    final int resId;
    final int index;

    SearchPersonCallback(MyTextWatcher watcher, int resId, int index) {
        this.watcher = watcher;
        this.resId = resId;
        this.index = index;
    }

    @Override
    public void show(boolean isShow) {
        if (isShow) {
            watcher.container.setVisibility(View.VISIBLE);
            if (watcher.backIndexListener != null) {
                watcher.backIndexListener.backIndex(index);
            }
        } else {
            watcher.container.setVisibility(View.GONE);
        }
    }
}
