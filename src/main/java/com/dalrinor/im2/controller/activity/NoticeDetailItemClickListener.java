/*
 * Item click listener for the notice detail list; it keeps the activity it was created for, and an
 * item click takes no action.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;
import android.widget.AdapterView;

class NoticeDetailItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeDetailActivity activity;

    NoticeDetailItemClickListener(NoticeDetailActivity noticeDetailActivity) {
        this.activity = noticeDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }
}
