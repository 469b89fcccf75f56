/*
 * Turns a view click into onLogClicked with the log ID fixed at construction, sent to the
 * fragment's footerBarListener read at click time; a null listener drops the click.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

class LogClickListener implements View.OnClickListener {
    final UserSalaryDetailFragment fragment;
    final long logId;

    LogClickListener(UserSalaryDetailFragment fragment, long logId) {
        this.fragment = fragment;
        this.logId = logId;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.footerBarListener != null) {
            this.fragment.footerBarListener.onLogClicked(logId);
        }
    }
}
