/*
 * Shows a person's attendance, their own or a subordinate's, as an animated expandable list of
 * days: each inner list of data is one group and each MyAttendanceDataBean one day row. A day row
 * shows its date, a label of 今天, 昨天 or the weekday, and one inflated sub-row per punch record.
 * Each sub-row has action text, a time and a status whose name and color come from
 * AttendanceStatus. Tapping a day with records opens AttendanceDetailActivity for the first
 * record's uid and date, passing isSubordinate along. Rows are recycled through holders, so the
 * record sub-rows are cleared and rebuilt on every bind.
 */
package com.dalrinor.oa.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.attendance.activity.AttendanceDetailActivity;
import com.dalrinor.oa.attendance.bean.MyAttendanceDataBean;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyAttendanceAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Must be an Activity, since record sub-rows are inflated through ((Activity)
     * context).getLayoutInflater().
     */
    private Context context;
    /**
     * The outer index is the group and the inner index the day. Each group must hold at least one
     * day because its header reads the first day's time.
     */
    private List<List<MyAttendanceDataBean>> data;
    private boolean isSubordinate = false; //是否是查看下属的

    public MyAttendanceAdapter(Context context, List<List<MyAttendanceDataBean>> data,boolean isSubordinate) {
        this.context = context;
        this.data = data;
        this.isSubordinate = isSubordinate;
    }


    /**
     * Reuses the passed view and its tagged ChildHolder when there is one. Otherwise it inflates
     * item_attendance_myattendance, then fills the date labels and rebuilds the record sub-rows of
     * the day at [groupPosition][childPosition].
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean islastChild, View oView, ViewGroup viewGroup) {

        final ChildHolder mChildHolder;
        if (oView == null) {
            mChildHolder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            oView = inflater.inflate(R.layout.item_attendance_myattendance, viewGroup, false);

            mChildHolder.tv_attendance_myattendance_date = oView.findViewById(R.id.tv_attendance_myattendance_date);
            mChildHolder.tv_attendance_myattendance_week = oView.findViewById(R.id.tv_attendance_myattendance_week);
            mChildHolder.ll_attendance_myattendance_detail = oView.findViewById(R.id.ll_attendance_myattendance_detail);
            oView.setTag(mChildHolder);
        } else {
            mChildHolder = (ChildHolder) oView.getTag();
        }

        List<MyAttendanceDataBean> temp = new ArrayList<>();
        temp = data.get(groupPosition);

        mChildHolder.tv_attendance_myattendance_date.setText(Utils.getDate2(temp.get(childPosition).getTime()));

        // A getDiffDay of 0 gives 今天 and 1 gives 昨天; any other value falls back to the weekday
        // from Utils.getWeek.
        if (Utils.getDiffDay(data.get(groupPosition).get(childPosition).getTime()) == 0) {
            mChildHolder.tv_attendance_myattendance_week.setText("今天");
        } else if (Utils.getDiffDay(data.get(groupPosition).get(childPosition).getTime()) == 1) {
            mChildHolder.tv_attendance_myattendance_week.setText("昨天");
        } else {
            mChildHolder.tv_attendance_myattendance_week.setText(Utils.getWeek(temp.get(childPosition).getTime()));
        }



        // A recycled row still holds the previous day's record views, so they are removed before
        // this day's records are added.
        mChildHolder.ll_attendance_myattendance_detail.removeAllViews();
        List<DBMyAttendanceList> list = temp.get(childPosition).getListChild();
        for (int i = 0; i < list.size(); i++) {

            // Inflated with attachToRoot false so the view gets the container's layout params,
            // then added explicitly by addView below.
            View view = (((Activity)context).getLayoutInflater()).inflate(R.layout.item_attendance_myattendance_child, mChildHolder.ll_attendance_myattendance_detail, false);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_action = view.findViewById(R.id.tv_action);
            TextView tv_status = view.findViewById(R.id.tv_status);

            // A handle_time of 0 marks a record with no punch yet: its time is hidden, and the
            // text is 未签到 for type 1 or 未签退 for any other type. With a punch, the time is shown
            // and the text is 已签到 or 已签退.
            if (list.get(i).getHandle_time() == 0) {
                //未签到
                tv_time.setVisibility(View.GONE);
                if (list.get(i).getType() == 1) {
                    tv_action.setText("未签到");
                } else {
                    tv_action.setText("未签退");
                }
            } else {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(Utils.getTime(list.get(i).getHandle_time()));
                if (list.get(i).getType() == 1) {
                    tv_action.setText("已签到");
                } else {
                    tv_action.setText("已签退");
                }
            }

            // The status key joins four parts with dashes: 1 if the record's date_time is today or
            // 0 if not, then status, status_type and type. For example, a record for today with
            // status 2, status_type 0 and type 1 gives 1-2-0-1, which AttendanceStatus.statusOf
            // maps to a name and a color.
            String status_id = (Utils.getDiffDay(list.get(i).getDate_time()) == 0 ? 1 : 0) + "-" + list.get(i).getStatus() + "-" + list.get(i).getStatus_type() + "-" + list.get(i).getType();
            // For the two not-yet-due statuses, the label is blanked once the time from
            // nowNetWorkTime is past start_handle_time; before that the name is shown.
            if (AttendanceStatus.statusOf(status_id).statusName().equals("未到签到时间") || AttendanceStatus.statusOf(status_id).statusName().equals("未到签退时间")) {
                if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > list.get(i).getStart_handle_time()) {
                    tv_status.setText("");
                } else {
                    // Any 半天 in the status name is removed before it is shown, here and in the
                    // branch below.
                    tv_status.setText(AttendanceStatus.statusOf(status_id).statusName().replace("半天", ""));
                }

            } else {
                tv_status.setText(AttendanceStatus.statusOf(status_id).statusName().replace("半天", ""));
            }

            // The color is set from the status even when the text was blanked.
            tv_status.setTextColor(AttendanceStatus.statusOf(status_id).color());
            mChildHolder.ll_attendance_myattendance_detail.addView(view);

        }


        // Effectively final copy so the anonymous listener can read the day list.
        List<MyAttendanceDataBean> finalTemp = temp;
        // The listener is replaced on each bind so a recycled row opens the day it now shows.
        oView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a day with at least one record whose first uid is above 0 opens the detail
                // screen; taps on other days do nothing.
                if(finalTemp.get(childPosition).getListChild().size()>0 && finalTemp.get(childPosition).getListChild().get(0).getUid()>0){
                    Intent intent = new Intent(context, AttendanceDetailActivity.class);
                    if(finalTemp.get(childPosition).getListChild().size()>0){
                        intent.putExtra("uid",finalTemp.get(childPosition).getListChild().get(0).getUid());
                        intent.putExtra("date",finalTemp.get(childPosition).getListChild().get(0).getDate_time());
                        intent.putExtra("isSubordinate",isSubordinate);
                    }
                    context.startActivity(intent);
                }
            }
        });

        return oView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns 0 for an empty data list or a null group.
        return data.size() > 0 && data.get(groupPosition) != null ? data.get(groupPosition).size() : 0;
    }

    @Override
    public int getGroupCount() {
        // Equivalent to data.size().
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * Group and child objects are not exposed and all ids are 0; views read data by position
     * instead.
     */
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

    /**
     * Inflates item_report_group only for a new view, saving the row's inflated layout params,
     * then sets spacing, indicator and title on each bind.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View oView, ViewGroup viewGroup) {
        final GroupHolder groupHolder;
        if (oView == null) {
            groupHolder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            oView = inflater.inflate(R.layout.item_report_group, viewGroup, false);
            groupHolder.mIndicator = (ExpandableItemIndicator) oView.findViewById(R.id.indicator);
            groupHolder.tv_report_group_title = oView.findViewById(R.id.tv_report_group_title);
            groupHolder.rl_group = oView.findViewById(R.id.rl_group);
            groupHolder.rl_group_lp = groupHolder.rl_group.getLayoutParams();
            oView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) oView.getTag();
        }

        // Groups after the first get a 35dp-high row with a 10dp top margin, converted to pixels
        // by DensityUtil.dip2px. Group 0 gets back the params saved at inflation, which a recycled
        // view needs after showing a later group.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.telnozo.utils.Utils.DensityUtil.dip2px(context,35));
        lp.setMargins(0, com.telnozo.utils.Utils.DensityUtil.dip2px(context, 10), 0, 0);

        if(groupPosition != 0)
            groupHolder.rl_group.setLayoutParams(lp);
        else
            groupHolder.rl_group.setLayoutParams(groupHolder.rl_group_lp);

        // Set on every bind because a recycled group view may carry another group's expansion
        // state.
        groupHolder.mIndicator.setExpandedState(isExpanded, true);
        // The header is formatted by getGroupTimeTitle from the time of the group's first day.
        groupHolder.tv_report_group_title.setText(com.dalrinor.utils.Utils.getGroupTimeTitle(data.get(groupPosition).get(0).getTime()));
        return oView;
    }


    /**
     * Rows are not selectable through the list; taps go through the listener set on each day row.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public class GroupHolder {
        RelativeLayout rl_group;
        /**
         * The params the row had when inflated, restored for group 0.
         */
        ViewGroup.LayoutParams rl_group_lp;
        ExpandableItemIndicator mIndicator;
        TextView tv_report_group_title;
    }

    public class ChildHolder {
        TextView tv_attendance_myattendance_date;  //日期
        TextView tv_attendance_myattendance_week;  //星期
        LinearLayout ll_attendance_myattendance_detail;  //签到详情 显示布局
    }
}
