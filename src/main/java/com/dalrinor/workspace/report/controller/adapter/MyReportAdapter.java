/*
 * Feeds an animated expandable list with reports grouped into sections: each inner list of
 * DBMyReport is one group, headed by a year-month-week label taken from its last report, and each
 * child row shows the report's date, status, comment, like and read counts and, for unsubmitted
 * reports, a write or late-write button. Counts come from the logSums map installed through
 * setLogSums, which refreshes the list. Views are recycled through GroupHolder and ChildHolder
 * kept in each view's tag, so every bind has to reset any view a previous report may have changed.
 * Reporter name and avatar are filled through ReportUtils, and taps go to ReportTypeClickListener
 * and ReportRowClickListener.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppUtils2;
import com.dalrinor.R;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.workspace.report.utils.ReportUtils;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyReportAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    Context context;
    /**
     * Outer list holds the sections, inner lists the reports in each; kept by reference and
     * indexed directly by group and child position.
     */
    private List<List<DBMyReport>> groups;
    /**
     * Counts keyed by report id; null until setLogSums is called, and rows whose id has no entry
     * show blank counts.
     */
    Map<Long, LogSumResponModel> logSums;
    String title;

    List<MyReportAllTypeBean> reportTypes = new ArrayList<>();

    public MyReportAdapter(Context context, List<List<DBMyReport>> groups, String title) {
        this.context = context;
        this.groups = groups;
        this.title = title;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are combined from group and child positions, so they shift when rows move;
        // hasStableIds returns false to match.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Inflate and look up the header views only for a new view; a recycled view brings its
        // holder back through the tag.
        if (convertView == null) {
            holder = new GroupHolder();
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_report_group2, parent, false);
            holder.indicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Fresh layout params on every bind give the header full width, wrapped height and a 3dp
        // bottom margin, replacing whatever the layout file set.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, AppUtils2.DimensionUtils.dpToPx(context, 3));

        holder.container.setLayoutParams(layoutParams);

        holder.indicator.setExpandedState(isExpanded, true);

        // The header label uses the last report of the group: for a group of three reports it
        // formats index 2's report_time. The time is turned into text and parsed back to a long
        // for formatYearMonthWeek; an empty group gets an empty label.
        holder.titleText.setText(groups.get(groupPosition).size() > 0 ? CommonUtils.formatYearMonthWeek(Long.parseLong("" + groups.get(groupPosition).get(groups.get(groupPosition).size() - 1).getReport_time())) : "");
        return convertView;
    }

    /**
     * Replaces the count map and calls notifyDataSetChanged so visible rows are rebound and pick
     * up the new counts.
     */
    public void setLogSums(Map<Long, LogSumResponModel> logSums) {
        this.logSums = logSums;
        notifyDataSetChanged();
    }

    LogSumResponModel lastLogSum;

    // Builds the row of a single report
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // New rows inflate item_myreport_child and cache all twelve of its views in a ChildHolder;
        // recycled rows reuse that holder.
        if (convertView == null) {
            childHolder = new ChildHolder();
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_myreport_child, parent, false);
            childHolder.avatar = (UserIconImageView) convertView.findViewById(R.id.circle_image_head_commen);
            childHolder.titleText = (TextView) convertView.findViewById(R.id.tv_myreport_title);
            childHolder.commentText = (TextView) convertView.findViewById(R.id.tv_myreport_pinglun);
            childHolder.likeText = (TextView) convertView.findViewById(R.id.tv_myreport_dianzan);
            childHolder.readText = (TextView) convertView.findViewById(R.id.tv_myreport_chakan);
            childHolder.dateText = (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_date);
            childHolder.bgIcon = (ImageView) convertView.findViewById(R.id.iv_myreport_icon);
            childHolder.statusText = (TextView) convertView.findViewById(R.id.tv_myreport_status);
            childHolder.shejiaoLayout = (LinearLayout) convertView.findViewById(R.id.ll_myreport_shejiao);
            childHolder.reviseText = (TextView) convertView.findViewById(R.id.tv_myreport_buxie);
            childHolder.pointIcon = (ImageView) convertView.findViewById(R.id.point);
            childHolder.labIcon = (ImageView) convertView.findViewById(R.id.iv_lab);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        final DBMyReport report = groups.get(groupPosition).get(childPosition);
        // Counts are looked up by report id; with no map or no entry the three count views are
        // cleared, which matters because a recycled row may still show another report's numbers.
        LogSumResponModel logSumResponModel = logSums != null ? logSums.get(report.getId()) : null;
        if (logSumResponModel != null) {
            childHolder.commentText.setText("" + logSumResponModel.getComment_num());
            childHolder.likeText.setText("" + logSumResponModel.getLike_num());
            childHolder.readText.setText("" + logSumResponModel.getRead_num());
        } else {
            childHolder.commentText.setText("");
            childHolder.likeText.setText("");
            childHolder.readText.setText("");
        }


        // This screen shows the month and day of report_time and never shows the unread dot.
        childHolder.dateText.setText(CommonUtils.formatMonthDay(report.getReport_time()));
        childHolder.pointIcon.setVisibility(View.GONE);

        // Status 1 (on time, 按时) and status 2 (submitted late, 补交) look the same apart from the
        // label: mark_3 icon, counts visible, no button.
        if (report.getStatus() == 1) {
            childHolder.reviseText.setVisibility(View.GONE);
            childHolder.shejiaoLayout.setVisibility(View.VISIBLE);
            childHolder.bgIcon.setBackgroundResource(R.drawable.mark_3);
            childHolder.statusText.setText("按时");
            childHolder.statusText.setTextColor(context.getResources().getColor(R.color.userinfo_text));
        } else if (report.getStatus() == 2) {
            childHolder.reviseText.setVisibility(View.GONE);
            childHolder.shejiaoLayout.setVisibility(View.VISIBLE);
            childHolder.bgIcon.setBackgroundResource(R.drawable.mark_3);
            childHolder.statusText.setText("补交");
            childHolder.statusText.setTextColor(context.getResources().getColor(R.color.userinfo_text));
        } else if (report.getStatus() == 3) {
            // Compares the current server time with the deadlines. After writeup_end_time the report is
            // missing (缺写) and has no button. Between normal_end_time and writeup_end_time it gets
            // a red late-write button (补写). Between report_time and normal_end_time it gets a blue
            // write button (写汇报). Being exactly on a boundary, or before report_time, falls to the
            // last branch, which hides the button.
            if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > report.getWriteup_end_time()) {
                // Past the late-write deadline: the row is marked missing and both the button and
                // the counts are hidden.
                childHolder.statusText.setText("缺写");
                childHolder.statusText.setTextColor(context.getResources().getColor(R.color.red_light));
                childHolder.bgIcon.setBackgroundResource(R.drawable.mark_1);
                childHolder.reviseText.setVisibility(View.GONE);
                childHolder.shejiaoLayout.setVisibility(View.GONE);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < report.getWriteup_end_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > report.getNormal_end_time()) {
                childHolder.statusText.setText("未交");
                childHolder.statusText.setTextColor(context.getResources().getColor(R.color.red_light));
                childHolder.reviseText.setVisibility(View.VISIBLE);
                childHolder.reviseText.setText("补写");
                childHolder.reviseText.setBackgroundResource(R.drawable.shape_button_red);
                childHolder.shejiaoLayout.setVisibility(View.GONE);
                childHolder.bgIcon.setBackgroundResource(R.drawable.mark_1);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > report.getReport_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < report.getNormal_end_time()) {
                childHolder.statusText.setText("未交");
                childHolder.statusText.setTextColor(context.getResources().getColor(R.color.red_light));
                childHolder.reviseText.setVisibility(View.VISIBLE);
                childHolder.reviseText.setText("写汇报");
                childHolder.reviseText.setBackgroundResource(R.drawable.shape_button_blue);
                childHolder.shejiaoLayout.setVisibility(View.GONE);
                childHolder.bgIcon.setBackgroundResource(R.drawable.mark_1);
            } else {
                childHolder.statusText.setText("未交");
                childHolder.statusText.setTextColor(context.getResources().getColor(R.color.red_light));
                childHolder.reviseText.setVisibility(View.GONE);
                childHolder.shejiaoLayout.setVisibility(View.GONE);
                childHolder.bgIcon.setBackgroundResource(R.drawable.mark_1);
            }
        }

        // The title view is tagged with the report object before the member lookup so a result can
        // be matched against the row's current report; ReportAdapter's ReportTitleListener makes
        // that same comparison.
        childHolder.titleText.setTag(report);
        ReportUtils.getMember(report.getUid(), new ReportTitleCallback(this, report, childHolder));
        String text;
        // The button label set above decides the click text: the blue 写汇报 state gives a write
        // label and any other text a late-write label, chosen by type 1 daily, 2 weekly, otherwise
        // monthly. Example: status 3, type 2, before normal_end_time gives 写周报; after it, 补写周报.
        if (childHolder.reviseText.getText().toString().equals("写汇报")) {
            if (report.getType() == 1) {
                text = "写日报";
            } else if (report.getType() == 2) {
                text = "写周报";
            } else {
                text = "写月报";
            }
        } else {
            if (report.getType() == 1) {
                text = "补写日报";
            } else if (report.getType() == 2) {
                text = "补写周报";
            } else {
                text = "补写月报";
            }
        }
        // A new listener is attached on each bind, so a recycled button always acts on the report
        // now shown.
        childHolder.reviseText.setOnClickListener(new ReportTypeClickListener(this, report, text));
        ReportUtils.displayHeadImage(childHolder.avatar, report.getUid());

        // Row taps likewise get a fresh listener bound to this report and holder.
        convertView.setOnClickListener(new ReportRowClickListener(this, report, childHolder));
        return convertView;
    }

    // Number of reports in the group
    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns 0 for an empty outer list or a null group; otherwise the group's size.
        return (groups.size() > 0 && groups.get(groupPosition) != null) ? groups.get(groupPosition).size() : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are simply positions, consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list; row taps go through the click listener set
        // on each row view.
        return false;
    }

    /**
     * Views of one child row, found once at inflation and kept in the row's tag.
     */
    public class ChildHolder {
        UserIconImageView avatar;
        TextView titleText;
        TextView commentText;
        TextView likeText;
        TextView readText;
        TextView dateText;
        ImageView bgIcon;
        TextView statusText;
        LinearLayout shejiaoLayout;
        TextView reviseText;
        ImageView pointIcon;
        ImageView labIcon;


    }

    /**
     * Views of one group header, cached the same way as ChildHolder.
     */
    public class GroupHolder {
        ExpandableItemIndicator indicator;
        TextView titleText;
        RelativeLayout container;
    }

}
