/*
 * Opens the mail search screen from the adapter's context whenever the bound view is clicked,
 * ignoring which view it was.
 */
package com.dalrinor.mail.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.mail.activity.MailSearchActivity;

class SearchClickListener implements View.OnClickListener {

    final MailAdapter adapter;

    SearchClickListener(MailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                MailSearchActivity.class);
        adapter.context.startActivity(intent);
    }

}
