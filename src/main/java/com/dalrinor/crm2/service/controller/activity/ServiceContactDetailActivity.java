/*
 * Service-module contact detail screen. Static starters put the contact, customer, edit flag and
 * optional owner and cooperators into the intent. initData loads the contact through
 * ServiceContactDataManager and is run again whenever a contact increment completes. Edits of the
 * primary flag, deletes and the edit page all work from the loaded contact field, and the activity
 * is registered with both the contact manager and the form data manager while it is active.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.ContactDetailActivity;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.model.http.request.ServiceContactEditRequest;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.form.manager.FormManager;

import java.util.HashMap;

public class ServiceContactDetailActivity extends ContactDetailActivity{
    public static void startDetail(Context context, long contactId, long customerId, boolean isFetchFromHttp){
        // Always allows editing, so isCanEdit is true.
        startDetailWithFetch(context, contactId, customerId, true, isFetchFromHttp);
    }

    public static void startDetailWithFetch(Context context, long contactId, long customerId, boolean isCanEdit, boolean isFetchFromHttp){
        Intent intent = new Intent(context, ServiceContactDetailActivity.class);
        // The extra keys are string literals, and the base class must read exactly these names.
        intent.putExtra("contactId", contactId);
        intent.putExtra("customerId", customerId);
        intent.putExtra("isFetchFromHttp", isFetchFromHttp);
        intent.putExtra("is_can_edit", isCanEdit);
        context.startActivity(intent);
    }

    /**
     * Like startDetailWithFetch, but also sends owner_id and the cooperators string.
     */
    public static void startDetailWithOwner(Context context, long contactId, long customerId, long ownerId, String cooperators,
                                            boolean isCanEdit, boolean isFetchFromHttp){
        Intent intent = new Intent(context, ServiceContactDetailActivity.class);
        intent.putExtra("contactId", contactId);
        intent.putExtra("customerId", customerId);
        intent.putExtra("owner_id", ownerId);
        intent.putExtra("cooperators", cooperators);
        intent.putExtra("isFetchFromHttp", isFetchFromHttp);
        intent.putExtra("is_can_edit", isCanEdit);
        context.startActivity(intent);
    }

    @Override
    protected void register() {
        // Registers with two managers, and unregister removes the activity from both.
        ServiceContactDataManager.getInstance().register(this);
        FormManager.getInstance().getFormDataManager().register(this);
    }

    @Override
    protected void unregister() {
        ServiceContactDataManager.getInstance().unregister(this);
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    @Override
    protected void initData() {
        showLoading();
        // Passes fetchFromHttp through to the manager and shows loading until the callback
        // responds.
        ServiceContactDataManager.getInstance().getContact(contactId, fetchFromHttp, new ServiceContactLoadCallback(this));
    }

    @Override
    protected int getModuleId() {
        return 2;
    }

    @Override
    protected boolean isPrimaryContact() {
        // The && binds tighter than ?:, so the test is both non-null checks together. A null
        // contact or a null is_service_primary gives false, and otherwise the Boolean is unboxed.
        return contact != null && contact.getIs_service_primary() != null ? contact.getIs_service_primary() : false ;
    }

    @Override
    protected void submitContactEdit(boolean isPrimary, HashMap<String, Object> map) {
        // The contact must already be loaded, because customer_id and id are read from it without
        // a null check.
        ServiceContactEditRequest request = (ServiceContactEditRequest)CrmSaleUtils.createFromMap(map, ServiceContactEditRequest.class);
        request.customer_id = contact.getCustomer_id();
        request.id = contact.getId();
        // Maps true to 1 and false to 0.
        request.is_primary = isPrimary ? 1 : 0;

        showLoading();
        ServiceContactDataManager.getInstance().contactSetPrimary(request, new ServiceContactSetCallback(this));
    }

    @Override
    protected void deleteContact(String deleteReason) {
        if (contact != null) {
            // The delete is skipped entirely when no contact is loaded. The contact id is sent as
            // a string.
            ServiceContactDataManager.getInstance().contactDelete(contact.getCustomer_id(), String.valueOf(contact.getId()), deleteReason,  new ServiceContactDeleteCallback(this));
        }
    }

    @Override
    public void onContactIncrementComplete() {
        // Reloads the contact so the screen reflects the incremental update.
        initData();
    }

    @Override
    protected void openEditPage() {
        if (contact != null) {
            // Only the contact id is passed, so the edit screen loads the contact again.
            ServiceContactEditActivity.startEdit(this, contact.getId());
        }
    }
}
