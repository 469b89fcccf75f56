package com.dalrinor.crmservice.adapter;

import android.content.Context;

import com.dalrinor.R;

/**
 * Rows of the execute-object list of a service task (a prototype: see CRMServiceRowsAdapter).
 */
public class CRMServiceExecuteObjectAdapter extends CRMServiceRowsAdapter {

    public CRMServiceExecuteObjectAdapter(Context context) {
        super(context, R.layout.item_crm_service_execute_object);
    }
}
