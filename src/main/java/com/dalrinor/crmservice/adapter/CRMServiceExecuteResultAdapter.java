package com.dalrinor.crmservice.adapter;

import android.content.Context;

import com.dalrinor.R;

/**
 * Rows of the execute-result list of a service task, below the head_execute_result header (a
 * prototype: see CRMServiceRowsAdapter).
 */
public class CRMServiceExecuteResultAdapter extends CRMServiceRowsAdapter {

    public CRMServiceExecuteResultAdapter(Context context) {
        super(context, R.layout.item_crm_service_execute_result);
    }
}
