/*
 * Feeds an animated expandable list in which each group is a list of DBMyReport records, headed by
 * a date title taken from the group's first report. Each child row shows one report's comment,
 * like and read counts and a status label. For status 3 the label is picked by comparing the
 * current network time with the report's deadlines. The title is filled in later with the author's
 * name from an asynchronous member lookup. A remind button opens RemindDialog, which sends a
 * remind request for that report. Tapping a row opens WorkReportDetailActivity for a result,
 * except for status 3. The caller owns the nested list, changes it, and calls update() to redraw.
 */
package com.dalrinor.oa.report.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.oa.report.model.ReportDataManager;
import com.dalrinor.workspace.report.model.request.ReportAddRemindRequest;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的下属的工作日报
 */

public class SubordinatesReportListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Used for inflation, resources, dialogs and toasts; the row click handler casts it to
     * Activity to call startActivityForResult, so it must be an Activity.
     */
    private Context context;
    /**
     * Outer list is the groups and each inner list is that group's children, indexed directly by
     * list positions; getGroupView reads element 0 of every group, so each group must hold at
     * least one report.
     */
    private List<List<DBMyReport>> data;
    /**
     * Snapshot of the comment, like and read counts of the last tapped report, rebuilt on every
     * row click and sent to the detail screen.
     */
    private LogSumResponModel currentlog;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * after update().
     */
    public SubordinatesReportListViewAdapter(Context context, List<List<DBMyReport>> data) {
        super();
        this.context = context;
        this.data = data;
    }

    /**
     * Redraws all rows from the shared list; call it after changing the list passed to the
     * constructor.
     */
    public void update() {
        notifyDataSetChanged();
    }

    /**
     * Reuses convertView through the ChildHolder in its tag, so every bind must reset the
     * visibility, text and listeners that an earlier report may have left on the row.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params; the list attaches it itself.
            convertView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_myreport_child, parent, false);
            holder.circle_image_head = (RoundImageView) convertView.findViewById(R.id.circle_image_head_commen);
            holder.tv_myreport_title = (TextView) convertView.findViewById(R.id.tv_myreport_title);

            holder.tv_myreport_pinglun = (TextView) convertView.findViewById(R.id.tv_myreport_pinglun);
            holder.tv_myreport_dianzan = (TextView) convertView.findViewById(R.id.tv_myreport_dianzan);
            holder.tv_myreport_chakan = (TextView) convertView.findViewById(R.id.tv_myreport_chakan);
            holder.tv_myreport_date = (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_date);
            holder.iv_myreport_icon = (ImageView) convertView.findViewById(R.id.iv_myreport_icon);
            holder.tv_myreport_status = (TextView) convertView.findViewById(R.id.tv_myreport_status);
            holder.ll_myreport_shejiao = (LinearLayout) convertView.findViewById(R.id.ll_myreport_shejiao);
            holder.tv_myreport_buxie = (TextView) convertView.findViewById(R.id.tv_myreport_buxie);
            holder.point = (ImageView) convertView.findViewById(R.id.point);
            holder.iv_lab = (ImageView) convertView.findViewById(R.id.iv_lab);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Throws if either position is outside the shared nested list.
        final DBMyReport dbMyReport = data.get(groupPosition).get(childPosition);
        // Concatenating with an empty string hands setText a String rather than a number, so no
        // value is taken as a resource id.
        holder.tv_myreport_pinglun.setText("" + dbMyReport.getComment_num());
        holder.tv_myreport_dianzan.setText("" + dbMyReport.getLike_num());
        holder.tv_myreport_chakan.setText("" + dbMyReport.getRead_num());
        //实际写的时间 为0  显示 应写时间

        if (dbMyReport.getReal_report_time() == 0) {
            holder.tv_myreport_date.setText(Utils.getTime(dbMyReport.getReport_time()));
        } else {
            holder.tv_myreport_date.setText(Utils.getTime(dbMyReport.getReal_report_time()));
        }

        // The date and the dot are hidden on every row, whatever the status.
        holder.tv_myreport_date.setVisibility(View.GONE);//日报日期 不显示
        holder.point.setVisibility(View.GONE);

        /**
         * status status=1  按时提交
         */
        if (dbMyReport.getStatus() == 1) {
            //按时 ， 已读 未读 状态


            holder.tv_myreport_buxie.setVisibility(View.GONE);
            // Statuses 1 and 2 show the counts row and hide the remind button; they differ only in
            // the label text.
            holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
            holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
            holder.tv_myreport_status.setText("按时");
            holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));
        } else if (dbMyReport.getStatus() == 2) {
            /**
             * status=2  补交
             */
            //补交 ，已读 未读 状态


            holder.tv_myreport_buxie.setVisibility(View.GONE);
            holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
            holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
            holder.tv_myreport_status.setText("补交");
            holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));

        } else if (dbMyReport.getStatus() == 3) {
            //状态status 3 未交 单独设计

            if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > dbMyReport.getWriteup_end_time()) {//大于后补时间 为过期状态
                // Status 3 compares now with three times, expected in the order report_time <
                // normal_end_time < writeup_end_time. After writeup_end_time the row is marked
                // missing with no button. Between normal_end_time and writeup_end_time it shows
                // the remind button. Between report_time and normal_end_time it shows no button.
                // Each comparison reads the network time afresh.
                holder.tv_myreport_status.setText("缺写");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
                holder.tv_myreport_buxie.setVisibility(View.GONE);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < dbMyReport.getWriteup_end_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > dbMyReport.getNormal_end_time()) {
                /**
                 *  2.后补时间区间 显示提醒按钮
                 */
                holder.tv_myreport_status.setText("未交");
                // This is the only branch that makes the remind button visible.
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.VISIBLE);
                holder.tv_myreport_buxie.setText("提醒ta");
                holder.tv_myreport_buxie.setBackgroundResource(R.drawable.shape_button_red);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > dbMyReport.getReport_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < dbMyReport.getNormal_end_time()) {
                /**
                 * 3.在工作时间 不显示提醒按钮
                 */
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.GONE);
                // Text and background are set here too, so the button is fully styled if a later
                // bind shows it.
                holder.tv_myreport_buxie.setText("提醒ta");
                holder.tv_myreport_buxie.setBackgroundResource(R.drawable.shape_button_red);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
            } else {
                // Reached when now is before report_time or equals one of the bounds, because
                // every comparison above is strict.
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.GONE);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
            }
        }

        /**
         * type  1 日报 2周报 3月报
         * 显示标题
         */
        holder.tv_myreport_title.setTag(dbMyReport);
        // The tag set just above is compared by identity in the lookup callback, so a callback
        // that arrives after the row has been rebound to another report does nothing.
        holder.tv_myreport_title.setText("");
        holder.iv_lab.setVisibility(View.GONE);
        ApprovalUtils.getMember(dbMyReport.getUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbMember) {//汇报人姓名
                // This callback writes into the holder only while it is still bound to this
                // report. The title and label are cleared before the lookup starts.
                if (dbMember != null && holder.tv_myreport_title.getTag() == dbMyReport) {
                    // Only daily reports (type 1) get a today or yesterday badge: getDiffDay 0
                    // gives today, 1 gives yesterday, and any other value hides it. Type 2 always
                    // gets the week badge, and every other type is shown as a monthly report.
                    if (dbMyReport.getType() == 1) {
                        /**
                         * 日报 才判断今天 和昨天
                         */
                        if (Utils.getDiffDay(dbMyReport.getReport_time()) == 0) {
                            holder.iv_lab.setVisibility(View.VISIBLE);
                            holder.iv_lab.setImageResource(R.drawable.lab_today);
                        } else if (Utils.getDiffDay(dbMyReport.getReport_time()) == 1) {
                            holder.iv_lab.setVisibility(View.VISIBLE);
                            holder.iv_lab.setImageResource(R.drawable.lab_yesterday);
                        } else {
                            holder.iv_lab.setVisibility(View.GONE);
                        }

                        holder.tv_myreport_title.setText(dbMember.getUsername() + "  " + "日报");
                    } else if (dbMyReport.getType() == 2) {
                        holder.tv_myreport_title.setText(dbMember.getUsername() + "  " + "周报");
                        holder.iv_lab.setVisibility(View.VISIBLE);
                        holder.iv_lab.setImageResource(R.drawable.lab_week);
                    } else {
                        holder.tv_myreport_title.setText(dbMember.getUsername() + "  " + "月报");
                        holder.iv_lab.setVisibility(View.VISIBLE);
                        holder.iv_lab.setImageResource(R.drawable.lab_month);
                    }
                }
            }
        });


        // Set again on each bind so a recycled row's button acts on the report it now shows, which
        // it captures as the final dbMyReport.
        holder.tv_myreport_buxie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindDialog dialog = new RemindDialog(context, dbMyReport);
                dialog.show();


            }
        });
        // The head image is requested by the author's uid on every bind.
        ReportUtils.displayHeadImage(holder.circle_image_head, dbMyReport.getUid());
        // The whole row handles taps, since isChildSelectable returns false.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(context, WorkReportDetailActivity.class);
                intent.putExtra("isMyReport", true);
                // The id passes through a string into Integer, so it must fit an int or
                // Integer.valueOf throws NumberFormatException.
                intent.putExtra("work_id", Integer.valueOf(dbMyReport.getId() + ""));
                // Status 3 rows start nothing on tap. Other rows pass the report and its counts,
                // with request code 0, so the hosting Activity receives the result.
                if (dbMyReport.getStatus() != 3) {
                    intent.putExtra("data", dbMyReport);
                    // Replaced on every tap, so the field always holds the counts of the last
                    // tapped report.
                    currentlog = new LogSumResponModel();
                    currentlog.setComment_num(dbMyReport.getComment_num());
                    currentlog.setLike_num(dbMyReport.getLike_num());
                    currentlog.setRead_num(dbMyReport.getRead_num());
                    if (currentlog != null) {
                        intent.putExtra("lognum", currentlog);
                    }
                    ((Activity) context).startActivityForResult(intent, 0);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups or the group is null, and otherwise the size of that
        // group's list.
        return data.size() > 0 && data.get(groupPosition) != null ? data.get(groupPosition).size() : 0;
    }

    @Override
    public int getGroupCount() {
        // Equivalent to data.size(), because a size is never negative.
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * Groups and children are read straight from data inside the view methods, so these accessors
     * return null and the ids below are constant.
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
        // False, matching the constant ids returned above.
        return false;
    }

    /**
     * Reuses convertView through GroupHolder. The holder keeps the layout params the row had when
     * first inflated, so position 0 can get them back after the row was reused at another
     * position.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_report_group, parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_report_group_title = (TextView) convertView.findViewById(R.id.tv_report_group_title);
            holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            // Captured only once, at inflation, before any setLayoutParams call below replaces
            // them.
            holder.rl_group_lp = holder.rl_group.getLayoutParams();
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Every group except the first gets a 35dp row with a 10dp top margin. The first gets back
        // the layout params it was inflated with.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, com.telnozo.utils.Utils.DensityUtil.dip2px(context, 35));
        lp.setMargins(0, com.telnozo.utils.Utils.DensityUtil.dip2px(context, 10), 0, 0);
        if (groupPosition != 0)
            holder.rl_group.setLayoutParams(lp);
        else
            holder.rl_group.setLayoutParams(holder.rl_group_lp);
        // Keeps the indicator in step with whether the group is currently expanded.
        holder.mIndicator.setExpandedState(isExpanded, true);
        String str;
        // The title uses the first report's report_time: a getDiffDay of 1 adds "昨天" (yesterday),
        // 0 adds "今天" (today), and anything else adds the weekday from Utils.getWeek. For example,
        // a report from today shows the date title followed by "今天".
        if (Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time()) == 1) {
            str = "昨天";
        } else if (Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time()) == 0) {
            str = "今天";
        } else {
            str = Utils.getWeek(data.get(groupPosition).get(0).getReport_time());
        }
        holder.tv_report_group_title.setText(Utils.getGroupTimeTitle2(data.get(groupPosition).get(0).getReport_time()) + " " + str);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps are handled by the listener set on each row in getRealChildView.
        return false;
    }

    /**
     * Stored in each child row's tag so that findViewById runs only when a row is first inflated.
     */
    public class ChildHolder {
        RoundImageView circle_image_head;
        TextView tv_myreport_title;

        TextView tv_myreport_pinglun;
        TextView tv_myreport_dianzan;
        TextView tv_myreport_chakan;
        TextView tv_myreport_date;
        ImageView iv_myreport_icon;
        TextView tv_myreport_status;
        LinearLayout ll_myreport_shejiao;
        TextView tv_myreport_buxie;
        ImageView point;
        ImageView iv_lab;

    }

    /**
     * Stored in each group row's tag; rl_group_lp holds the params the row had when first
     * inflated.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_report_group_title;
        RelativeLayout rl_group;
        ViewGroup.LayoutParams rl_group_lp;
    }

    /**
     * A remind dialog for one report: onCreateView reads bean, so the two-argument constructor is
     * the one that supplies it.
     */
    public class RemindDialog extends BaseAlertDialog {

        private DBMyReport bean;

        public RemindDialog(Context context) {
            super(context);
        }

        public RemindDialog(Context context, DBMyReport bean) {
            super(context);
            this.bean = bean;
        }

        @Override
        public View onCreateView() {
            // Inflated with no root because the base dialog places the returned view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_remind, null);
            RoundImageView headView = (RoundImageView) view.findViewById(R.id.circle_image_head_commen);
            final EditText et_input = (EditText) view.findViewById(R.id.et_input);
            Button bt_remind_dialog_cancal = (Button) view.findViewById(R.id.bt_remind_dialog_cancal);
            Button bt_remind_dialog_commit = (Button) view.findViewById(R.id.bt_remind_dialog_commit);

            // Shows the head image of the report's author, the person being reminded.
            ReportUtils.displayHeadImage(headView, bean.getUid());

            bt_remind_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RemindDialog.this.dismiss();

                }
            });
            // Builds a request holding a single send entry for this report, made of its id, author
            // uid and type, with the typed text as content; the text can be empty.
            bt_remind_dialog_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportAddRemindRequest reportAddRemindRequest = new ReportAddRemindRequest();
                    ReportAddRemindRequest.SendDataBean sendBean = new ReportAddRemindRequest.SendDataBean();
                    sendBean.setId(bean.getId());
                    sendBean.setUserId(bean.getUid());
                    sendBean.setType(bean.getType());
                    List<ReportAddRemindRequest.SendDataBean> list = new ArrayList<>();
                    list.add(sendBean);
                    reportAddRemindRequest.setContent(et_input.getText().toString());
                    reportAddRemindRequest.setSend_data(list);

                    // A new ReportDataManager is made per send; success and failure are reported
                    // only by a toast on the adapter's context.
                    new ReportDataManager(context).addRemind(reportAddRemindRequest, new HttpInterface<HttpResponse<WorkReportCreateResponse>>() {
                        @Override
                        public void onSuccess(HttpResponse<WorkReportCreateResponse> data) {
                            ToastView.toast(context, "提醒成功", "");
                        }

                        @Override
                        public void onFail(String error) {
                            ToastView.toast(context, error, "");

                        }
                    });


                    // Dismisses right after the request is started, without waiting for the
                    // callback.
                    RemindDialog.this.dismiss();
                }
            });


            return view;
        }


    }
}
