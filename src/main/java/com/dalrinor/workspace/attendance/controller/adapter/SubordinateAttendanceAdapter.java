/*
 * Feeds an animated expandable list of subordinates' attendance. Each group is titled with a year
 * and month formatted from the matching entry of groupTimes, and holds one
 * PunchOfLeaderResponseModel per member. A non-empty group shows a header row at child position 0
 * followed by one row per member with avatar, name, and total, normal, abnormal and outwork
 * counts. One child layout holds both the header part and the member part, switched by visibility.
 * Member rows are striped and pass their group, position and name to SubordinateClickListener.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppUtils2;

import com.dalrinor.R;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;

import java.util.List;

public class SubordinateAttendanceAdapter extends AnimatedExpandableListView.AnimatedExpandableListBaseAdapter {
    /**
     * Parallel to groups: the entry at a group's position supplies that group's title timestamp,
     * so it must be at least as long as groups.
     */
    private List<Long> groupTimes;
    List<List<PunchOfLeaderResponseModel>> groups;
    Context context;

    public class GroupViewHolder {
        ExpandableItemIndicator indicator;
        TextView title;
        RelativeLayout groupLayout;
        /**
         * Layout params the group layout had when it was inflated, kept so group 0 can restore
         * them on a recycled view.
         */
        ViewGroup.LayoutParams firstParams;
    }

    public class ChildViewHolder {
        UserIconImageView avatar;
        TextView username;
        TextView total;
        TextView normal;
        TextView error;
        TextView outwork;
        RelativeLayout titleLayout;
        RelativeLayout childLayout;
    }

    public SubordinateAttendanceAdapter(Context context, List<List<PunchOfLeaderResponseModel>> groups, List<Long> groupTimes) {
        this.context = context;
        this.groups = groups;
        this.groupTimes = groupTimes;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public int getGroupCount() {
        return (groups.size() > 0 ? groups.size() : 0);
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
        View result = convertView;
        if (convertView == null) {
            holder = new GroupViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = inflater.inflate(R.layout.item_report_group2, parent, false);
            holder.indicator = (ExpandableItemIndicator) result.findViewById(R.id.indicator);
            holder.title = (TextView) result.findViewById(R.id.tv_reportgroup_title);
            holder.groupLayout = (RelativeLayout)result.findViewById(R.id.rl_group);
            // Captured only on first inflation, before any margin params replace them.
            holder.firstParams = holder.groupLayout.getLayoutParams();
            result.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AppUtils2.DimensionUtils.dpToPx(context,4),0,0);
        // Groups after the first get a 4dp top margin; group 0 gets its original params back,
        // because a recycled view may still carry the margin.
        if (groupPosition != 0) {
            holder.groupLayout.setLayoutParams(params);
        } else {
            holder.groupLayout.setLayoutParams(holder.firstParams);
        }

        holder.indicator.setExpandedState(isExpanded, true);
        holder.title.setText(CommonUtils.formatYearMonthChinese(groupTimes.get(groupPosition)));
        return result;
    }

    // One extra row per non-empty group for the header at position 0
    @Override
    public int getRealChildrenCount(int groupPosition) {
        // For example, a group of 3 members gives 4 rows; a null or empty group gives 0 rows, not
        // even a header.
        return (groups.size() > 0 && groups.get(groupPosition) != null&&groups.get(groupPosition).size()!=0) ? groups.get(groupPosition).size() + 1 : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        View result = convertView;
        // Stays empty for the header row and becomes the resolved member name otherwise.
        String name = "";
        if (convertView == null) {
            holder = new ChildViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = inflater.inflate(R.layout.item_attendance_subordinates, parent, false);
            holder.avatar = (UserIconImageView) result.findViewById(R.id.circle_image_head);
            holder.username = (TextView) result.findViewById(R.id.tv_username);
            holder.total = (TextView) result.findViewById(R.id.tv_total);
            holder.normal = (TextView) result.findViewById(R.id.tv_normal);
            holder.error = (TextView) result.findViewById(R.id.tv_error);
            holder.outwork = (TextView) result.findViewById(R.id.tv_outwork);
            holder.titleLayout=(RelativeLayout)result.findViewById(R.id.title);
            holder.childLayout=(RelativeLayout)result.findViewById(R.id.child);
            result.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Position 0 shows only the title part; member data is not touched for it.
        if(childPosition==0){
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.childLayout.setVisibility(View.GONE);
        }else{
            // Member rows are offset by one because of the header, so child 1 reads member 0.
            name= AttendanceHelper.getMemberName3 (groups.get(groupPosition).get(childPosition-1).getUid());
            holder.titleLayout.setVisibility(View.GONE);
            holder.childLayout.setVisibility(View.VISIBLE);
            AttendanceHelper.displayAvatar(holder.avatar,  groups.get(groupPosition).get(childPosition-1).getUid());
            // A null name from AttendanceHelper is replaced by an empty string, so the row and the
            // click listener never get null.
            if(name==null){
                name="";
            }
            holder.username.setText(name);
            // The total counts only normal plus abnormal; for example 18 normal and 2 abnormal
            // give 20, and outwork is shown separately and not added.
            int total = groups.get(groupPosition).get(childPosition-1).getAbnormal() + groups.get(groupPosition).get(childPosition-1).getNormal();
            holder.total.setText(total + "");
            holder.normal.setText(groups.get(groupPosition).get(childPosition-1).getNormal() + "");
            holder.error.setText(groups.get(groupPosition).get(childPosition-1).getAbnormal() + "");
            holder.outwork.setText(groups.get(groupPosition).get(childPosition-1).getOutwork() + "");
        }
        // Odd member rows are white and even member rows light grey; the header row is skipped
        // because its child part is hidden.
        if(childPosition%2==1){
            holder.childLayout.setBackgroundColor(Color.WHITE);
        }else if(childPosition!=0){
            holder.childLayout.setBackgroundColor(Color.parseColor("#f3f5f7"));
        }
        // The header row's listener is cleared, because a recycled view may still hold a member
        // row's listener.
        if(childPosition!=0) {
            result.setOnClickListener(new SubordinateClickListener(this,groupPosition,childPosition,name));
        } else {
            result.setOnClickListener(null);
        }
        return result;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable through the list; member taps reach their rows only through the
        // per-row listener.
        return false;
    }
}
