/*
 * Binds attendance records, held as a list of lists, to an animated expandable list. Each outer
 * list is one group whose header shows a period title taken from its first record's time, and each
 * inner record is one day row. A day row shows the date, a today, yesterday or weekday label, and
 * one line per sign-in entry, rebuilt on every bind. Office entries take their label and colour
 * from AttendanceStatus, looked up by a code built from the entry's fields, while field-work
 * entries always read as normal in blue. Tapping a day row opens AttendanceDetailActivity for that
 * day when its first entry has a positive uid.
 */
package com.dalrinor.oa.attendance.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.attendance.controller.activity.AttendanceDetailActivity;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.oa.attendance.model.bean.IntegrationAttendanceBean;
import com.dalrinor.oa.attendance.model.bean.MyAttendanceDataBean;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyAttendanceAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    /**
     * The outer index is the group and the inner index is the day row; getGroupView reads element
     * 0 of each group, so a group must not be empty.
     */
    private List<List<MyAttendanceDataBean>> data;
    /**
     * Passed unchanged to the detail screen along with the uid and date.
     */
    private boolean isSubordinate = false;

    public MyAttendanceAdapter(Context context, List<List<MyAttendanceDataBean>> data, boolean isSubordinate) {
        this.context = context;
        this.data = data;
        this.isSubordinate = isSubordinate;
    }

    /**
     * Reuses the holder stored in the view tag when a recycled view is given, then fills the row
     * from data[groupPosition][childPosition].
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildHolder h;
        if (view == null) {
            h = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_attendance_myattendance, parent, false);
            h.tv_attendance_myattendance_date = (TextView) view.findViewById(R.id.tv_attendance_myattendance_date);
            h.tv_attendance_myattendance_week = (TextView) view.findViewById(R.id.tv_attendance_myattendance_week);
            h.ll_attendance_myattendance_detail = (LinearLayout) view.findViewById(R.id.ll_attendance_myattendance_detail);
            view.setTag(h);
        } else {
            h = (ChildHolder) view.getTag();
        }
        List<MyAttendanceDataBean> temp = new ArrayList<>();
        temp = data.get(groupPosition);
        h.tv_attendance_myattendance_date.setText(Utils.getDate2(temp.get(childPosition).getTime()));
        // A day difference of 0 shows "today" and 1 shows "yesterday"; any other difference falls
        // back to the weekday name.
        if (Utils.getDiffDay(data.get(groupPosition).get(childPosition).getTime()) == 0) {
            h.tv_attendance_myattendance_week.setText("今天");
        } else if (Utils.getDiffDay(data.get(groupPosition).get(childPosition).getTime()) == 1) {
            h.tv_attendance_myattendance_week.setText("昨天");
        } else {
            h.tv_attendance_myattendance_week.setText(Utils.getWeek(temp.get(childPosition).getTime()));
        }


        // Clears entry lines left on a recycled view before adding this day's lines, otherwise
        // lines from an earlier row would pile up.
        h.ll_attendance_myattendance_detail.removeAllViews();
        List<IntegrationAttendanceBean> list = temp.get(childPosition).getListChild();
        for (int i = 0; i < list.size(); i++) {
            // Casts the context to Activity, so the adapter must be built with an Activity
            // context.
            View curView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_attendance_myattendance_child, h.ll_attendance_myattendance_detail, false);
            TextView tv_time = (TextView) curView.findViewById(R.id.tv_time);
            TextView tv_action = (TextView) curView.findViewById(R.id.tv_action);
            TextView tv_status = (TextView) curView.findViewById(R.id.tv_status);
            // Field-work entries use the out-work record's handle time and are always labelled
            // normal.
            if (list.get(i).isOutWork()) {
                tv_time.setText(Utils.getTime(list.get(i).getDbOutWorkAttendanceList().getHandle_time()));
                tv_action.setText("外勤签到");
                tv_status.setText("正常");
                tv_status.setTextColor(Color.parseColor("#218dff"));
            } else {
                tv_action.setText("内勤签到");
                // A zero handle time hides the time label instead of formatting zero as a clock
                // time.
                if (list.get(i).getDbMyAttendanceList().getHandle_time() == 0) {
                    tv_time.setVisibility(View.GONE);
                } else {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(Utils.getTime(list.get(i).getDbMyAttendanceList().getHandle_time()));
                }
                int isToday;
                if (Utils.getDiffDay(list.get(i).getDate_time()) == 0) {
                    isToday = 1;
                } else {
                    isToday = 0;
                }
                // The lookup key joins the today flag, status, status type and type with dashes;
                // an entry dated today with status 2, status type 0 and type 1 gives "1-2-0-1".
                String statusCode = isToday + "-" + list.get(i).getDbMyAttendanceList().getStatus() + "-" + list.get(i).getDbMyAttendanceList().getStatus_type() + "-" +
                        list.get(i).getDbMyAttendanceList().getType();
                String text;
                // Status names that contain "absent", "late" or "left early" are shortened to just
                // that word; any other name is shown whole.
                if (AttendanceStatus.statusOf(statusCode).statusName().contains("旷工")) {
                    text = "旷工";
                } else if (AttendanceStatus.statusOf(statusCode).statusName().contains("迟到")) {
                    text = "迟到";
                } else if (AttendanceStatus.statusOf(statusCode).statusName().contains("早退")) {
                    text = "早退";
                } else {
                    text = AttendanceStatus.statusOf(statusCode).statusName();
                }
                // For the not-yet-sign-in and not-yet-sign-out states, the label is blanked once
                // the network-corrected current time is past the entry's start handle time, and
                // shown otherwise. The colour below is set from the status either way.
                if (AttendanceStatus.statusOf(statusCode).statusName().equals("未到签到时间") ||
                        AttendanceStatus.statusOf(statusCode).statusName().equals("未到签退时间")) {
                    if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > list.get(i).getDbMyAttendanceList().getStart_handle_time()) {
                        tv_status.setText("");
                    } else {
                        tv_status.setText(text);
                    }
                } else {
                    tv_status.setText(text);
                }
                tv_status.setTextColor(AttendanceStatus.statusOf(statusCode).color());
            }
            h.ll_attendance_myattendance_detail.addView(curView);
        }
        // Captured so the click listener reads the same day record when the row is tapped.
        final List<MyAttendanceDataBean> finalTemp = temp;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows whose first entry has a positive uid open the detail screen; that
                // first entry's uid and date identify the day.
                if (finalTemp.get(childPosition).getListChild().size() > 0
                        && finalTemp.get(childPosition).getListChild().get(0).getUid() > 0) {
                    Intent intent = new Intent(context, AttendanceDetailActivity.class);
                    if (finalTemp.get(childPosition).getListChild().size() > 0) {
                        intent.putExtra("uid", finalTemp.get(childPosition).getListChild().get(0).getUid());
                        intent.putExtra("date", finalTemp.get(childPosition).getListChild().get(0).getDate_time());
                        intent.putExtra("isSubordinate", isSubordinate);
                    }
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups or the group's list is null, so empty data renders no
        // rows.
        return data.size() > 0 && data.get(groupPosition) != null ? data.get(groupPosition).size() : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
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

    /**
     * All ids are 0, so stable ids are reported as unavailable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * On every bind, reapplies a full-width layout with a 3 dp bottom margin, converted to pixels
     * by DensityUtil. It then sets the indicator to the expanded state and sets the title from the
     * group's first record.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder h;
        if (view == null) {
            h = new GroupHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_report_group2, parent, false);
            h.mIndicator = (ExpandableItemIndicator) view.findViewById(R.id.indicator);
            h.tv_report_group_title = (TextView) view.findViewById(R.id.tv_reportgroup_title);
            h.rl_group = (RelativeLayout) view.findViewById(R.id.rl_group);
            view.setTag(h);
        } else {
            h = (GroupHolder) view.getTag();
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, DensityUtil.dip2px(context, 3.0F));
        h.rl_group.setLayoutParams(lp);
        h.mIndicator.setExpandedState(isExpanded, true);
        h.tv_report_group_title.setText(Utils.getGroupTimeTitle(data.get(groupPosition).get(0).getTime()));
        return view;
    }

    /**
     * Returns false, so taps are handled by the row's own click listener instead of the list's
     * child selection.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_report_group_title;
        RelativeLayout rl_group;
    }

    public class ChildHolder {
        TextView tv_attendance_myattendance_date;
        LinearLayout ll_attendance_myattendance_detail;
        TextView tv_attendance_myattendance_week;
    }
}
