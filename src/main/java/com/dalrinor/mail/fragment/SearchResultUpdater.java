/*
 * Runs on the UI thread to replace the fragment's mailInfos with the new results, then sends
 * message 0 to its handler.
 */
package com.dalrinor.mail.fragment;

import java.util.List;

class SearchResultUpdater implements Runnable {
    final List dbMailInfos;
    final MailSearchListener listener;

    SearchResultUpdater(MailSearchListener listener, List list) {
        this.listener = listener;
        this.dbMailInfos = list;
    }

    @Override
    public void run() {
        listener.fragment.mailInfos.clear();
        // dbMailInfos must be non-null, because addAll throws on null.
        listener.fragment.mailInfos.addAll(dbMailInfos);
        listener.fragment.handler.sendEmptyMessage(0);
    }
}
