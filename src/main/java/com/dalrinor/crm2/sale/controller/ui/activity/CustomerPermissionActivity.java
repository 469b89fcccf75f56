/*
 * Short-lived screen that starts refreshes of cached rules, form data, sales process and open-sea
 * data, then fetches the operate permissions for one customer. The starter passes the customer id
 * and crm module and suppresses the transition animation. onCreate reads the intent first, because
 * both loadIncrements and loadPermissions branch on crmModule. The increment calls are made one
 * after another with no callbacks attached here. The permission fetch shows a cancelable loading
 * dialog and hands its result to the listener for the module.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.LoadingDialog;

/**
 * 用来刷新客户, 商机字段和按钮权限
 */
public class CustomerPermissionActivity extends BasicActivity {
    long customerId;
    private int crmModule; //1:销售crm  2:售后crm
    LoadingDialog nativePlugin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        context = this;
        nativePlugin = new LoadingDialog(this);
        initIntent();
        loadIncrements();
        loadPermissions();
    }

    Context context;


    private void loadPermissions() {
        nativePlugin.showLoadingCancelable();
        // Modules 1 and 2 each use their own data manager and their own listener type.
        if (crmModule == 1) {
            CustomerDataManager.getInstance().fetchCustomerOperatePermission(customerId, new CustomerDetailDispatchListener2(this));
        }
        if (crmModule == 2) {
            ServiceCustomerDataManager.getInstance().fetchCustomerOperatePermission(customerId, new ServiceCustomerPermissionListener(this));
        }
    }

    private void loadIncrements() {
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();         //刷新 规则
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        FormManager.getInstance().getFormDataManager().getFormIncrement();
        // The cast selects the ResultCallBack overload for the null argument, so no callback is
        // attached.
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);     //刷新销售流程信息
        // Module 1 refreshes form icons for form 11 and the sales open-sea managers; any other
        // value uses form 21 and the service sea managers.
        if (crmModule == 1) {
            FormDataManager.getInstance().getFormIconIncrement(11L);
            OpenSeaManager.getInstance().getBackToOpenSeaRuleIncrement();
            OpenSeaManager.getInstance().getOpenSeaListIncrement();
        } else {
            FormDataManager.getInstance().getFormIconIncrement(21L);
            ServiceSeaDataManager.getInstance().getBackToOpenSeaRuleIncrement();
            ServiceSeaDataManager.getInstance().getOpenSeaListIncrement();
        }
    }

    private void initIntent() {
        // Defaults are customer id 0 and module 1 when the extras are missing.
        customerId = getIntent().getLongExtra("customer_id", 0);
        crmModule = getIntent().getIntExtra("crm_module", 1);
    }


    public static void startPermission(Context context, long customerId, int crm_module) {
        Intent intent = new Intent(context, CustomerPermissionActivity.class);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("crm_module", crm_module);
        // The next line casts context, so context must be an Activity; passing 0, 0 to
        // overridePendingTransition opens the screen with no animation.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

}
