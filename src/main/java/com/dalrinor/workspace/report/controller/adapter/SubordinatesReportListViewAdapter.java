/*
 * An expandable list adapter for reports. The outer list holds the groups and each inner list
 * holds the rows shown under that group. Group headers are titled from the first report's time.
 * Rows show counts and a status worked out from the report's status and deadlines, and the title
 * is filled in later by an asynchronous member lookup. Tapping a submitted row opens either the
 * activity named by className or the report detail screen. The remind button on an overdue row
 * opens RemindDialog, which sends a reminder request.
 */
package com.dalrinor.workspace.report.controller.adapter;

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
import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.request.ReportAddRemindRequest;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubordinatesReportListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    /**
     * The adapter keeps the caller's list reference and reads it on every bind, so a caller that
     * changes the list must then call update().
     */
    private List<List<DBMyReport>> data;
    /**
     * When non-null, a row tap starts the activity with this fully qualified class name through
     * reflection. When null, the tap opens WorkReportDetailActivity instead.
     */
    private String className;

    //当前点击的内容
    private LogSumResponModel currentlog;

    public SubordinatesReportListViewAdapter(Context context, List<List<DBMyReport>> data, String className) {
        this.context = context;
        this.data = data;
        this.className = className;
    }

    public void update() {
        this.notifyDataSetChanged();
    }

    @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = ((LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.item_myreport_child, parent, false);
            holder.circle_image_head = (UserIconImageView) convertView.findViewById(R.id.circle_image_head_commen);
            holder.tv_myreport_title = (TextView) convertView.findViewById(R.id.tv_myreport_title);//标题
            holder.tv_myreport_pinglun = (TextView) convertView.findViewById(R.id.tv_myreport_pinglun);//评论
            holder.tv_myreport_dianzan = (TextView) convertView.findViewById(R.id.tv_myreport_dianzan);//赞数
            holder.tv_myreport_chakan = (TextView) convertView.findViewById(R.id.tv_myreport_chakan);//浏览量
            holder.tv_myreport_date = (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_date);//日期
            holder.iv_myreport_icon = (ImageView) convertView.findViewById(R.id.iv_myreport_icon);//状态小图标
            holder.tv_myreport_status = (TextView) convertView.findViewById(R.id.tv_myreport_status);//状态
            holder.ll_myreport_shejiao = (LinearLayout) convertView.findViewById(R.id.ll_myreport_shejiao);
            holder.tv_myreport_buxie = (TextView) convertView.findViewById(R.id.tv_myreport_buxie);
            holder.point = (ImageView) convertView.findViewById(R.id.point);
            holder.iv_lab=(ImageView) convertView.findViewById(R.id.iv_lab);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Both positions must be in range, since the list is indexed directly.
        final DBMyReport dbMyReport = data.get(groupPosition).get(childPosition);
        holder.tv_myreport_pinglun.setText(dbMyReport.getComment_num() + "");
        holder.tv_myreport_dianzan.setText(dbMyReport.getLike_num() + "");
        holder.tv_myreport_chakan.setText(dbMyReport.getRead_num() + "");

        // A real report time of 0 makes the row fall back to the scheduled report time. The label
        // is hidden just below in either case.
        if (dbMyReport.getReal_report_time() == 0) {
            holder.tv_myreport_date.setText(Utils.getTime(dbMyReport.getReport_time()));
        } else {
            holder.tv_myreport_date.setText(Utils.getTime(dbMyReport.getReal_report_time()));
        }
        holder.tv_myreport_date.setVisibility(View.GONE);
        holder.point.setVisibility(View.GONE);
        // Statuses 1 and 2 differ only in the status text. Both show the social counts row, hide
        // the remind button and use the mark_3 icon.
        if (dbMyReport.getStatus() == 1) {//正常
            holder.tv_myreport_buxie.setVisibility(View.GONE);
            holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);

            holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
            holder.tv_myreport_status.setText("按时");
            holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));
        } else if (dbMyReport.getStatus() == 2) {
            //补交
            holder.tv_myreport_buxie.setVisibility(View.GONE);
            holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);

            holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
            holder.tv_myreport_status.setText("补交");
            holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));

        } else if (dbMyReport.getStatus() == 3) {//未写
            // For status 3, network-corrected "now" is compared with three instants. For example,
            // with report_time at 09:00, normal_end_time at 18:00 and writeup_end_time at 10:00
            // the next day, "now" at 20:00 takes the second branch. At 12:00 it takes the third,
            // and after 10:00 the next day it takes this first branch.
            if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > dbMyReport.getWriteup_end_time()) {//已过限制截止时间
                holder.tv_myreport_status.setText("缺写");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));

                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);

                holder.tv_myreport_buxie.setVisibility(View.GONE);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < dbMyReport.getWriteup_end_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > dbMyReport.getNormal_end_time()) {//从默认截止时间开始，到限制截止时间结束
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));

                holder.tv_myreport_buxie.setVisibility(View.VISIBLE);
                holder.tv_myreport_buxie.setText("提醒ta");
                holder.tv_myreport_buxie.setBackgroundResource(R.drawable.shape_button_red);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);

                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > dbMyReport.getReport_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < dbMyReport.getNormal_end_time()) {//从发布时间开始，到默认截止时间结束
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.GONE);
                holder.tv_myreport_buxie.setText("提醒ta");
                holder.tv_myreport_buxie.setBackgroundResource(R.drawable.shape_button_red);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);

            } else {
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.GONE);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);

                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
            }
        }
        final ChildHolder childHolder = holder;
        // The member lookup may call back later. The title and the date label are cleared here
        // and filled only there, only when a member is found and the row still shows this report.
        childHolder.tv_myreport_title.setTag(dbMyReport);
        childHolder.tv_myreport_title.setText("");
        childHolder.iv_lab.setVisibility(View.GONE);
        ApprovalUtils.getUserInfoById(dbMyReport.getUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbMember) {
                // The tag is compared by reference. If the row has been recycled for a different
                // DBMyReport object, a late callback is dropped. A null member also leaves the
                // title blank.
                if(dbMember !=null && childHolder.tv_myreport_title.getTag() == dbMyReport){
                    // Only type 1 gets a day label: the today label when getDiffDay returns 0, the
                    // yesterday label for 1, and none otherwise. Type 2 gets the week label, and
                    // any other type value is treated as monthly.
                    if (dbMyReport.getType()== 1 ) {
                        if (Utils.getDiffDay(dbMyReport.getReport_time()) == 0) {
                            childHolder.iv_lab.setVisibility(View.VISIBLE);
                            childHolder.iv_lab.setImageResource(R.drawable.lab_today);
                        } else if (Utils.getDiffDay(dbMyReport.getReport_time()) == 1) {
                            childHolder.iv_lab.setVisibility(View.VISIBLE);
                            childHolder.iv_lab.setImageResource(R.drawable.lab_yesterday);
                        }else {
                            childHolder.iv_lab.setVisibility(View.GONE);
                        }
                        // The two spaces between name and type are relied on by the row click,
                        // which inserts the report day there.
                        childHolder.tv_myreport_title.setText(dbMember.getUsername() + "  日报");
                    } else if (dbMyReport.getType() == 2) {
                        childHolder.tv_myreport_title.setText(dbMember.getUsername() + "  周报");
                        childHolder.iv_lab.setVisibility(View.VISIBLE);
                        childHolder.iv_lab.setImageResource(R.drawable.lab_week);
                    } else {
                        childHolder.tv_myreport_title.setText(dbMember.getUsername() + "  月报");
                        childHolder.iv_lab.setVisibility(View.VISIBLE);
                        childHolder.iv_lab.setImageResource(R.drawable.lab_month);
                    }
                }
            }
        });


        // The listener is set on every bind so a recycled button reminds about the report
        // currently shown. It can only be tapped in the branch that makes the button visible.
        holder.tv_myreport_buxie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindDialog remindDialog = new RemindDialog(context, dbMyReport);
                remindDialog.show();
            }
        });


        ReportUtils.displayHeadImage(holder.circle_image_head, dbMyReport.getUid());
        // Rows with status 3 ignore taps entirely. Only submitted reports open a screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dbMyReport.getStatus() != 3) {
                    if (className != null) {
                        Intent intent = null;
                        try {
                            // If the class name can't be resolved, the exception is only printed
                            // and no screen opens.
                            intent = new Intent(context, Class.forName(className));
                            RelationBeanForReport relationBeanForReport = new RelationBeanForReport();
                            relationBeanForReport.setTargetId(dbMyReport.getId());
                            // The target title is derived from the displayed title. For example,
                            // "Name  日报" becomes "Name  <day>  日报". If the member lookup has not
                            // finished, the displayed text is still empty and so is the target
                            // title.
                            relationBeanForReport.setTargetTitle(childHolder.tv_myreport_title.getText().toString().replace("  ", "  " + DateUtil.getDay(dbMyReport.getReport_time()) + "  "));
                            intent.putExtra("report_data", relationBeanForReport);
                            context.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(context, WorkReportDetailActivity.class);
                        intent.putExtra("data", dbMyReport);
                        intent.putExtra("isMyReport", true);
                        // The id is turned into an Integer through its string form, so an id that
                        // does not fit in an int makes Integer.valueOf throw.
                        intent.putExtra("work_id",Integer.valueOf(dbMyReport.getId() + ""));
                        //组装日志统计信息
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
            }
        });
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {

        // Returns 0 when there are no groups or the group entry is null. Otherwise groupPosition
        // must be a valid index.
        return data.size() > 0 && data.get(groupPosition) != null ? data.get(groupPosition).size() : 0;

    }

    @Override
    public int getGroupCount() {

        // Equal to data.size(); an empty list yields 0.
        return data.size() > 0 ? data.size() : 0;

    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group, child and id getters return placeholders. Views read data directly, so
        // nothing here depends on these objects.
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
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = ((LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.item_report_group, parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_report_group_title = (TextView) convertView.findViewById(R.id.tv_report_group_title);
            holder.rl_group=(RelativeLayout) convertView.findViewById(R.id.rl_group);
            // The inflated layout params are kept once per view, so a recycled header that later
            // lands at position 0 can be restored to them.
            holder.rl_group_lp = holder.rl_group.getLayoutParams();
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        //头部布局设置间距
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.telnozo.utils.Utils.DensityUtil.dip2px(context, 35));
        lp.setMargins(0, com.telnozo.utils.Utils.DensityUtil.dip2px(context, 10), 0, 0);
        if(groupPosition!=0) {
            holder.rl_group.setLayoutParams(lp);
        } else {
            holder.rl_group.setLayoutParams(holder.rl_group_lp);
        }

        // Animates the indicator to the current expanded state on every bind.
        holder.mIndicator.setExpandedState(isExpanded, true);
        String week=null;
        // The header is titled from the group's first report, so each group must hold at least one
        // report or get(0) throws. A day difference of 1 yields 昨天, 0 yields 今天, and anything else
        // uses Utils.getWeek. The title is getGroupTimeTitle2 plus a space plus that word.
        if(Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time())==1){
            week ="昨天";
        }else if(Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time())==0){
            week="今天";
        }else{
            week=Utils.getWeek(data.get(groupPosition).get(0).getReport_time());
        }
        holder.tv_report_group_title.setText( Utils.getGroupTimeTitle2(data.get(groupPosition).get(0).getReport_time()) +" " +week);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable. Row taps are handled by the listener set on each row view
        // in getRealChildView.
        return false;
    }

    /**
     * Caches the row's subviews so findViewById runs only when a row is first inflated.
     */
    public class ChildHolder {
        UserIconImageView circle_image_head;
        TextView tv_myreport_title;//标题
        TextView tv_myreport_pinglun;//评论
        TextView tv_myreport_dianzan;//赞数
        TextView tv_myreport_chakan;//浏览量
        TextView tv_myreport_date;//日期
        ImageView iv_myreport_icon;//状态小图标
        TextView tv_myreport_status;//状态
        LinearLayout ll_myreport_shejiao;
        TextView tv_myreport_buxie;
        ImageView point;
        ImageView iv_lab;
    }

    /**
     * Besides the header views, this keeps the header's original layout params for restoring
     * position 0.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_report_group_title;
        RelativeLayout rl_group;
        ViewGroup.LayoutParams rl_group_lp;
    }


    /**
     * Shows a prefilled, editable reminder message for one report and posts it as a remind request
     * when confirmed.
     */
    public class RemindDialog extends BaseAlertDialog {

        private DBMyReport bean;

        /**
         * This constructor leaves bean null. onCreateView reads bean, so only the two-argument
         * constructor builds a usable dialog.
         */
        public RemindDialog(Context context) {
            super(context);
        }

        public RemindDialog(Context context, DBMyReport bean) {
            super(context);
            this.bean = bean;
        }

        @Override
        public View onCreateView() {
            // Inflated with the adapter's context and no parent, since the dialog base class
            // places the returned view itself.
            View view = LayoutInflater.from(SubordinatesReportListViewAdapter.this.context).inflate(R.layout.dialog_remind, null);
            final UserIconImageView headView = (UserIconImageView) view.findViewById(R.id.circle_image_head_commen);
            final EditText et_input = (EditText) view.findViewById(R.id.et_input);
            String typeStr = "";
            if (bean.getType() == 1) {
                typeStr = "日报";
            } else if (bean.getType() == 2) {
                typeStr = "周报";
            } else {
                typeStr = "月报";
            }
            // The default text embeds the write-up deadline, formatted by Utils.getTime, and the
            // report type label. The user may edit it before sending.
            et_input.setText("请在今天" + Utils.getTime(bean.getWriteup_end_time()) + "前交付" + typeStr + ",内容:" + "\n1、总结今天完成了那些计划，还有那些计划没有完成，原因是什么，预计完成时间" + "\n2、明天要完成的事情。");
            Button bt_remind_dialog_cancal = (Button) view.findViewById(R.id.bt_remind_dialog_cancal);
            Button bt_remind_dialog_commit = (Button) view.findViewById(R.id.bt_remind_dialog_commit);

            ReportUtils.displayHeadImage(headView, bean.getUid());

            bt_remind_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RemindDialog.this.dismiss();

                }
            });
            bt_remind_dialog_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries exactly one target (report id, user id and type) and the
                    // message field's text as read at the moment of the tap.
                    ReportAddRemindRequest reportAddRemindRequest = new ReportAddRemindRequest();
                    ReportAddRemindRequest.SendDataBean sendBean = new ReportAddRemindRequest.SendDataBean();
                    sendBean.setId(bean.getId());
                    sendBean.setUserId(bean.getUid());
                    sendBean.setType(bean.getType());
                    List<ReportAddRemindRequest.SendDataBean> list = new ArrayList<>();
                    list.add(sendBean);
                    reportAddRemindRequest.setContent(et_input.getText().toString());
                    reportAddRemindRequest.setSend_data(list);
                    // The request is asynchronous. Success and failure are reported as toasts
                    // through the adapter's context, not through the dialog.
                    ReportManager.getInstance().getDataManager().addRemind(reportAddRemindRequest,
                            new HttpInterface<HttpResponse<WorkReportCreateResponse>>() {
                                @Override
                                public void onSuccess(HttpResponse<WorkReportCreateResponse> data) {
                                    ToastView.toast(SubordinatesReportListViewAdapter.this.context, "提醒成功", "");
                                }

                                @Override
                                public void onFail(String error) {
                                    ToastView.toast(SubordinatesReportListViewAdapter.this.context, error, "");
                                }
                            });
                    // The dialog closes right after the request is dispatched, so the toast
                    // appears after it has already disappeared.
                    RemindDialog.this.dismiss();
                }
            });
            return view;
        }
    }
}
