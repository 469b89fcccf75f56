/*
 * Supplies an animated expandable list of subordinates' punch summaries. data holds one list of
 * PunchOfLeaderResponseModel per group, and title holds the matching long value that is formatted
 * into each group header. Each non-empty group gets an extra header row at child position 0, so
 * child n shows record n-1. Data rows show the member's head image, name, normal, abnormal and
 * outwork counts and their sum, in alternating background colours. Tapping a data row opens
 * SubordinatesAttendanceListActivity with that record.
 */
package com.dalrinor.oa.attendance.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.attendance.controller.activity.SubordinatesAttendanceListActivity;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.oa.attendance.utils.AttendanceUtils;
import com.dalrinor.user.view.RoundImageView;
import com.telnozo.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class AttendanceSubordinatesAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    /**
     * One inner list per group; getRealChildrenCount adds one row to each non-empty inner list for
     * the header.
     */
    private List<List<PunchOfLeaderResponseModel>> data;
    /**
     * Parallel to data: getGroupView reads title.get(groupPosition), so it needs at least as many
     * entries as data has groups.
     */
    private List<Long> title;

    public AttendanceSubordinatesAdapter(Context context, List<List<PunchOfLeaderResponseModel>> data, List<Long> title) {
        this.context = context;
        this.data = data;
        this.title = title;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_attendance_subordinates, parent, false);
            holder.circle_image_head = (RoundImageView) convertView.findViewById(R.id.circle_image_head);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_total = (TextView) convertView.findViewById(R.id.tv_total);
            holder.tv_normal = (TextView) convertView.findViewById(R.id.tv_normal);
            holder.tv_error = (TextView) convertView.findViewById(R.id.tv_error);
            holder.tv_outwork = (TextView) convertView.findViewById(R.id.tv_outwork);
            holder.title = (RelativeLayout) convertView.findViewById(R.id.title);
            holder.child = (RelativeLayout) convertView.findViewById(R.id.child);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Final so the click listener can capture the name used in the next screen's title.
        final String finalDbMemberName;
        // Position 0 is the header row of the group: the title layout is shown and the data layout
        // hidden, with no record read.
        if (childPosition == 0) {
            finalDbMemberName = "";
            holder.title.setVisibility(View.VISIBLE);
            holder.child.setVisibility(View.GONE);
        } else {
            // Every data row is offset by one because of the header, so child 1 reads record 0.
            final String dbMemberName = AttendanceUtils.getMemberName(data.get(groupPosition).get(childPosition - 1).getUid());
            holder.title.setVisibility(View.GONE);
            holder.child.setVisibility(View.VISIBLE);
            AttendanceUtils.displayHeadImage(holder.circle_image_head, data.get(groupPosition).get(childPosition - 1).getUid());
            // tv_username is cleared when no name is found.
            finalDbMemberName = dbMemberName != null ? dbMemberName : "";
            holder.tv_username.setText(finalDbMemberName);
            // The total is the sum of the three counts; for example abnormal 1, normal 20 and
            // outwork 2 shows 23.
            int total = data.get(groupPosition).get(childPosition - 1).getAbnormal() + data.get(groupPosition).get(childPosition - 1).getNormal() + data.get(groupPosition).get(childPosition - 1).getOutwork();
            holder.tv_total.setText(total + "");
            holder.tv_normal.setText(data.get(groupPosition).get(childPosition - 1).getNormal() + "");
            holder.tv_error.setText(data.get(groupPosition).get(childPosition - 1).getAbnormal() + "");
            holder.tv_outwork.setText(data.get(groupPosition).get(childPosition - 1).getOutwork() + "");
        }
        // Odd positions are white and even positions above 0 are light grey, so child 1 is white
        // and child 2 grey; the header's background is left unchanged.
        if (childPosition % 2 == 1) {
            holder.child.setBackgroundColor(Color.WHITE);
        } else if (childPosition == 0) {
        } else {
            holder.child.setBackgroundColor(Color.parseColor("#f3f5f7"));
        }


        // The header row must drop any listener left on a recycled view from a data row and become
        // non-clickable.
        if (childPosition != 0) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SubordinatesAttendanceListActivity.class);
                    // The record is cast to Serializable for the extra, so a record type that does
                    // not implement it throws ClassCastException on tap.
                    intent.putExtra("data", (Serializable) data.get(groupPosition).get(childPosition - 1));
                    // With no name found this title becomes just the suffix.
                    intent.putExtra("title", finalDbMemberName + "的考勤");
                    context.startActivity(intent);
                }
            });

        } else {
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // An empty data list, a null group or an empty group gives 0 rows, so no header appears
        // for it; otherwise it is size plus one. For example 5 records give 6 rows.
        return data.size() > 0 ? (data.get(groupPosition) != null ? (data.get(groupPosition).size() == 0 ? 0 : data.get(groupPosition).size() + 1) : 0) : 0;
    }

    @Override
    public int getGroupCount() {
        // Same result as data.size(), since a size is never negative.
        return data.size() > 0 ? data.size() : 0;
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
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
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
        // Groups after the first get a 4 dp top margin. Group 0 gets fresh parameters without a
        // margin, so a recycled view does not carry a margin from another group.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Utils.DensityUtil.dip2px(context,4), 0, 0);
        if(groupPosition!=0){
            holder.rl_group.setLayoutParams(lp);
        } else {
            holder.rl_group.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        holder.mIndicator.setExpandedState(isExpanded, true);
        // Fully qualified because the imported Utils is a different class from another package,
        // used above for dip2px.
        holder.tv_reportgroup_title.setText(com.dalrinor.utils.Utils.getGroupTimeTitle3(title.get(groupPosition)));
        return convertView;
    }

    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
        RelativeLayout rl_group;
    }

    public class ChildHolder {
        RoundImageView circle_image_head;
        TextView tv_username;
        TextView tv_normal;
        TextView tv_error;
        TextView tv_outwork;
        TextView tv_total;
        RelativeLayout title;
        RelativeLayout child;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable through the list; data rows handle taps with their own click
        // listener.
        return false;
    }
}
