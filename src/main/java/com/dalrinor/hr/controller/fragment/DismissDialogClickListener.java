/*
 * Dialog button handler that closes the salary member list fragment's shared dialog and does
 * nothing else.
 */
package com.dalrinor.hr.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;

class DismissDialogClickListener implements OnBtnClickL {
    final SalaryMemberListFragment fragment;

    DismissDialogClickListener(SalaryMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBtnClick() {
        fragment.dialog.dismiss();
    }
}
