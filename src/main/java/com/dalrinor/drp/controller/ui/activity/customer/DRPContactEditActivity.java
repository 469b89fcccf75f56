/*
 * Reuses the generic contact edit screen for DRP contacts. It loads the DRP row from the local DB,
 * copies it into a DBContact for the inherited binding, and submits changes as a DRP edit request
 * through DRPContactDataManager.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.ContactEditActivity;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.drp.manager.dataManager.DRPContactDataManager;
import com.dalrinor.drp.model.db.bean.DBDRPContact;
import com.dalrinor.drp.model.request.DRPContactEditRequest;
import com.dalrinor.utils.ModelUtils;

import java.util.HashMap;

public class DRPContactEditActivity extends ContactEditActivity {

    @Override
    protected void initData() {
        DBDRPContact drpContact = DRPContactDataManager.getInstance().getContactFromDB(contactId);

        contact = new DBContact();
        ModelUtils.copyFields(drpContact, contact);
        bindContact(contact);
    }

    @Override
    protected void submitEdit(HashMap<String, Object> map) {
        DRPContactEditRequest request = (DRPContactEditRequest) CrmSaleUtils.createFromMap(map, DRPContactEditRequest.class);
        // Only the id is set on top of the form map; every other field comes from the map.
        request.id = contactId;
        DRPContactDataManager.getInstance().editContact(request, new ContactEditCallback(this));
    }

    public static void startDrpEdit(Context context, long id) {
        Intent intent = new Intent(context, DRPContactEditActivity.class);
        // Callers pass just the contact id; initData reloads the contact from the DB.
        intent.putExtra("CONTACT_ID", id);
        context.startActivity(intent);
    }
}
