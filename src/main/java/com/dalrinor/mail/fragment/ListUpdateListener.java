/*
 * When the attachment adapter reports a change, redraws the fragment's attachment summary from
 * every item the adapter holds.
 */
package com.dalrinor.mail.fragment;

class ListUpdateListener implements app.widget.adapter.UpdateAdapter.OnUpdateListener {
    final MailSendFragment fragment;

    ListUpdateListener(MailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        this.fragment.showAttachmentSummary(this.fragment.attacheAdapter.getAllItems());
    }
}
