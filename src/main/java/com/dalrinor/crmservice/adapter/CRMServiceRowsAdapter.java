package com.dalrinor.crmservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Rows of one of a service task's execute lists (objects, results). Like CRMServiceListAdapter
 * these screens are layout prototypes: no task reaches them (CRMServiceDetailActivity starts them
 * without extras), so they show a fixed number of the subclass's item rows with nothing bound.
 */
public abstract class CRMServiceRowsAdapter extends BaseAdapter {

    /** Rows shown, as CRMServiceListAdapter shows three children per group. */
    private static final int ROW_COUNT = 3;

    private final Context context;
    private final int layoutId;

    protected CRMServiceRowsAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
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
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return convertView;
    }
}
