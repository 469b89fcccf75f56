package com.dalrinor.crmservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrinor.R;

/**
 * Rows of the execute-object list of a service task. Like CRMServiceListAdapter this screen is a
 * layout prototype: no task reaches it (CRMServiceDetailActivity starts it without extras), so it
 * shows a fixed number of item rows with nothing bound.
 */
public class CRMServiceExecuteObjectAdapter extends BaseAdapter {

    /** Rows shown, as CRMServiceListAdapter shows three children per group. */
    private static final int ROW_COUNT = 3;

    private Context context;

    public CRMServiceExecuteObjectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ROW_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_service_execute_object, parent, false);
        }
        return convertView;
    }
}
