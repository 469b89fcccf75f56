/*
 * Shows a checklist of service lines, each row with a name and a selected or unselected icon.
 * Selection is kept in this class's own static map from row position to boolean, separate from the
 * pipeline adapter's map. Each constructor call resets it to all false, and setSelectMap marks
 * rows by service-line id. Other classes can read the map directly to find the chosen rows. Icon
 * changes appear only when rows are bound again.
 */
package com.dalrinor.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloneServiceCustomerAdapter extends BaseAdapter {
    private Context mContext;
    private List<DBCRMServiceLine> mPipeLineList = new ArrayList<>();
    /**
     * Keyed by position. Constructing a new adapter replaces it, so readers always see the
     * selection of the latest instance.
     */
    public static HashMap<Integer, Boolean> sSelectMap;
    /**
     * Read once, when the adapter is created.
     */
    private boolean mIsCrm = CRMConstant.isCRMModule();

    public CloneServiceCustomerAdapter(Context context, List<DBCRMServiceLine> pipeLineIds) {
        mContext = context;
        mPipeLineList = pipeLineIds;
        initSelectMap();
    }

    /**
     * Gives every position an explicit false, since getView unboxes the value and a missing key
     * would throw.
     */
    private void initSelectMap() {
        sSelectMap = new HashMap<>();
        for (int i = 0; i < mPipeLineList.size(); i++) {
            sSelectMap.put(i, false);
        }
    }

    /**
     * Checks each row against every given id, so cost grows with rows times ids. For example, rows
     * with ids 3, 5, 8 and ids [5, 8] update positions 1 and 2.
     */
    public void setSelectMap(List<Long> ids, boolean isSelected) {
        int len = getCount();
        for (int i = 0; i < len; i++) {
            for (long id : ids) {
                if (((DBCRMServiceLine) getItem(i)).getId() == id) {
                    sSelectMap.put(i, isSelected);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mPipeLineList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPipeLineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pipneline, null);
            holder = new ViewHolder();
            holder.tvOptionsName = convertView.findViewById(R.id.tv_pipeline_options_title);
            holder.ivSelect = convertView.findViewById(R.id.iv_pipeline_options_selection);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DBCRMServiceLine line = ((DBCRMServiceLine) getItem(position));
        if (mIsCrm){
            holder.tvOptionsName.setText(line.getName());
        }else {
            holder.tvOptionsName.setText(line.getName());
        }

        // Position must have an entry, which holds while the list is the same size as at
        // construction.
        if (sSelectMap.get(position)) {
            holder.ivSelect.setBackgroundResource(R.drawable.selected);
        } else {
            holder.ivSelect.setBackgroundResource(R.drawable.notselected);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvOptionsName;
        ImageView ivSelect;
    }
}
