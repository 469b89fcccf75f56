/*
 * Fills the grid inside one brief-report section: each cell shows an entry's value as the count
 * and its name as the label. Every cell opens the data sheet for the section through
 * ReportDetailClickListener, which reads this adapter's context, params and section bean. getCount
 * reads the section's values directly, so the bean is needed before the grid binds.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.BRKeyValueBean;
import com.dalrinor.im2.model.bean.BRTextBean;

public class BriefReportDetailAdapter extends BaseAdapter {
    Context context;
    String params;
    BRTextBean textBean;

    public BriefReportDetailAdapter(Context context, BRTextBean textBean, String params) {
        this.context = context;
        this.textBean = textBean;
        this.params = params;
    }

    @Override
    public int getCount() {
        // One cell for each value entry in the section.
        return textBean.getValues().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportDetailViewHolder holder;

        // A cell is inflated only when no recycled view is available; otherwise the holder is
        // taken from the view's tag.
        if (convertView == null) {
            holder = new ReportDetailViewHolder();
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_brief_report_detail_item, null);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ReportDetailViewHolder) convertView.getTag();
        }

        // The count text takes the entry's value and the label takes its name.
        holder.countView.setText(textBean.getValues().get(position).getValue());
        holder.contentView.setText(textBean.getValues().get(position).getName());
        // A new listener is attached on each bind; every cell opens the same module key, so the
        // position plays no part in the click.
        convertView.setOnClickListener(new ReportDetailClickListener(this));
        return convertView;
    }

    public class ReportDetailViewHolder {
        TextView countView;
        TextView contentView;
    }
}
