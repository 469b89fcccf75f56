package com.dalrinor.mail.adapter;

import android.view.View;

/**
 * Forwards a row click to the adapter's listener, passing the holder's itemView rather than the
 * clicked view v.
 */
class ChoiceClickListener implements View.OnClickListener {

    final MailChoiceAdapter adapter;
    final MailChoiceAdapter.ViewHolder holder;
    final int position;

    ChoiceClickListener(MailChoiceAdapter adapter, MailChoiceAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional, and clicks do nothing while it is unset. The position is the
        // one captured when the listener was created.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView,
                    position);
        }
    }

}
