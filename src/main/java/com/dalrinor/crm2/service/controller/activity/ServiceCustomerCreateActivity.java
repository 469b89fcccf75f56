/*
 * Service-module customer creation screen. The static starters all go through launch, which puts
 * the group id, sea id, create mode and source type into the intent. The overrides wrap the
 * customer and contact data in a ServiceCustomerCreateRequest and submit it through
 * ServiceCustomerDataManager.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.CustomerCreateActivity;
import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.model.request.dto.ContactDataModel;
import com.dalrinor.crm2.sale.model.request.dto.CustomerDataModel;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerCreateRequest;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;

import java.util.List;

public class ServiceCustomerCreateActivity  extends CustomerCreateActivity {

    public static void startDefault(Context context){
        // Uses -1 as the group id.
        startForGroup(context, -1);
    }

    public static void startForGroup(Context context, long groupId){
        // Normal mode from CRM. The sea id is -1, and the caller's group id is used.
        launch(context,  groupId, -1, CustomerCreateActivity.CreateMode.NORMAL, CustomerCreateActivity.FromType.FROM_CRM);
    }

    public static void startForSea(Context context, long seaId){
        // Sea mode from CRM. The group id is -1, and the caller's sea id is used.
        launch(context, -1, seaId, CustomerCreateActivity.CreateMode.SEA, CustomerCreateActivity.FromType.FROM_CRM);
    }

    public static void launch(Context context, long groupId, long seaId, CreateMode createMode, FromType fromType) {
        Intent intent = new Intent(context, ServiceCustomerCreateActivity.class);
        // All four extras are always written, using the key constants inherited from
        // CustomerCreateActivity.
        intent.putExtra(groupIdKey, groupId);
        intent.putExtra(openSeaIdKey, seaId);
        intent.putExtra(createModeKey, createMode);
        intent.putExtra(fromTypeKey, fromType);
        context.startActivity(intent);
    }

    @Override
    protected CustomerCreateRequest buildCreateRequest(FromType fromType, CustomerDataModel customerData, List<ContactDataModel> contactData) {
        // The concrete type is the service request, but it is returned as the base
        // CustomerCreateRequest. The customer data and contact list are attached as given.
        CustomerCreateRequest customerCreateRequest = new ServiceCustomerCreateRequest();
        customerCreateRequest.customer_data = customerData;
        customerCreateRequest.contact_data = contactData;
        return customerCreateRequest;
    }

    @Override
    protected void submitCreate(CustomerCreateRequest createRequest) {
        showLoading();
        // Shows loading before sending, and the callback bound to this activity handles the
        // result.
        ServiceCustomerDataManager.getInstance().customerCreate(createRequest, new ServiceCustomerCreateCallback(this));
    }

    @Override
    protected int getModuleType() {
        return 2;
    }
}
