/*
 * Service-module contact edit screen. It loads a contact by id through ServiceContactDataManager,
 * then builds a ServiceContactEditRequest from the form map and saves it through the same manager.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.ContactEditActivity;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.model.http.request.ServiceContactEditRequest;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;

import java.util.HashMap;

public class ServiceContactEditActivity extends ContactEditActivity {

    public static void startEdit(Context context, long contactId){
        Intent intent = new Intent(context, ServiceContactEditActivity.class);
        // Uses the upper-case key CONTACT_ID, unlike the contactId key used by the detail screen.
        intent.putExtra("CONTACT_ID", contactId);
        context.startActivity(intent);
    }

    @Override
    protected void submitEdit(HashMap<String, Object> dataMap) {
        ServiceContactEditRequest request = (ServiceContactEditRequest)CrmSaleUtils.createFromMap(dataMap,
                ServiceContactEditRequest.class);
        // The id comes from the loaded contact, so the load started in initData must have
        // completed before a submit.
        request.id = contact.getId();
        showLoading();
        ServiceContactDataManager.getInstance().contactEdit(request, new ServiceContactEditSaveCallback(this));
    }

    @Override
    protected void initData() {
        // Uses the two-argument getContact, with no fetch-from-HTTP flag, unlike the detail
        // screen.
        ServiceContactDataManager.getInstance().getContact(this.contactId, new ServiceContactEditLoadCallback(this));
    }

    @Override
    protected int getModuleId() {
        return 2;
    }


}
