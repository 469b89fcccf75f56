/*
 * Confirm button for revoking one member's salary entry. It holds the fragment and the
 * SalaryDetail it was created for, and RevokeResultListener reports the outcome.
 */
package com.dalrinor.hr.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.SalaryDetail;

class RevokeSalaryDialogListener implements OnBtnClickL {
    final SalaryMemberListFragment fragment;
    final SalaryDetail detail;

    RevokeSalaryDialogListener(SalaryMemberListFragment fragment, SalaryDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onBtnClick() {
        // The dialog is closed and loading is shown before the request. The fragment's salaryId
        // and this detail's id identify what to revoke.
        fragment.dialog.dismiss();
        fragment.showLoading();
        HRDataManager.getInstance().revokeSalary(fragment.salaryId,
                detail.getId(), new RevokeResultListener(this));
    }
}
