/*
 * Shows a white-list customer's form data: start passes the WhiteListBiz under white_model, and
 * initData loads the customer it names through ServiceCustomerDataManager.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.WhiteCustomerFormDetailActivity;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;

public class ServiceWhiteCustomerFormDetailActivity extends WhiteCustomerFormDetailActivity {


    @Override
    protected void initData() {
        // Without a whiteListBiz no request is made and no loading indicator appears.
        if (whiteListBiz != null) {
            showLoading();
            ServiceCustomerDataManager.getInstance().getCustomer((whiteListBiz.customer_id), new WhiteCustomerFormCallback(this));
        }
    }

    @Override
    protected int getModuleId() {
        return 2;
    }

    public static void start(Context context, WhiteListBiz whiteListBiz) {
        Intent intent = new Intent(context, ServiceWhiteCustomerFormDetailActivity.class);
        intent.putExtra("white_model", whiteListBiz);
        context.startActivity(intent);
    }

}
