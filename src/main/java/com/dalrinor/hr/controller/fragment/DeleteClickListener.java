/*
 * Turns a view click into onDelete on the fragment's footerBarListener, read at click time, so a
 * click does nothing while that field is null.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final UserSalaryDetailFragment fragment;

    DeleteClickListener(UserSalaryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.footerBarListener != null) {
            this.fragment.footerBarListener.onDelete();
        }
    }
}
