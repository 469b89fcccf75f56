/*
 * Feeds an animated expandable list in which each group is a list of MyAttendanceDataBean days and
 * each child row is one day holding its IntegrationAttendanceBean entries. A group header shows
 * the year, month and week of the group's last day. A child row shows the date, a today, yesterday
 * or weekday label, and one line per entry with its time, action and status. Entry lines are
 * inflated only when a row view is first created, so the child type is the entry count and views
 * recycled by type carry the matching number of lines. Tapping a row hands the day list and
 * position to MyAttendanceItemClickListener.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppUtils2;

import com.dalrinor.R;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatus;
import com.dalrinor.workspace.attendance.model.bean.IntegrationAttendanceBean;
import com.dalrinor.workspace.attendance.model.bean.MyAttendanceDataBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyAttendanceAdapter extends AnimatedExpandableListView.AnimatedExpandableListBaseAdapter {
    /**
     * Used for inflation and read by MyAttendanceItemClickListener to start the detail screen;
     * child rows also cast it to Activity.
     */
    Context context;
    /**
     * Outer index is the group position and inner index the child position; the list is read in
     * place and not copied.
     */
    private List<List<MyAttendanceDataBean>> groups;
    /**
     * Passed through to the detail screen as the isSubordinate extra.
     */
    boolean subordinate = false;

    public class GroupViewHolder {
        ExpandableItemIndicator indicator;
        TextView title;
        RelativeLayout groupLayout;
    }

    public class ChildViewHolder {
        TextView date;
        TextView week;
        LinearLayout detailLayout;
    }

    public MyAttendanceAdapter(Context context, List<List<MyAttendanceDataBean>> groups, boolean subordinate) {
        this.context = context;
        this.groups = groups;
        this.subordinate = subordinate;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public int getGroupCount() {
        // Equivalent to groups.size(); an empty list yields zero groups.
        return (groups.size() > 0 ? groups.size() : 0);
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for every group, so callers must read data through groups rather than
        // getGroup.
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
            holder.groupLayout = (RelativeLayout) result.findViewById(R.id.rl_group);
            result.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // A fresh params object with a 3dp bottom margin is applied on every bind, so recycled and
        // new group views get the same spacing.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, AppUtils2.DimensionUtils.dpToPx(context, 3));
        holder.groupLayout.setLayoutParams(params);
        holder.indicator.setExpandedState(isExpanded, true);
        // Reads the last day of the group, so each group must hold at least one day or get throws.
        holder.title.setText(CommonUtils.formatYearMonthWeek(groups.get(groupPosition).get(groups.get(groupPosition).size() - 1).getTime()));
        return result;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns zero when there are no groups or the group is null; otherwise it is the number
        // of days in the group.
        return (groups.size() > 0 && groups.get(groupPosition) != null ? groups.get(groupPosition).size() : 0);
    }

    // Rows are typed by their number of entries, since the entry views are only inflated once per row view
    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition).getListChild().size();
    }

    @Override
    public int getRealChildTypeCount() {
        // Child types are entry counts, so every row must hold fewer than 100 entries to keep its
        // type inside this range.
        return 100;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        View result = convertView;
        // The empty list created here is replaced on the next line by the day's own entries.
        List<IntegrationAttendanceBean> attendanceChildBeans = new ArrayList<>();
        List<MyAttendanceDataBean> list = groups.get(groupPosition);
        attendanceChildBeans = list.get(childPosition).getListChild();
        if (convertView == null) {
            holder = new ChildViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = inflater.inflate(R.layout.item_attendance_myattendance, parent, false);
            holder.date = (TextView) result.findViewById(R.id.tv_attendance_myattendance_date);
            holder.week = (TextView) result.findViewById(R.id.tv_attendance_myattendance_week);
            holder.detailLayout = (LinearLayout) result.findViewById(R.id.ll_attendance_myattendance_detail);
            // Entry lines are added only for a new view, one per entry of the day being bound;
            // recycled views keep the lines they were built with.
            holder.detailLayout.removeAllViews();
            for (int i = 0; i < attendanceChildBeans.size(); i++) {
                // The context must be an Activity here, or this cast throws.
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_attendance_myattendance_child, null);
                holder.detailLayout.addView(view);
            }
            result.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.date.setText(CommonUtils.formatMonthDay(list.get(childPosition).getTime()));
        // A day 0 days from today is labelled today, 1 day gives yesterday, and any other distance
        // falls back to the weekday name.
        if (CommonUtils.getDaysFromToday(groups.get(groupPosition).get(childPosition).getTime()) == 0) {
            holder.week.setText("今天");
        } else if (CommonUtils.getDaysFromToday(groups.get(groupPosition).get(childPosition).getTime()) == 1) {
            holder.week.setText("昨天");
        } else {
            holder.week.setText(CommonUtils.getWeekdayName(list.get(childPosition).getTime()));
        }
        for (int i = 0; i < attendanceChildBeans.size(); i++) {
            View view = holder.detailLayout.getChildAt(i);
            TextView time = view.findViewById(R.id.tv_time);
            TextView action = view.findViewById(R.id.tv_action);
            TextView status = view.findViewById(R.id.tv_status);

            // Outwork entries always show the outwork action, a normal status and a fixed blue
            // colour, using the outwork record's handle time.
            if (attendanceChildBeans.get(i).isOutWork()) {
                //判断是否为外勤
                time.setText(CommonUtils.formatTime(attendanceChildBeans.get(i).getDbOutWorkAttendanceList().getHandle_time()));
                action.setText("外勤签到");
                status.setText("正常");
                status.setTextColor(Color.parseColor("#00A0FF"));
            } else {
                action.setText("内勤签到");
                // A handle time of 0 means the entry has no punch time, so the time line is hidden
                // instead of formatted.
                if(attendanceChildBeans.get(i).getDbMyAttendanceList().getHandle_time()==0){
                    //没有签到时间
                    time.setVisibility(View.GONE);
                }else {
                    time.setVisibility(View.VISIBLE);
                    time.setText(CommonUtils.formatTime(attendanceChildBeans.get(i).getDbMyAttendanceList().getHandle_time()));
                }
                // The status key joins today-flag, status, status type and type with dashes; for
                // example an entry dated today with status 2, status type 1 and type 1 gives
                // "1-2-1-1".
                String isToday=CommonUtils.getDaysFromToday(attendanceChildBeans.get(i).getDate_time())==0?"1":"0";
                String type=isToday+"-"+attendanceChildBeans.get(i).getDbMyAttendanceList().getStatus()+"-"+
                        attendanceChildBeans.get(i).getDbMyAttendanceList().getStatus_type()+
                        "-"+attendanceChildBeans.get(i).getDbMyAttendanceList().getType();
                String stats;
                // Status names containing absenteeism, late or early-leave text collapse to that
                // short word; any other status name is shown as it is.
                if(AttendanceStatus.statusOf(type).statusName().contains("旷工")){

                    stats="旷工";
                }else if(AttendanceStatus.statusOf(type).statusName().contains("迟到")){

                    stats="迟到";
                }else if(AttendanceStatus.statusOf(type).statusName().contains("早退")){

                    stats="早退";

                }else{
                    stats= AttendanceStatus.statusOf(type).statusName();
                }
                // For the not-yet-sign-in or not-yet-sign-out statuses, the text is blanked once
                // network time is past the entry's start handle time, and shown otherwise.
                if(AttendanceStatus.statusOf(type).statusName().equals("未到签到时间")||
                        AttendanceStatus.statusOf(type).statusName().equals("未到签退时间") ){
                    if(NetWortTimeUtils.nowNetWorkTime(new Date().getTime())>attendanceChildBeans.get(i).getDbMyAttendanceList().getStart_handle_time()){
                        status.setText("");
                    }else{
                        status.setText(stats);
                    }
                }else {
                    status.setText(stats);
                }
                // The colour always comes from the looked-up status, even when the status text was
                // blanked above.
                status.setTextColor(AttendanceStatus.statusOf(type).color());
            }
        }
        // A new listener is set on every bind, so a recycled view always points at the day it
        // currently shows.
        result.setOnClickListener(new MyAttendanceItemClickListener(this, list, childPosition));
        return result;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable through the list; taps reach them only through the listener set
        // on each row view.
        return false;
    }
}
