/*
 * Lists either industries or areas in one single-text row layout, chosen by type. The two-argument
 * constructor leaves type 0 for industries, and the three-argument one sets type together with the
 * area list. getCount, getItem and getView all branch on the same type, so only the list for the
 * current mode is read.
 */
package com.dalrinor.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.Area;
import com.dalrinor.common.bean.Industry;

import java.util.ArrayList;
import java.util.List;

public class IndustryAdapter extends BaseAdapter {
    private Context context;
    private List<Industry> industryList = new ArrayList<>();
    private List<Area> areas = new ArrayList<>();
    /**
     * A 0 passed to the three-argument constructor makes the adapter read the empty industry
     * default and show no rows.
     */
    private int type = 0;//0-行业，其他-地区


    public IndustryAdapter(Context context, List<Industry> industryList) {
        this.context = context;
        this.industryList = industryList;
    }

    public IndustryAdapter(Context context, List<Area> areas,int _type) {
        this.context = context;
        this.type = _type;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return type != 0 ? areas.size(): industryList.size();
    }

    @Override
    public Object getItem(int i) {

        return  type != 0 ? areas.get(i) : industryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_crm_industry, null);
            holder.tvIndustryName = (TextView) view.findViewById(R.id.tv_crm_industry_name);
            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }
        // The cast matches getItem's branch: areas show their full name, and industries show their
        // name.
        if(type != 0){
            Area area = (Area)getItem(position);
            holder.tvIndustryName.setText(area.getFullName());
        }else {
            Industry industry = (Industry) getItem(position);
            holder.tvIndustryName.setText(industry.getName());
        }

        return view;
    }

    static class ViewHolder {
        TextView tvIndustryName;
    }
}
