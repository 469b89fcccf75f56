/*
 * Screen for entering a new purchase-side form in mode 1 (left tab) or mode 2 (right tab).
 * initView picks the starting mode from operation permissions, and each mode change rebuilds
 * drp_baseView through PurchaseFormController. Both save actions submit the view and the mode; the
 * result then either rebuilds the form for another entry or closes the screen.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.view.View;

import com.dalrinor.drp.controller.ui.activity.DRPCreateFormBaseActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;

public class DRPPurchaseReturnActivity extends DRPCreateFormBaseActivity {
    
    /**
     * Only the tab handlers and initView change this; refreshForm and submit read it.
     */
    private int mode = 1;
    private PurchaseFormController formManager;
    
    private void onAddSaved(boolean ok) {
        dismissLoading();
        if (ok) {
            ToastUtils.showToast("添加成功");
            // Rebuilds the form in the current mode for the next entry; a failed save does nothing
            // here, so the entered data stays.
            refreshForm();
        }
    }
    
    private void onKeepSaved(boolean ok) {
        dismissLoading();
        if (ok) {
            ToastUtils.showToast("添加成功");
            finish();
        }
    }
    
    private void refreshForm() {
        formManager.setupForm(drp_baseView, mode);
    }
    
    @Override
    public void onLeftTabSelected() {
        mode = 1;
        refreshForm();
    }
    
    @Override
    public void onRightTabSelected() {
        mode = 2;
        refreshForm();
    }
    
    @Override
    public void initData() {
        super.initData();
        formManager = new PurchaseFormController();
    }
    
    @Override
    public void initView() {
        super.initView();
        this.setTitle("");
        // If 7127 and 7128 are both allowed, both tabs stay and mode is 1. If 7127 is allowed and
        // 7128 denied, the tabs hide and the left title shows. If 7127 is denied, the tabs hide
        // and mode is forced to 2 without checking 7128.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7127L) == PermissionDataManager.sPermissionAllow) {
            mode = 1;
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7128L) != PermissionDataManager.sPermissionAllow) {
                radioGroup.setVisibility(View.GONE);
                this.setTitle("进货");
            }
        } else {
            radioGroup.setVisibility(View.GONE);
            this.setTitle("退货");
            mode = 2;
        }
        drp_baseView.setViewEditable(true);
        refreshForm();
    }
    
    @Override
    public void onKeepAddClick(View view) {
        formManager.submit(drp_baseView, mode, this::onAddSaved);
    }
    
    @Override
    public void onKeepClick(View view) {
        showLoading();
        formManager.submit(drp_baseView, mode, this::onKeepSaved);
    }
    
    @Override
    public String getLeftTitle() {
        return "进货";
    }
    
    @Override
    public String getRightTitle() {
        return "退货";
    }
}
