/*
 * Forwards a revoke click for one SalaryDetail to the adapter's operateListener, reading the
 * listener at click time and doing nothing when it is null.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.bean.SalaryDetail;

class SalaryRevokeListener implements View.OnClickListener {
    final MemberSalaryAdapter adapter;
    final SalaryDetail detail;

    SalaryRevokeListener(MemberSalaryAdapter memberSalaryAdapter, SalaryDetail detail) {
        adapter = memberSalaryAdapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (adapter.operateListener != null) {
            adapter.operateListener.onRevoke(detail);
        }
    }
}
