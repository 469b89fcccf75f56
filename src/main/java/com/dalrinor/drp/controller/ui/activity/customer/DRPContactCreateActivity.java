/*
 * Reuses the generic contact-creation screen but builds and submits a DRP contact request through
 * DRPContactDataManager. Callers can start it with a customer id and name.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.ContactCreateActivity;
import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.drp.manager.dataManager.DRPContactDataManager;
import com.dalrinor.drp.model.request.DRPContactCreateRequest;

import java.util.HashMap;

/**
 * Create drp contact need different request object
 */
public class DRPContactCreateActivity extends ContactCreateActivity {

    String customerName;

    @Override
    protected int getModuleId() {
        return 1;
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        // Reads the name that startCreateWithCustomer stores under the customer_name key.
        customerName = getIntent().getStringExtra("customer_name");
    }

    public static void startCreateWithCustomer(Context context, CreateType type, long id, String customerName) {
        // Clears the shared static create listener, so this launch starts without one left by an
        // earlier caller.
        contactCreateListener = null;
        Intent intent = new Intent(context, DRPContactCreateActivity.class);
        intent.putExtra(ContactCreateActivity.createTypeKey, type);
        intent.putExtra(ContactCreateActivity.customerIdKey, id);
        intent.putExtra("customer_name", customerName);
        context.startActivity(intent);
    }

    @Override
    protected ContactCreateRequest buildCreateRequest(HashMap<String, Object> stringObjectHashMap) {
        // Building from DRPContactCreateRequest.class is what lets submitContact cast the request
        // back to that type.
        return (DRPContactCreateRequest) CrmSaleUtils.createFromMap(stringObjectHashMap, DRPContactCreateRequest.class);
    }

    @Override
    protected void submitContact(ContactCreateRequest request) {
        // Only a normal create copies this screen's customer id into the request; other create
        // types keep whatever customer_id the form map supplied.
        if (createType == CreateType.NORMAL_CREATE) {
            request.customer_id = customerId;
        }
        showLoading();
        DRPContactDataManager.getInstance().createContact((DRPContactCreateRequest) request, new ContactCreateCallback(this, request));
    }

}
