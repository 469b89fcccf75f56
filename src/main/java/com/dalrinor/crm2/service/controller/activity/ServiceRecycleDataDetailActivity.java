/*
 * Shows one recycled record, choosing from the showType it was launched with which manager loads
 * the record identified by relationId. ServiceRecycleCustomerDetailActivity opens it through
 * startWithFilter with CUSTOMER.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.RecycleDataDetailActivity;
import com.dalrinor.crm2.sale.model.bean.RecycleCommonFilterBean;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;

public class ServiceRecycleDataDetailActivity extends RecycleDataDetailActivity {


    @Override
    protected void initData() {
        // Each branch passes its own callback bound to this activity; there is no default branch,
        // so a type outside these three loads nothing.
        switch (showType) {
            case CUSTOMER:
                ServiceCustomerDataManager.getInstance().getCustomer(relationId, new RecycleCustomerDetailCallback(this));
                break;
            case CONTACT:
                ServiceContactDataManager.getInstance().getContact(relationId,true, new ContactLoadCallback(this));
                break;
            case ACTIVE:
                ServiceActiveDataManager.getInstance().getFollowActive(relationId, true, new ActiveLoadCallback(this));
                break;
        }
    }

    public static void startWithFilter(Context context, long recycleId, RecycleCommonFilterBean filterBean, ShowType showType) {
        Intent intent = new Intent(context, ServiceRecycleDataDetailActivity.class);
        // The filter key here is filter, not FILTER_BEAN as in
        // ServiceRecycleCustomerDetailActivity.
        intent.putExtra("filter", filterBean);
        intent.putExtra("recycleId", recycleId);
        intent.putExtra("showType", showType);
        context.startActivity(intent);
    }

    @Override
    protected int getModuleId() {
        return 2;
    }
}
