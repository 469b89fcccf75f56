/*
 * Creates a sales or return form whose mode is 3 or 4; each change of mode rebinds the shared base
 * view through the presenter with the current value. initView picks the starting mode from two
 * permission checks and may hide the tab group. refreshMode dereferences presenter, so initData
 * has to run before initView or any tab callback. Both save buttons submit the base view with the
 * current mode: one keeps the screen open and rebinds it for another entry, the other closes it.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.view.View;

import com.dalrinor.drp.controller.ui.activity.DRPCreateFormBaseActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;

public class DRPSalesReturnActivity extends DRPCreateFormBaseActivity {
    private SalesFormController presenter;
    // form type: 3 = sales, 4 = return
    private int mode = 3;

    /**
     * On success the view is rebound with the same mode and the activity stays open for another
     * entry; on failure only the loading indicator is dismissed.
     */
    private void onAddResult(boolean success) {
        dismissLoading();
        if (success) {
            ToastUtils.showToast("添加成功");
            refreshMode();
        }
    }

    /**
     * Unlike onAddResult, success closes the screen; failure keeps it open so the same form can be
     * submitted again.
     */
    private void onKeepResult(boolean success) {
        dismissLoading();
        if (success) {
            ToastUtils.showToast("添加成功");
            finish();
        }
    }

    private void refreshMode() {
        presenter.bindView(drp_baseView, mode);
    }

    @Override
    public void onLeftTabSelected() {
        mode = 3;
        refreshMode();
    }

    @Override
    public void onRightTabSelected() {
        mode = 4;
        refreshMode();
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new SalesFormController(this);
    }


    @Override
    public void initView() {
        super.initView();
        drp_baseView.setViewEditable(true);
        setTitle("");
        // Without permission 7124 the form is locked to mode 4 and the tabs are hidden. With it
        // but without 7125, the form stays on mode 3 and the tabs are hidden. With both, mode 3 is
        // the start and the tabs stay visible.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7124L) == PermissionDataManager.sPermissionAllow) {
            mode = 3;
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7125l) != PermissionDataManager.sPermissionAllow) {
                radioGroup.setVisibility(View.GONE);
                setTitle("销售");
            }
        } else {
            radioGroup.setVisibility(View.GONE);
            mode = 4;
            setTitle("退货");
        }
        refreshMode();
    }

    @Override
    public void onKeepAddClick(View v) {
        showLoading();
        DRPSalesReturnActivity s = this;
        presenter.submit(drp_baseView, mode, result -> s.onAddResult(result));
    }

    @Override
    public void onKeepClick(View v) {
        showLoading();
        presenter.submit(drp_baseView, mode, result->onKeepResult(result));
    }

    @Override
    public String getLeftTitle() {
        return "销售";
    }

    @Override
    public String getRightTitle() {
        return "退货";
    }
}
