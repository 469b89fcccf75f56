/*
 * Cancel button handler that only dismisses the member list activity's current dialog and has no
 * other effect.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class SalaryMemberListCancelListener implements OnBtnClickL {
    final SalaryMemberListActivity activity;

    SalaryMemberListCancelListener(SalaryMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
    }
}
