/*
 * Edits which service customer groups one customer belongs to. startRelationControl passes the
 * customer id and the initially selected group ids. initConditionPanel loads groups of type 0 from
 * the database, initFooter opens the group list screen, and submitRelationUpdate posts the
 * relation update through ServiceCustomerDataManager. Registration with ServiceGroupDataManager is
 * added after the parent's own and removed after the parent's in unregister.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.GroupRelationControlActivity;
import com.dalrinor.crm2.sale.model.request.GroupRelationUpdateRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceGroupRelationUpdateRequest;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;

import java.util.ArrayList;

public class ServiceGroupRelationControlActivity extends GroupRelationControlActivity {
    @Override
    protected void register() {
        // The parent registers first; unregister follows the same order, so both sets stay paired.
        super.register();
        ServiceGroupDataManager.getInstance().register(this);
    }

    @Override
    protected void initConditionPanel() {
        showLoading();
        // Loading stays visible until GroupRelationCallback handles groups of type 0.
        ServiceGroupDataManager.getInstance().loadCustomerGroupFromDBByType(0, new GroupRelationCallback(this));
    }

    @Override
    protected GroupRelationUpdateRequest initEmptyViews() {
        // Only the request subtype is chosen here, so service relation updates use the service
        // request class.
        return new ServiceGroupRelationUpdateRequest();
    }

    @Override
    protected void initFooter() {
        // The footer leads to the service group list, where groups can be managed.
        ServiceGroupListActivity.startGroupList(this);
    }

    @Override
    protected void unregister() {
        super.unregister();
        ServiceGroupDataManager.getInstance().unregister(this);
    }

    public static void startRelationControl(Context context, long customerId, ArrayList<Long> groupIds) {
        Intent intent = new Intent(context, ServiceGroupRelationControlActivity.class);
        // The customer id travels as a long and the group ids as a serializable ArrayList under
        // these two keys.
        intent.putExtra("customer_id", customerId);
        intent.putExtra("default_group_list", groupIds);
        context.startActivity(intent);
    }

    @Override
    protected void submitRelationUpdate(GroupRelationUpdateRequest request) {
        showLoading();
        // Loading is shown first; the result is handled by GroupRelationSaveCallback.
        ServiceCustomerDataManager.getInstance().customerGroupRelationUpdate(request, new GroupRelationSaveCallback(this));
    }
}
