/*
 * Supplies an animated expandable list in which each group is one text section of a brief report
 * and each group's only child is a grid of that section's entries. Group rows show the section
 * name and an expand indicator. The child row builds a BriefReportDetailAdapter from the same
 * section and the report's shared params string, so a tapped grid cell can open the data sheet
 * with them. A null report gives zero groups, and group and child objects are never returned, so
 * callers work by position only.
 */
package com.dalrinor.im2.controller.adapter;

import app.log.AppUtils2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.BRTextBean;
import com.dalrinor.im2.model.bean.BriefReportData;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.view.dropdownmenu.CRMGridView;

public class BriefReportAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    private BriefReportData data;

    public BriefReportAdapter(Context context, BriefReportData data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        // The group count follows the report's text sections; null data gives 0, so the list shows
        // nothing.
        return data == null ? 0 : data.getText().size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Every section has exactly one child row, the grid, however many entries the section
        // holds; the grid lays out the entries itself.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id comes from the group and child positions through the base adapter's helper, so
        // ids only mirror positions, in line with hasStableIds returning false.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;

        // A row is inflated only when no recycled view is offered; the holder stored as the view's
        // tag lets reused rows skip the findViewById lookup.
        if (convertView == null) {
            holder = new ChildViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater
                    .inflate(R.layout.item_brief_repot_detail, parent, false);
            holder.gridView = (CRMGridView) convertView.findViewById(R.id.gv_content);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A new detail adapter is set on every bind, because a recycled grid may still show
        // another section; it receives the section at groupPosition and the report's params.
        holder.gridView.setAdapter(new BriefReportDetailAdapter(context,data.getText().get(groupPosition),data.getParams()));
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;

        if (convertView == null) {
            holder = new GroupViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater
                    .inflate(R.layout.item_report_group2, parent, false);
            holder.indicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            holder.groupLayout = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // New layout params on each bind give the group row full width, wrapped height and a 3dp
        // bottom margin, converted to pixels for the screen density.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, AppUtils2.DimensionUtils.dpToPx(context, 3.0F));
        holder.groupLayout.setLayoutParams(layoutParams);
        // The indicator is synced with the expanded state on every bind, since a recycled row may
        // still carry the state of another group.
        holder.indicator.setExpandedState(isExpanded, true);
        holder.titleView.setText(this.data.getText().get(groupPosition).getName());

        return convertView;
    }

    /**
     * Caches the grid found in an inflated child row so that reused rows skip the lookup.
     */
    public class ChildViewHolder {
        CRMGridView gridView;
    }

    /**
     * Caches the indicator, title and layout of an inflated group row so that reused rows skip the
     * lookups.
     */
    public class GroupViewHolder {
        ExpandableItemIndicator indicator;
        TextView titleView;
        RelativeLayout groupLayout;
    }
}
