/*
 * Feeds an animated expandable list with reports grouped by day: each inner list of DBMyReport is
 * one group, headed by the date of its first report plus today, yesterday or a weekday name. Child
 * rows show status, comment, like and read counts and an unread dot; the reporter's name and type
 * label arrive through ReportTitleListener, and taps go to ReportClickListener.
 * ReportClickListener also reads this adapter's context, title, logSums and lastLogSum, so those
 * fields are shared state. Views are recycled through holders kept in each view's tag.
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
import app.log.LogUtil2;
import com.dalrinor.R;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.report.utils.ReportUtils;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;

import java.util.List;
import java.util.Map;

public class ReportAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    Context context;
    /**
     * Sections of reports, held by reference; every group is expected to hold at least one report
     * because the header reads its first entry.
     */
    private List<List<DBMyReport>> groups;
    /**
     * Counts keyed by report id; read both when binding rows and by ReportClickListener when
     * opening a report.
     */
    Map<Long, LogSumResponModel> logSums;
    /**
     * When non-null, ReportClickListener treats it as an activity class name and opens that
     * instead of the detail screen.
     */
    String title;

    public ReportAdapter(Context context, List<List<DBMyReport>> groups, String title) {
        this.context = context;
        this.groups = groups;
        this.title = title;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Combined from group and child positions, so ids are not stable; hasStableIds says false.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Header views are looked up once per inflated view and reused through the tag.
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
        // Reset on every bind: full width, wrapped height, 3dp bottom margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0,AppUtils2.DimensionUtils.dpToPx(context,3));

        holder.container.setLayoutParams(layoutParams);

        holder.indicator.setExpandedState(isExpanded, true);
        String weekDayName = "";
        // The day offset of the first report picks the label: 0 gives 今天 (today), 1 gives 昨天
        // (yesterday), anything else the weekday name from getWeekdayName.
        if (CommonUtils.getDaysFromToday(groups.get(groupPosition).get(0).getReport_time()) == 1) {
            weekDayName = "昨天";
        } else if (CommonUtils.getDaysFromToday(groups.get(groupPosition).get(0).getReport_time()) == 0) {
            weekDayName = "今天";
        } else {
            weekDayName = CommonUtils.getWeekdayName(groups.get(groupPosition).get(0).getReport_time());
        }

        // The label is the formatted date, a space, then the day label, e.g. "<date> 今天" for a
        // report from today.
        holder.titleText.setText(CommonUtils.formatDate(groups.get(groupPosition).get(0).getReport_time()) + " " + weekDayName);
        return convertView;
    }

    /**
     * Installing new counts triggers notifyDataSetChanged so visible rows rebind.
     */
    public void setLogSums(Map<Long, LogSumResponModel> logSums) {
        this.logSums = logSums;
        notifyDataSetChanged();
    }

    /**
     * Written by ReportClickListener on each tap while logSums is set and sent to the detail
     * screen; it keeps its last value across taps.
     */
    LogSumResponModel lastLogSum;

    // Builds the row of a single report
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // New rows inflate item_myreport_child and cache its twelve views in a ChildHolder.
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
        // A missing map or entry clears the three count views so a recycled row does not keep
        // another report's numbers.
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

        // The real report time is formatted into the date view, but the view is then hidden on
        // this screen.
        childHolder.dateText.setText(CommonUtils.formatTime(report.getReal_report_time()));
        childHolder.dateText.setVisibility(View.GONE);

        // Unread reports (is_read 0) show the dot unless their status is 3; ReportClickListener
        // sets is_read to 1 on open, so a later bind hides it. The id is also written to the error
        // log.
        if (report.getStatus() != 3 && report.getIs_read() == 0) {
            LogUtil2.logError(report.getId() + "");
            childHolder.pointIcon.setVisibility(View.VISIBLE);
        } else {
            childHolder.pointIcon.setVisibility(View.GONE);
        }

        // Only statuses 1 and 2 are styled here: on time (按时) or submitted late (补交), both with
        // the mark_3 icon, visible counts and no button.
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
        }

        // Tagging the title with this exact report lets ReportTitleListener ignore a result that
        // arrives after the row was rebound to another report.
        childHolder.titleText.setTag(report);
        ReportUtils.getMember(report.getUid(), new ReportTitleListener(this, report, childHolder));
        ReportUtils.displayHeadImage(childHolder.avatar, report.getUid());

        // A fresh click listener per bind keeps the tap tied to the report now shown.
        convertView.setOnClickListener(new ReportClickListener(this, report, childHolder));
        return convertView;
    }

    // Number of reports in the group
    @Override
    public int getRealChildrenCount(int groupPosition) {
        // 0 for an empty outer list or a null group.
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
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable through the list; taps go to the listener on each row view.
        return false;
    }

    /**
     * Views of one child row, filled once at inflation and reused from the tag.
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

    public class GroupHolder {
        ExpandableItemIndicator indicator;
        TextView titleText;
        RelativeLayout container;
    }
}
