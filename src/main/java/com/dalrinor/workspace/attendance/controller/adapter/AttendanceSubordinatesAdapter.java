/*
 * Feeds an expandable list where each group is a time period titled from the matching title entry
 * and its children summarise subordinates' punch counts. Every non-empty group starts with a
 * header child at position 0, so child k shows data entry k-1 and the child count is one more than
 * the entry count. Data rows show avatar, name and total, normal, abnormal and outwork counts on
 * alternating backgrounds, and a tap opens SubordinatesAttendanceListActivity with that entry and
 * a title built from the member's name.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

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
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.attendance.controller.activity.SubordinatesAttendanceListActivity;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.workspace.attendance.utils.AttendanceUtils;
import com.telnozo.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class AttendanceSubordinatesAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    /**
     * Outer index is the group; each inner list holds one punch summary per subordinate.
     */
    private List<List<PunchOfLeaderResponseModel>> data;
    /**
     * Group time values indexed like data, so it needs at least as many entries as data has
     * groups.
     */
    private List<Long> title;

    public AttendanceSubordinatesAdapter(Context context, List<List<PunchOfLeaderResponseModel>> data, List<Long> title) {
        this.context = context;
        this.data = data;
        this.title = title;
    }




    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        final String dbMemberName;
        if (convertView == null) {
            holder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_attendance_subordinates,
                    parent, false);
            holder.circle_image_head = (UserIconImageView) convertView.findViewById(R.id.circle_image_head);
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
        // Position 0 shows the column header and hides the data layout; both visibilities are set
        // every time because views are recycled.
        if(childPosition == 0){
            dbMemberName ="";
            holder.title.setVisibility(View.VISIBLE);
            holder.child.setVisibility(View.GONE);
        }else {
            // A null name clears the username text.
            dbMemberName = AttendanceUtils.getMemberName(data.get(groupPosition).get(childPosition-1).getUid());
            holder.title.setVisibility(View.GONE);
            holder.child.setVisibility(View.VISIBLE);
            AttendanceUtils.displayHeadImage(holder.circle_image_head,data.get(groupPosition).get(childPosition-1).getUid());
            if(dbMemberName !=null){
                holder.tv_username.setText(dbMemberName);
            }else {
                holder.tv_username.setText("");
            }
            // Total is normal plus abnormal, e.g. 20 normal and 2 abnormal shows 22; outwork is
            // not added in.
            int count = data.get(groupPosition).get(childPosition-1).getAbnormal() + data.get(groupPosition).get(childPosition-1).getNormal();
            holder.tv_total.setText(count+"");
            holder.tv_normal.setText(data.get(groupPosition).get(childPosition-1).getNormal()+"");
            holder.tv_error.setText(data.get(groupPosition).get(childPosition-1).getAbnormal()+"");
            holder.tv_outwork.setText(data.get(groupPosition).get(childPosition-1).getOutwork()+"");
        }
        // Odd children are white and even non-zero ones light grey, so 1 and 3 are white, 2 and 4
        // grey; the header's data layout is hidden, so its colour is left as is.
        if(childPosition%2 == 1){
            holder.child.setBackgroundColor(Color.WHITE);
        }else if(childPosition !=0){
            holder.child.setBackgroundColor(Color.parseColor("#f3f5f7"));
        }
        // The header gets a null listener so a recycled row does not keep a data row's click
        // action.
        if(childPosition != 0){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SubordinatesAttendanceListActivity.class);
                    intent.putExtra("data",(Serializable) data.get(groupPosition).get(childPosition-1));
                    // A null name becomes an empty prefix, leaving just "的考勤".
                    intent.putExtra("title",(dbMemberName != null ? dbMemberName : "")+"的考勤");
                    context.startActivity(intent);
                }
            });
        }else {
            convertView.setOnClickListener(null);
        }

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A null or empty group gives 0 children, so no header either; a group of 3 entries gives
        // 4, the header plus 3 rows; an empty outer list also gives 0.
        return (data.size() >0) ? ((data.get(groupPosition) !=null)?(data.get(groupPosition).size() ==0?0:data.get(groupPosition).size()+1):0):0;
    }

    @Override
    public int getGroupCount() {
        return (data.size() >0)? data.size():0;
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_report_group2,
                    parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_reportgroup_title = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            // The params as inflated are saved once per view so group 0 can get them back later.
            holder.rl_group_lp = holder.rl_group.getLayoutParams();
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Groups after the first get a top margin of 4 dp converted to pixels; group 0 restores
        // the saved params, because a recycled view may carry the margin from a later group.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Utils.DensityUtil.dip2px(context, 4.0F), 0, 0);
        if(groupPosition !=0){
            holder.rl_group.setLayoutParams(lp);
        }else {
            holder.rl_group.setLayoutParams(holder.rl_group_lp);
        }
        holder.mIndicator.setExpandedState(isExpanded, true);
        // The header text is the group's time value formatted by getGroupTimeTitle3.
        holder.tv_reportgroup_title.setText(com.dalrinor.utils.Utils.getGroupTimeTitle3(title.get(groupPosition)));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public class ChildHolder{
        UserIconImageView circle_image_head;
        TextView tv_username;
        TextView tv_total;
        TextView tv_normal;
        TextView tv_error;
        TextView tv_outwork;
        RelativeLayout title;
        RelativeLayout child;
    }

    public class GroupHolder{
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
        RelativeLayout rl_group;
        ViewGroup.LayoutParams rl_group_lp;
    }


}
