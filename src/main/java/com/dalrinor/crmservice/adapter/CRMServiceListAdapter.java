/*
 * Feeds an animated expandable list whose group rows show a title and a gray count taken from the
 * bean list by position. Each group's child rows are inflated from a layout with no bound data,
 * and tapping one opens the service detail screen. Group and child counts are fixed numbers rather
 * than derived from the list. View holders kept in each row's tag let recycled rows skip inflation
 * and view lookups.
 */
package com.dalrinor.crmservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crmservice.activity.CRMServiceDetailActivity;
import com.dalrinor.crmservice.bean.CRMServiceListBean;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.telnozo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CRMServiceListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Used to inflate rows and to start the detail activity from child clicks.
     */
    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list reference, so later
     * changes to that list show up on the next bind.
     */
    private List<CRMServiceListBean> list = new ArrayList<>();

    public CRMServiceListAdapter(Context context, List<CRMServiceListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Builds a child row by inflating a new view or reusing a recycled one through its tag. The
     * click listener is set again on every bind, which replaces the listener from the row's
     * previous position. The intent carries no extras, so every child opens the same detail screen
     * whatever its group or position.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            ChildHolder childHolder = new ChildHolder();
            // Passing the parent with attachToRoot false lets the layout's params resolve against
            // the list while leaving it to the list to attach the row.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_crm_service_list, parent, false);
            convertView.setTag(childHolder);
            holder = childHolder;
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CRMServiceDetailActivity.class);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Every group reports three children, whatever its bean holds.
        return 3;
    }

    @Override
    public int getGroupCount() {
        // The group count is fixed at five.
        return 5;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps are handled by the listener set in getRealChildView
        // rather than by the list's child-click callback.
        return false;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are all zero and marked unstable, so the list cannot track rows by id across data
        // changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //1.初始化
        final GroupHolder holder;
        // The three child views are looked up only when the row is first inflated, then cached in
        // the holder for recycled rows.
        if (convertView == null) {
            holder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_report_group2, parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_reportgroup_title = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The params are rebuilt on each bind: full width, content height, and a bottom margin of
        // 3dp converted to pixels so it scales with screen density.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//宽，高
        lp.setMargins(0,0,0, Utils.DensityUtil.dip2px(context,3));
        holder.rl_group.setLayoutParams(lp);
        // The second argument asks the indicator to animate when switching between expanded and
        // collapsed.
        holder.mIndicator.setExpandedState(isExpanded, true);
        // The text becomes the title, two spaces, then the count in gray #939395. For example,
        // title "Leads" and count 4 render as "Leads  4" with the 4 in gray.
        holder.tv_reportgroup_title.setText(Html.fromHtml(list.get(groupPosition).getTitile() + "  <font color=\"#939395\">" + list.get(groupPosition).getCount() + "</font>"));

        return convertView;
    }

    /**
     * Holds no views, since child rows bind no data.
     */
    public class ChildHolder {

    }

    /**
     * Caches the indicator, title and container found at inflation so rebinding skips
     * findViewById.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
        RelativeLayout rl_group;
    }

}
