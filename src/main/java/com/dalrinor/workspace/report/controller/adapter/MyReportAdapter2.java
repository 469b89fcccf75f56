/*
 * Backs an animated expandable list of work reports grouped into sublists: each group is one inner
 * list and each child is one DBMyReport. Group headers show the date of the group's first report
 * plus a relative day label. Child rows show counts and a status, and asynchronous callbacks fill
 * in the author's name and a type label. Rows are recycled through view holders stored as view
 * tags, so a bind must set every field it depends on, because a reused view keeps the previous
 * row's state. A child's remind text opens RemindDialog, and a tap on the row goes to
 * ReportClickListener2.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.dalrinor.R;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.workspace.report.utils.ReportUtils;

import app.log.DimensionUtils;

import java.util.Date;
import java.util.List;

public class MyReportAdapter2 extends AnimatedExpandableListView.AnimatedExpandableListBaseAdapter {
    /**
     * When non-null, a row tap starts this activity by class name with a relation bean instead of
     * opening the detail screen; see ReportClickListener2.
     */
    String activityClassName;
    Context context;
    /**
     * Written by ReportClickListener2 just before it opens the detail screen, and passed there as
     * the counts extra.
     */
    LogSumResponModel logSum;
    /**
     * The outer list holds the groups and each inner list the children; getGroupView reads element
     * 0 of each group, so every group must be non-empty.
     */
    private List<List<DBMyReport>> reports;

    /**
     * Views of one child row, looked up once on inflation and reused through the view tag.
     */
    public class ChildViewHolder {
        UserIconImageView avatar;
        TextView commentCount;
        TextView dateText;
        ImageView statusIcon;
        TextView statusText;
        TextView title;
        TextView incompleteText;
        LinearLayout socialLayout;
        TextView likeCount;
        TextView readCount;
        ImageView pointIcon;
        ImageView labelIcon;
    }

    public class GroupViewHolder {
        ExpandableItemIndicator indicator;
        TextView title;
        RelativeLayout groupLayout;
        /**
         * Layout params from the inflated layout, kept so that group 0 can restore them after a
         * recycled view was given another group's margin params.
         */
        ViewGroup.LayoutParams defaultParams;
    }

    /**
     * Lets the user send a reminder about one unsubmitted report; RemindCommitListener reads the
     * report field to build the request.
     */
    public class RemindDialog extends BaseAlertDialog {
        DBMyReport report;

        public RemindDialog(Context baseContext, DBMyReport item_report) {
            super(baseContext);
            this.report = item_report;
        }

        public View onCreateView() {
            // Inflates with the adapter's context and no parent.
            View remindDialog = LayoutInflater.from(MyReportAdapter2.this.context).inflate(R.layout.dialog_remind, null);
            UserIconImageView circle = (UserIconImageView) remindDialog.findViewById(R.id.circle_image_head_commen);
            EditText remindContent = (EditText) remindDialog.findViewById(R.id.et_input);
            // Prefills the editable text by type: 1 for a daily, 2 for a weekly, and any other
            // value for a monthly report, each quoting writeup_end_time as the deadline; type and
            // writeup_end_time are unboxed, so both must be non-null.
            if (this.report.getType().intValue() == 1) {
                remindContent.setText("请在今天" + CommonUtils.formatTime(this.report.getWriteup_end_time().longValue()) + "前交付日报,内容:\n1、总结今天完成了那些计划，还有那些计划没有完成，原因是什么，预计完成时间\n2、明天要完成的事情。");
            } else if (this.report.getType().intValue() == 2) {
                remindContent.setText("请在今天" + CommonUtils.formatTime(this.report.getWriteup_end_time().longValue()) + "前交付周报,内容:\n1、总结本周完成了那些计划，还有那些计划没有完成，原因是什么，预计完成时间\n2、下周要完成的事情。");
            } else {
                remindContent.setText("请在今天" + CommonUtils.formatTime(this.report.getWriteup_end_time().longValue()) + "前交付月报,内容:\n1、总结本月完成了那些计划，还有那些计划没有完成，原因是什么，预计完成时间\n2、下个月要完成的事情。");
            }
            Button remindDialogCancal = (Button) remindDialog.findViewById(R.id.bt_remind_dialog_cancal);
            Button remindDialogCommit = (Button) remindDialog.findViewById(R.id.bt_remind_dialog_commit);
            ReportUtils.displayHeadImage(circle, this.report.getUid());
            // The cancel listener only dismisses; the commit listener gets the EditText so it
            // reads the text as edited when tapped, not the prefill.
            remindDialogCancal.setOnClickListener(new CancelClickListener(this));
            remindDialogCommit.setOnClickListener(new RemindCommitListener(this, remindContent));
            return remindDialog;
        }
    }

    /**
     * The report list is stored as given, not copied.
     */
    public MyReportAdapter2(Context context, List<List<DBMyReport>> reports, String activityClassName) {
        this.context = context;
        this.reports = reports;
        this.activityClassName = activityClassName;
    }

    public int getGroupCount() {
        // Gives the same result as reports.size(); an empty list yields 0.
        if (reports.size() > 0) {
            return reports.size();
        }
        return 0;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A null group reports zero children, and an empty outer list also gives zero.
        if (reports.size() <= 0 || reports.get(groupPosition) == null) {
            return 0;
        }
        return reports.get(groupPosition).size();
    }

    /**
     * Returns null: rows are bound straight from reports in the view methods, not through getGroup
     * or getChild.
     */
    public Object getGroup(int groupPosition) {
        return null;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /**
     * Combines both positions into one id through the base adapter's helper; with hasStableIds
     * false, ids are not expected to survive data changes.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_report_group, parent, false);
            holder.indicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.title = (TextView) convertView.findViewById(R.id.tv_report_group_title);
            holder.groupLayout = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            holder.defaultParams = holder.groupLayout.getLayoutParams();
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Every group but the first gets a 35dp height and a 10dp top margin, with -1 meaning
        // MATCH_PARENT width; a new params object is built on each bind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DimensionUtils.dipToPx(this.context, 35.0f));
        params.setMargins(0, DimensionUtils.dipToPx(this.context, 10.0f), 0, 0);
        // A recycled view may come from another position, so group 0 restores the saved params
        // whenever the current ones were replaced.
        if (groupPosition != 0) {
            holder.groupLayout.setLayoutParams(params);
        } else if (holder.groupLayout.getLayoutParams() != holder.defaultParams) {
            holder.groupLayout.setLayoutParams(holder.defaultParams);
        }
        holder.indicator.setExpandedState(isExpanded, true);
        String day;
        // The label comes from the first report's report_time: a result of 1 gives 昨天 (yesterday),
        // 0 gives 今天 (today), and any other result gives the weekday name; for example, a group
        // from a week back shows its date and weekday.
        if (CommonUtils.getDaysFromToday(((DBMyReport) ((List) this.reports.get(groupPosition)).get(0)).getReport_time().longValue()) == 1) {
            day = "昨天";
        } else if (CommonUtils.getDaysFromToday(((DBMyReport) ((List) this.reports.get(groupPosition)).get(0)).getReport_time().longValue()) == 0) {
            day = "今天";
        } else {
            day = CommonUtils.getWeekdayName(((DBMyReport) ((List) this.reports.get(groupPosition)).get(0)).getReport_time().longValue());
        }
        // The title is the formatted date, a space, then the day label.
        holder.title.setText(CommonUtils.formatDate(((DBMyReport) ((List) this.reports.get(groupPosition)).get(0)).getReport_time().longValue()) + " " + day);
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_myreport_child, parent, false);
            holder.avatar = (UserIconImageView) convertView.findViewById(R.id.circle_image_head_commen);
            holder.title = (TextView) convertView.findViewById(R.id.tv_myreport_title);
            holder.commentCount = (TextView) convertView.findViewById(R.id.tv_myreport_pinglun);
            holder.likeCount = (TextView) convertView.findViewById(R.id.tv_myreport_dianzan);
            holder.readCount = (TextView) convertView.findViewById(R.id.tv_myreport_chakan);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_date);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_myreport_icon);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_myreport_status);
            holder.socialLayout = (LinearLayout) convertView.findViewById(R.id.ll_myreport_shejiao);
            holder.incompleteText = (TextView) convertView.findViewById(R.id.tv_myreport_buxie);
            holder.pointIcon = (ImageView) convertView.findViewById(R.id.point);
            holder.labelIcon = (ImageView) convertView.findViewById(R.id.iv_lab);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The lookup assumes both positions are in range for reports.
        DBMyReport report = (DBMyReport) ((List) this.reports.get(groupPosition)).get(childPosition);
        // The empty-string prefix turns each count into text for setText.
        holder.commentCount.setText("" + report.getComment_num());
        holder.likeCount.setText("" + report.getLike_num());
        holder.readCount.setText("" + report.getRead_num());
        // When real_report_time is 0, report_time is formatted instead.
        if (report.getReal_report_time().longValue() == 0) {
            holder.dateText.setText(CommonUtils.formatTime(report.getReport_time().longValue()));
        } else {
            holder.dateText.setText(CommonUtils.formatTime(report.getReal_report_time().longValue()));
        }
        // The date text and the point icon are hidden (8 is GONE) on every row, whatever the
        // status.
        holder.dateText.setVisibility(8);
        // A status other than 1, 2 or 3 changes none of the status views below, so a recycled row
        // keeps the previous row's status display.
        holder.pointIcon.setVisibility(8);
        // Status 1 shows 按时, 2 shows 补交, and 3 is unsubmitted. For status 3, the current server time is
        // compared with the report's deadlines. These Long times are unboxed, so they must not be
        // null.
        if (report.getStatus().intValue() == 1) {
            // Visibility 0 is VISIBLE and 8 is GONE: submitted reports show the social counts row
            // and hide the remind text.
            holder.incompleteText.setVisibility(8);
            holder.socialLayout.setVisibility(0);
            holder.statusIcon.setBackgroundResource(R.drawable.mark_3);
            holder.statusText.setText("按时");
            holder.statusText.setTextColor(this.context.getResources().getColor(R.color.userinfo_text));
        } else if (report.getStatus().intValue() == 2) {
            holder.incompleteText.setVisibility(8);
            holder.socialLayout.setVisibility(0);
            holder.statusIcon.setBackgroundResource(R.drawable.mark_3);
            holder.statusText.setText("补交");
            holder.statusText.setTextColor(this.context.getResources().getColor(R.color.userinfo_text));
        } else if (report.getStatus().intValue() == 3) {
            // The server time is past writeup_end_time, so the writing window is closed. The row shows
            // 缺写 with no remind text.
            if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > report.getWriteup_end_time()) {
                holder.statusText.setText("缺写");
                holder.statusText.setTextColor(this.context.getResources().getColor(R.color.red_light));
                holder.statusIcon.setBackgroundResource(R.drawable.mark_1);
                holder.incompleteText.setVisibility(8);
                holder.socialLayout.setVisibility(8);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < report.getWriteup_end_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > report.getNormal_end_time()) {
                holder.statusText.setText("未交");
                holder.statusText.setTextColor(this.context.getResources().getColor(R.color.red_light));
                holder.incompleteText.setVisibility(0);
                holder.incompleteText.setText("提醒ta");
                holder.incompleteText.setBackgroundResource(R.drawable.shape_button_red);
                holder.socialLayout.setVisibility(8);
                holder.statusIcon.setBackgroundResource(R.drawable.mark_1);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > report.getReport_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < report.getNormal_end_time()) {
                holder.statusText.setText("未交");
                holder.statusText.setTextColor(this.context.getResources().getColor(R.color.red_light));
                holder.incompleteText.setVisibility(8);
                holder.incompleteText.setText("提醒ta");
                holder.incompleteText.setBackgroundResource(R.drawable.shape_button_red);
                holder.socialLayout.setVisibility(8);
                holder.statusIcon.setBackgroundResource(R.drawable.mark_1);
            } else {
                holder.statusText.setText("未交");
                holder.statusText.setTextColor(this.context.getResources().getColor(R.color.red_light));
                holder.incompleteText.setVisibility(8);
                holder.socialLayout.setVisibility(8);
                holder.statusIcon.setBackgroundResource(R.drawable.mark_1);
            }
        }
        // Tags the title with this exact report so ReportTitleCallback2 can tell whether the row
        // still shows it when the user lookup returns.
        holder.title.setTag(report);
        ApprovalUtils.getUserInfoById(report.getUid(), new ReportTitleCallback2(this, report, holder));
        // The remind listener is set on every row, but the text is visible only in the
        // late-but-writable case.
        holder.incompleteText.setOnClickListener(new RemindClickListener(this, report));

        ReportUtils.displayHeadImage(holder.avatar, report.getUid());

        // Row taps are handled by this listener, because isChildSelectable returns false.
        convertView.setOnClickListener(new ReportClickListener2(this, report, holder));

        return convertView;
    }

    public boolean isChildSelectable(int arg0, int arg1) {
        return false;
    }
}
