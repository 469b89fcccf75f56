/*
 * Import-log screen for customers. startImport puts the import id under "extra_id". initData shows
 * loading, requests the log for extraId, which the base class holds, and hands the result to
 * CustomerImportLogListener.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.common.activity.BaseImportActivity;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;

public class CustomerImportActivity extends BaseImportActivity{

    @Override
    protected void initData() {
        showLoading();
        CustomerDataManager.getInstance().getCustomerImportLog(extraId, new CustomerImportLogListener(this));
    }

    public static void startImport(Context context,long importId){
        Intent intent = new Intent(context,CustomerImportActivity.class);
        intent.putExtra("extra_id",importId);
        context.startActivity(intent);
    }
}
