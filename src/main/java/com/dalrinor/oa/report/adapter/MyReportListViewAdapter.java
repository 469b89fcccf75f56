/*
 * Feeds an animated expandable list with the user's own reports, where each group is a list of
 * DBMyReport and its header shows a time title taken from the group's first report. The
 * constructor fixes the grouped data, while update() supplies report-type templates and per-report
 * counters that each child bind reads. Each child row turns a report's status and deadlines into a
 * label, an icon and an optional action button. Taps on the button start WorkCreateActivity and
 * taps on the row start WorkReportDetailActivity, both for a result with request code 0. The
 * context must be an Activity, since both click handlers cast it to start those screens.
 */
package com.dalrinor.oa.report.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.response.workreport.report.LogSumResponModel;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.report.activity.WorkCreateActivity;
import com.dalrinor.oa.report.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MyReportListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Used to inflate rows and read colours, and cast to Activity to start screens for a result.
     */
    private Context context;
    /**
     * The outer list holds groups and the inner lists hold the reports shown as children. The
     * caller's list is kept by reference, so later edits to it show after a redraw.
     */
    private List<List<DBMyReport>> data;
    /**
     * Comment, like and read counters, matched to rows by report id. This stays null until
     * update() is called, and until then the counter fields stay blank.
     */
    private List<LogSumResponModel> dataLog;
    /**
     * Written only inside the row click handler, as a scratch copy of the matching counters that
     * is rebuilt on each click.
     */
    private LogSumResponModel currentlog;

    public MyReportListViewAdapter(Context context, List<List<DBMyReport>> data) {
        this.context = context;
        this.data = data;
    }
    /**
     * Report-type templates set through update(). The action button looks one up by type, and a
     * toast is shown instead when this is null or empty.
     */
    List<MyReportAllTypeBean> alltypedata;

    /**
     * Replaces both lookup lists and asks the list to rebind its rows, so new counters and
     * templates take effect without building a new adapter.
     */
    public void update(List<MyReportAllTypeBean> alltypedata, List<LogSumResponModel> dataLog) {
        this.alltypedata = alltypedata;
        this.dataLog = dataLog;
        notifyDataSetChanged();
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated and its children are cached in a ChildHolder tag
        // only once, and later binds reuse that tag. Every field set below must therefore be set
        // again on each bind.
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.item_myreport_child, parent, false);
            holder.circle_image_head = convertView.findViewById(R.id.circle_image_head_commen);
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
        // Cleared first so that a recycled row never keeps the counters of the report it showed
        // before when no entry matches.
        holder.tv_myreport_pinglun.setText("");
        holder.tv_myreport_dianzan.setText("");
        holder.tv_myreport_chakan.setText("");
        if (dataLog != null) {
            // A linear scan on every bind; if several entries share the id, the last one wins.
            for (int i = 0; i < dataLog.size(); i++) {
                if (dataLog.get(i).getId() == data.get(groupPosition).get(childPosition).getId()) {
                    holder.tv_myreport_pinglun.setText("" + dataLog.get(i).getComment_num());
                    holder.tv_myreport_dianzan.setText("" + dataLog.get(i).getLike_num());
                    holder.tv_myreport_chakan.setText("" + dataLog.get(i).getRead_num());
                }
            }
        }
        holder.tv_myreport_date.setText(Utils.getDate2(data.get(groupPosition).get(childPosition).getReport_time()));
        holder.point.setVisibility(View.GONE);
        // Statuses 1 and 2 hide the button and show the counter bar, and differ only in label
        // text. Status 3, which the row click treats as not submitted, instead picks its label and
        // button from where the current network time falls among report_time, normal_end_time and
        // writeup_end_time.
        if (data.get(groupPosition).get(childPosition).getStatus() == 1) {
            holder.tv_myreport_buxie.setVisibility(View.GONE);
            holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
            holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
            holder.tv_myreport_status.setText("按时");
            holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));
        } else if (data.get(groupPosition).get(childPosition).getStatus() == 2) {
            holder.tv_myreport_buxie.setVisibility(View.GONE);
            holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
            holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
            holder.tv_myreport_status.setText("补交");

            holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));
        } else if (data.get(groupPosition).get(childPosition).getStatus() == 3) {
            //缺写
            if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > data.get(groupPosition).get(childPosition).getWriteup_end_time()) {
                // Reached once network time has passed writeup_end_time; the row shows "缺写" with
                // neither a button nor counters.
                holder.tv_myreport_status.setText("缺写");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
                holder.tv_myreport_buxie.setVisibility(View.GONE);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
                //未交
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < data.get(groupPosition).get(childPosition).getWriteup_end_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > data.get(groupPosition).get(childPosition).getNormal_end_time()) {
                // Reached between normal_end_time and writeup_end_time. For example, with
                // normal_end_time 200 and writeup_end_time 300, a network time of 250 lands here
                // and shows the red "补写" button.
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.VISIBLE);
                holder.tv_myreport_buxie.setText("补写");
                holder.tv_myreport_buxie.setBackgroundResource(R.drawable.shape_button_red);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > data.get(groupPosition).get(childPosition).getReport_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < data.get(groupPosition).get(childPosition).getNormal_end_time()) {
                // Reached between report_time and normal_end_time. For example, with report_time
                // 100 and normal_end_time 200, a time of 150 shows the blue "写汇报" button.
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.VISIBLE);
                holder.tv_myreport_buxie.setText("写汇报");
                holder.tv_myreport_buxie.setBackgroundResource(R.drawable.shape_button_blue);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
            } else {
                // Left for times such as those before report_time or equal to a boundary, since
                // every comparison above is strict. The row then shows "未交" with no button.
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.GONE);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
            }
        }


        // Looked up by uid as a string; the member's name starts the title for every report type.
        DBMember dbMember = DBMemberModel.getInstance().getInfo("" + data.get(groupPosition).get(childPosition).getUid());
        if (data.get(groupPosition).get(childPosition).getType() == 1) {
            // Only daily reports (type 1) get a day tag, taken from the day difference of
            // report_time: 0 shows today, 1 shows yesterday, and anything else hides the tag.
            int result = Utils.getDiffDay(data.get(groupPosition).get(childPosition).getReport_time());
            if (result == 0) {
                holder.iv_lab.setVisibility(View.VISIBLE);
                holder.iv_lab.setImageResource(R.drawable.lab_today);
            } else if (result == 1) {
                holder.iv_lab.setVisibility(View.VISIBLE);
                holder.iv_lab.setImageResource(R.drawable.lab_yesterday);
            } else {
                holder.iv_lab.setVisibility(View.GONE);
            }
            holder.tv_myreport_title.setText(dbMember.getName() + "  日报");
        } else if (data.get(groupPosition).get(childPosition).getType() == 2) {
            // Weekly reports (type 2) and every other type, shown as monthly, always show their
            // fixed tag.
            holder.tv_myreport_title.setText(dbMember.getName() + "  周报");
            holder.iv_lab.setVisibility(View.VISIBLE);
            holder.iv_lab.setImageResource(R.drawable.lab_week);
        } else {
            holder.tv_myreport_title.setText(dbMember.getName() + "  月报");
            holder.iv_lab.setVisibility(View.VISIBLE);
            holder.iv_lab.setImageResource(R.drawable.lab_month);
        }

        // Chosen from the button text set just above, so this must stay after the status branches.
        // The text "写汇报" yields a write title, any other text yields a make-up title, and each is
        // matched to the report type.
        final String finalTitle;
        if (holder.tv_myreport_buxie.getText().toString().equals("写汇报")) {
            if (data.get(groupPosition).get(childPosition).getType() == 1) {
                finalTitle = "写日报";
            } else if (data.get(groupPosition).get(childPosition).getType() == 2) {
                finalTitle = "写周报";
            } else {
                finalTitle = "写月报";
            }
        } else {
            if (data.get(groupPosition).get(childPosition).getType() == 1) {
                finalTitle = "补写日报";
            } else if (data.get(groupPosition).get(childPosition).getType() == 2) {
                finalTitle = "补写周报";
            } else {
                finalTitle = "补写月报";
            }
        }

        // The listener is attached again on every bind so that the captured positions and title
        // follow the report the row now shows.
        holder.tv_myreport_buxie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WorkCreateActivity.class);


                if (alltypedata != null && alltypedata.size() > 0) {
                    for (int i = 0; i < alltypedata.size(); i++) {
                        // Every template whose type matches gets this report's id written into it
                        // and launches the create screen. The template object itself is changed,
                        // so the id stays on it for later clicks.
                        if (alltypedata.get(i).getType() == data.get(groupPosition).get(childPosition).getType()) {
                            alltypedata.get(i).setReport_id(data.get(groupPosition).get(childPosition).getId());
                            intent.putExtra("reportdata", alltypedata.get(i));
                            intent.putExtra("title_name", finalTitle);
                            ((Activity) context).startActivityForResult(intent, 0);
                        }
                    }
                } else {
                    ToastView.toast(context, "检查网络", "");
                }
            }
        });

        // The avatar is loaded by uid on each bind, replacing whatever the recycled view showed
        // before.
        UserInfoManager.getInstance().displayFaceImage(holder.circle_image_head, data.get(groupPosition).get(childPosition).getUid() + "");

        // Tapping the whole row opens the detail screen only for reports whose status is not 3;
        // status 3 rows ignore the tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(groupPosition).get(childPosition).getStatus() == 3) {
                    //未提交的汇报不打开详情
                } else {
                    Intent intent = new Intent(context, WorkReportDetailActivity.class);
                    intent.putExtra("isMyReport", true);
                    // The id is turned into an Integer through its string form for the work_id
                    // extra.
                    intent.putExtra("work_id", Integer.valueOf("" + data.get(groupPosition).get(childPosition).getId()));
                    if (data.get(groupPosition).get(childPosition).getStatus() != 3) {
                        intent.putExtra("data", (Serializable) data.get(groupPosition).get(childPosition));
                        // Reset before the scan so that a report with no counters sends no lognum
                        // extra. Only the three counts are copied into the new model.
                        currentlog = null;
                        if (dataLog != null) {
                            for (int i = 0; i < dataLog.size(); i++) {
                                if (dataLog.get(i).getId() == data.get(groupPosition).get(childPosition).getId()) {
                                    currentlog = new LogSumResponModel();
                                    currentlog.setComment_num(dataLog.get(i).getComment_num());
                                    currentlog.setLike_num(dataLog.get(i).getLike_num());
                                    currentlog.setRead_num(dataLog.get(i).getRead_num());
                                }
                            }
                        }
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


    /**
     * Returning false does not block the taps handled above, because those click listeners sit on
     * the row views themselves.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Gives 0 when there are no groups or when the group's list is null.
        return data.size() > 0 ? (data.get(groupPosition) != null ? data.get(groupPosition).size() : 0) : 0;
    }

    @Override
    public int getGroupCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Groups and children are never returned as objects, and every id is 0. With hasStableIds
        // false, the list does not rely on ids to tell rows apart.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.item_report_group, parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_report_group_title = (TextView) convertView.findViewById(R.id.tv_report_group_title);
            holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            // Stores the header's inflated layout params when the view is created. This lets the
            // first group get them back after the view was reused for a later group.
            holder.defaultLp = holder.rl_group.getLayoutParams();
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // Every group after the first gets a 35dp height and a 10dp top margin. The first group
        // gets back the layout params it was inflated with.
        RelativeLayout.LayoutParams lp = null;
        // Built on every bind, though only later groups use it. The dp values are converted to
        // pixels for the current screen density.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, com.telnozo.utils.Utils.DensityUtil.dip2px(context, 35.0F));
        lp.setMargins(0, com.telnozo.utils.Utils.DensityUtil.dip2px(context, 10.0F), 0, 0);
        if (groupPosition!=0){
            holder.rl_group.setLayoutParams(lp);
        } else {
            holder.rl_group.setLayoutParams(holder.defaultLp);
        }

        holder.mIndicator.setExpandedState(isExpanded,true);
        // The title comes from the first report's report_time, passed through a string to a long.
        // An empty group gets an empty title.
        holder.tv_report_group_title.setText(data.get(groupPosition).size() > 0 ? Utils.getGroupTimeTitle(Long.parseLong("" + data.get(groupPosition).get(0).getReport_time())) : "");
        return convertView;
    }

    /**
     * Caches the header's indicator, title and container, plus the container's original layout
     * params.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_report_group_title;
        RelativeLayout rl_group;
        ViewGroup.LayoutParams defaultLp;
    }


    /**
     * Caches every child view that getRealChildView writes to, so findViewById runs only when a
     * row is inflated.
     */
    public class ChildHolder {
        View circle_image_head;
        TextView tv_myreport_title, tv_myreport_date, tv_myreport_pinglun, tv_myreport_dianzan, tv_myreport_chakan,
                tv_myreport_status, tv_myreport_buxie;
        ImageView iv_myreport_icon, point, iv_lab;
        LinearLayout ll_myreport_shejiao;
    }
}
