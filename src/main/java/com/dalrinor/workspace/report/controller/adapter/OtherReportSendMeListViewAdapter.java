/*
 * Binds an animated expandable list of reports: each group is one inner list of DBMyReport, and
 * each child row is a single report. The group header is titled from the report_time of its first
 * report. Child rows show comment, like and read counts from a map keyed by report id, which
 * update() supplies, and fill their title later through ReportUtils.getMember. Tapping a row
 * either opens the activity named by className through reflection or opens
 * WorkReportDetailActivity for a result and marks the report read in memory.
 */
package com.dalrinor.workspace.report.controller.adapter;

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
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.Utils;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.workspace.report.utils.ReportUtils;
import com.telnozo.utils.log;

import java.util.List;
import java.util.Map;

/**
 * Child rows come from getRealChildView and getRealChildrenCount, the overrides that the animated
 * list's adapter base asks for in place of the usual child methods.
 */
public class OtherReportSendMeListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Outer list is the groups and each inner list is the reports of one group; getGroupView reads
     * element 0 of each group, so every inner list must hold at least one report.
     */
    private List<List<DBMyReport>> data;
    private Context context;
    /**
     * Fully qualified activity class name; when non-null, a click resolves it with Class.forName
     * and opens it instead of the detail screen.
     */
    private String className;
    /**
     * Counts keyed by report id; null until update() is called, and rows show blank counts while
     * it is null or has no entry for a report.
     */
    private Map<Long, LogSumResponModel> dataLog;
    /**
     * Counts copied from dataLog on a click and sent to the detail screen as the lognum extra.
     */
    private LogSumResponModel currentlog;

    public OtherReportSendMeListViewAdapter(Context context, List<List<DBMyReport>> data, String className) {
        this.context = context;
        this.data = data;
        this.className = className;
    }

    /**
     * Swaps in the new count map and redraws every visible row so the counts refresh.
     */
    public void update(Map<Long, LogSumResponModel> dataLog) {
        this.dataLog = dataLog;
        notifyDataSetChanged();
    }


    /**
     * Reuses a recycled row through the ChildHolder kept in its tag and inflates
     * item_myreport_child only when there is no row to reuse.
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_myreport_child, parent, false);

            holder.circle_image_head = (UserIconImageView)
                    convertView.findViewById(R.id.circle_image_head_commen);
            holder.tv_myreport_title = (TextView) convertView
                    .findViewById(R.id.tv_myreport_title);
            holder.tv_myreport_pinglun = (TextView) convertView
                    .findViewById(R.id.tv_myreport_pinglun);
            holder.tv_myreport_dianzan = (TextView) convertView
                    .findViewById(R.id.tv_myreport_dianzan);
            holder.tv_myreport_chakan = (TextView) convertView
                    .findViewById(R.id.tv_myreport_chakan);
            holder.tv_myreport_date = (TextView) convertView
                    .findViewById(R.id.tv_attendance_myattendance_date);
            holder.iv_myreport_icon = (ImageView) convertView
                    .findViewById(R.id.iv_myreport_icon);
            holder.tv_myreport_status = (TextView) convertView
                    .findViewById(R.id.tv_myreport_status);
            holder.ll_myreport_shejiao = (LinearLayout) convertView
                    .findViewById(R.id.ll_myreport_shejiao);
            holder.tv_myreport_buxie = (TextView) convertView
                    .findViewById(R.id.tv_myreport_buxie);
            holder.point = (ImageView) convertView.findViewById(R.id.point);
            holder.iv_lab = (ImageView) convertView.findViewById(R.id.iv_lab);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Both positions come from the list widget and index straight into data, so they must lie
        // within the current group sizes.
        final DBMyReport dbMyReport = data.get(groupPosition).get(childPosition);

        // Counts are written when dataLog has an entry for this report's id, and cleared otherwise.
        LogSumResponModel countBean = dataLog != null ? dataLog.get(dbMyReport.getId()) : null;
        if (countBean != null) {
            holder.tv_myreport_pinglun.setText("" + countBean.getComment_num());
            holder.tv_myreport_dianzan.setText("" + countBean.getLike_num());
            holder.tv_myreport_chakan.setText("" + countBean.getRead_num());
        } else {
            holder.tv_myreport_pinglun.setText("");
            holder.tv_myreport_dianzan.setText("");
            holder.tv_myreport_chakan.setText("");
        }

        // The date text is filled and then hidden, so it never shows in the row.
        holder.tv_myreport_date.setText(Utils.getTime(dbMyReport
                .getReal_report_time()));
        holder.tv_myreport_date.setVisibility(View.GONE);
        // The unread dot needs both conditions: for example, status 1 with is_read 0 shows it,
        // while status 3 hides it whatever is_read holds.
        if (dbMyReport.getStatus() != 3&&dbMyReport.getIs_read() == 0) {
            log.e(""+dbMyReport.getId());
            holder.point.setVisibility(View.VISIBLE);
        } else {
            holder.point.setVisibility(View.GONE);
        }
        // Statuses 1 and 2 both hide the buxie text, show the social bar and use the mark_3 icon;
        // they differ only in the status label text.
        if (dbMyReport.getStatus() == 1) {
            holder.tv_myreport_buxie.setVisibility(View.GONE);
            holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
            holder.iv_myreport_icon
                    .setBackgroundResource(R.drawable.mark_3);
            holder.tv_myreport_status.setText("按时");
            holder.tv_myreport_status
                    .setTextColor(context.getResources().getColor(
                            R.color.userinfo_text));
        } else if (dbMyReport.getStatus() == 2) {
            holder.tv_myreport_buxie.setVisibility(View.GONE);
            holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
            holder.iv_myreport_icon
                    .setBackgroundResource(R.drawable.mark_3);
            holder.tv_myreport_status.setText("补交");
             holder.tv_myreport_status.setTextColor(context.getResources()
             .getColor(R.color.userinfo_text));
        }
        // The report is stored as the title's tag before the async lookup, so the callback can
        // check that the recycled row still shows this report before it writes the title.
        holder.tv_myreport_title.setTag(dbMyReport);
        // The title is the username plus a type label: type 1, type 2, and any other type each get
        // their own label after a double space.
        ReportUtils.getMember(dbMyReport.getUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbMember) {
                if (dbMember != null && holder.tv_myreport_title.getTag() == dbMyReport) {
                    if (dbMyReport.getType() == 1) {
                        holder.tv_myreport_title.setText(dbMember.getUsername() + "  日报");
                    } else if (dbMyReport.getType() == 2) {
                        holder.tv_myreport_title.setText(dbMember.getUsername() + "  周报");
                    } else {
                        holder.tv_myreport_title.setText(dbMember.getUsername() + "  月报");
                    }
                    if (dbMyReport.getType() == 1) {
                        // Only type 1 looks at the date: a day difference of 0 shows the today
                        // label, 1 shows the yesterday label, and anything else hides the label;
                        // types 2 and others always show the week or month label.
                        if (Utils.getDiffDay(dbMyReport.getReport_time()) == 0) {
                            holder.iv_lab.setVisibility(View.VISIBLE);
                            holder.iv_lab.setImageResource(R.drawable.lab_today);
                        } else if (Utils.getDiffDay(dbMyReport.getReport_time()) == 1) {
                            holder.iv_lab.setVisibility(View.VISIBLE);
                            holder.iv_lab
                                    .setImageResource(R.drawable.lab_yesterday);
                        } else {
                            holder.iv_lab.setVisibility(View.GONE);
                        }
                        holder.tv_myreport_title.setText(dbMember.getUsername() + "  日报");
                    } else if (dbMyReport.getType() == 2) {
                        holder.tv_myreport_title.setText(dbMember.getUsername() + "  周报");
                        holder.iv_lab.setVisibility(View.VISIBLE);
                        holder.iv_lab.setImageResource(R.drawable.lab_week);
                    } else {
                        holder.tv_myreport_title.setText(dbMember.getUsername() + "  月报");
                        holder.iv_lab.setVisibility(View.VISIBLE);
                        holder.iv_lab.setImageResource(R.drawable.lab_month);
                    }
                }
            }
        });
        // Loads the sender's avatar by uid; it runs on every bind, whether or not the row was
        // recycled.
        ReportUtils.displayHeadImage(holder.circle_image_head, dbMyReport.getUid());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with status 3 ignore taps, which matches them never showing the unread dot.
                if (dbMyReport.getStatus() == 3) {
                    return;
                }
                // A non-null className takes the reflective path; a ClassNotFoundException is only
                // printed and no screen opens.
                if (className != null) {
                    try {
                        //利用反射获取Activity的class
                        Intent intent = new Intent(context, Class.forName(className));
                        RelationBeanForReport bean = new RelationBeanForReport();
                        bean.setTargetId(dbMyReport.getId());
                        // The report's day is put inside the double space of the title, so "name
                        // label" becomes "name  <day>  label"; this uses whatever title text the
                        // row shows at the moment of the click.
                        bean.setTargetTitle(holder.tv_myreport_title.getText().toString()
                                .replace("  ", "  " + DateUtil.getDay(dbMyReport.getReport_time()) + "  "));
                        intent.putExtra("report_data", bean);
                        context.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    final Intent intent = new Intent(context, WorkReportDetailActivity.class);
                    // The id passes through its string form into an Integer, so an id beyond the
                    // int range throws NumberFormatException.
                    intent.putExtra("work_id", Integer.valueOf(dbMyReport.getId() + ""));
                    intent.putExtra("data", dbMyReport);
                    LogSumResponModel bean = null;
                    if (dataLog != null) {
                        bean = dataLog.get(dbMyReport.getId());
                        // A new LogSumResponModel is made on each click while dataLog is set; its
                        // counts are copied only when the map has an entry, so otherwise it keeps
                        // its default field values.
                        currentlog = new LogSumResponModel();
                        if (bean != null) {
                            currentlog.setComment_num(bean.getComment_num());
                            currentlog.setLike_num(bean.getLike_num());
                            currentlog.setRead_num(bean.getRead_num());
                        }
                    }
                    if (currentlog != null) {
                        intent.putExtra("lognum", currentlog);
                    }
                    // isRead carries the state from before this click; the report is then marked
                    // read in memory, so the next bind hides its unread dot; the launch below
                    // casts context to Activity and uses request code 0.
                    intent.putExtra("isRead", dbMyReport.getIs_read() == 1);
                    if (dbMyReport.getIs_read() != 1) {
                        dbMyReport.setIs_read(1);
                    }
                    ((Activity)context).startActivityForResult(intent, 0);
                }

            }
        });
        return convertView;
    }

    /**
     * Caches the row's views in the row's tag so a recycled row skips the findViewById calls.
     */
    public class ChildHolder {
        UserIconImageView circle_image_head;
        TextView tv_myreport_title;
        TextView tv_myreport_pinglun;
        TextView tv_myreport_dianzan;
        TextView tv_myreport_chakan;
        TextView tv_myreport_date;

        /**
         * 未交、按时、补交
         */
        TextView tv_myreport_status;
        ImageView iv_myreport_icon;
        LinearLayout ll_myreport_shejiao;
        TextView tv_myreport_buxie;
        ImageView point;
        ImageView iv_lab;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A null group or an empty outer list gives 0 children.
        if (data.size() > 0&&data.get(groupPosition)!=null) {
            return data.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        if (data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    /**
     * Groups and children are not exposed as objects, and all ids are 0 and not stable, so the
     * list cannot follow items by id across data changes.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_report_group2, viewGroup, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_report_group_title = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Each bind sets new layout params on the group: full width, wrapped height and a 3 dp
        // bottom margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,0,0,com.telnozo.utils.Utils.DensityUtil.dip2px(context,3));
        holder.rl_group.setLayoutParams(lp);
        holder.mIndicator.setExpandedState(isExpanded, true);
        String str="";
        // The suffix comes from the first report's report_time: a day difference of 1 gives the
        // yesterday text, 0 gives the today text, and anything else gives the weekday from
        // Utils.getWeek; it is joined to the getGroupTimeTitle2 text with one space.
        if (Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time())==1){
            str="昨天";
        }else if (Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time())==0){
            str="今天";
        }else{
            str=Utils.getWeek(data.get(groupPosition).get(0).getReport_time());
        }
        holder.tv_report_group_title.setText(Utils.getGroupTimeTitle2(data.get(groupPosition).get(0).getReport_time())+" "+str);
        return convertView;
    }

    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        RelativeLayout rl_group;
        TextView tv_report_group_title;
    }

    /**
     * Children are never selectable through the list; taps reach the row only through the click
     * listener set in getRealChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
