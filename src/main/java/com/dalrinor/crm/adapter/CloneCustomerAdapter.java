/*
 * Shows a checklist of pipelines, each row with a name and a selected or unselected icon.
 * Selection lives in a static map from row position to boolean, so other classes can read and
 * change it directly. Each constructor call resets that map to all false. setSelectMap marks rows
 * by pipeline id. Icons only change when rows are bound again.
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
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloneCustomerAdapter extends BaseAdapter {
    private Context mContext;
    private List<DBCRMPipeline> mPipeLineList = new ArrayList<>();
    /**
     * Keyed by row position, not pipeline id. Building another adapter replaces the map, so it
     * always reflects the latest instance.
     */
    public static HashMap<Integer, Boolean> sSelectMap;


    public CloneCustomerAdapter(Context context, List<DBCRMPipeline> pipeLineIds) {
        mContext = context;
        mPipeLineList = pipeLineIds;
        initSelectMap();
    }

    /**
     * Every position gets an explicit false because getView unboxes the lookup, and a missing key
     * would throw there.
     */
    private void initSelectMap() {
        sSelectMap = new HashMap<>();
        for (int i = 0; i < mPipeLineList.size(); i++) {
            sSelectMap.put(i, false);
        }
    }

    /**
     * Compares each row's pipeline id with every given id. Ids not in the list are ignored. For
     * example, rows with ids 7 and 9 and ids [9] update position 1 only.
     */
    public void setSelectMap(List<Long> ids, boolean isSelected) {
        int len = getCount();
        for (int i = 0; i < len; i++) {
            for (long id : ids) {
                if (((DBCRMPipeline) getItem(i)).getId() == id) {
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

        DBCRMPipeline dbcrmPipeline = ((DBCRMPipeline) getItem(position));
        log.e("dbcrmPipeline"+dbcrmPipeline);

        holder.tvOptionsName.setText(dbcrmPipeline.getName());
        // Relies on the map having an entry for this position, which holds only while the list
        // size matches the size at construction.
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
