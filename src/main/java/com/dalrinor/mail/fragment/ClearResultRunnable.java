/*
 * Empties the search fragment's mailInfos, then sends empty message 0 to the fragment's handler.
 */
package com.dalrinor.mail.fragment;

class ClearResultRunnable implements Runnable {
    final MailSearchFragment fragment;

    ClearResultRunnable(MailSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mailInfos.clear();
        fragment.handler.sendEmptyMessage(0);
    }
}
