/*
 * Service-module contact creation screen. The static starters build the launch intent, and the
 * overrides turn the form map into a ServiceContactCreateRequest and submit it through
 * ServiceContactDataManager.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.ContactCreateActivity;
import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.model.http.request.ServiceContactCreateRequest;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;

import java.util.HashMap;

public class ServiceContactCreateActivity extends ContactCreateActivity {

    public static void startQuickCreate(Context context){
        // Passes -1L as the customer id. submitContact copies customerId into the request only in
        // NORMAL_CREATE mode, so this -1 never reaches a quick-create request.
        startCreate(context, CreateType.QUICK_CREATE, -1L);
    }

    public static void startCreate(Context context, CreateType type, long id){
        // Clears the inherited static listener before each launch, so a listener set by an earlier
        // caller is not reused by this screen.
        contactCreateListener = null;
        Intent intent = new Intent(context, ServiceContactCreateActivity.class);
        intent.putExtra(createTypeKey , type);
        intent.putExtra(customerIdKey, id);
        context.startActivity(intent);
    }

    @Override
    protected ContactCreateRequest buildCreateRequest(HashMap<String, Object> map) {
        // Builds the request from the form map using the service request class, and the cast
        // narrows the result to that class.
        return (ServiceContactCreateRequest) CrmSaleUtils.createFromMap(map, ServiceContactCreateRequest.class);
    }


    @Override
    protected void submitContact(ContactCreateRequest contactCreateRequest) {
        showLoading();
        // Only normal create sets customer_id from the launch customer. Other modes keep whatever
        // customer_id the map produced.
        if (createType == CreateType.NORMAL_CREATE){
            contactCreateRequest.customer_id = customerId;
        }
        // The callback receives the request as well as the activity.
        ServiceContactDataManager.getInstance().contactCreate(contactCreateRequest,  new ContactCreateCallback(this, contactCreateRequest));

    }

    @Override
    protected int getModuleId() {
        return 2;
    }
}
