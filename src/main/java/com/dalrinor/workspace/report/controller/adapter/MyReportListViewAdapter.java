/*
 * Shows the current user's own reports in an animated expandable list: each inner list of the
 * nested data is one group, and each DBMyReport in it is one row. Group headers take a time title
 * from the first report in the group. Rows show comment, like and read counts from a map that only
 * arrives through update, plus a status badge worked out from the status code and network time.
 * The poster's name and type label are filled in asynchronously. Tapping a row either passes a
 * RelationBeanForReport to the class named by className or opens the detail screen, and the write
 * button fetches report types from the server before starting the create screen.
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
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.controller.activity.WorkCreateActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.workspace.report.utils.ReportUtils;
import com.telnozo.utils.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyReportListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    /**
     * Outer index is the group position and inner index the child position; the list is held as
     * passed, and every count and lookup reads it directly.
     */
    private List<List<DBMyReport>> data;// 数据
    /**
     * Shared by all rows and refilled on each successful write-button fetch, so it only holds the
     * result of the latest request.
     */
    List<MyReportAllTypeBean> alltypedata = new ArrayList<>();
    /**
     * When non-null the adapter is in picker mode: a row tap launches this class by reflection
     * instead of the detail screen.
     */
    private String className;
    /**
     * Keyed by report id; null until update is first called, and while it is null all counters
     * stay blank.
     */
    private Map<Long, LogSumResponModel> dataLog;
    /**
     * Built on a row tap for the detail screen; being a field, it keeps the last value between
     * taps.
     */
    private LogSumResponModel currentlog;

    public MyReportListViewAdapter(Context context, List<List<DBMyReport>> data, String className) {
        this.context = context;
        this.data = data;
        this.className = className;
    }

    /**
     * Replaces the whole count map and redraws; reports with no entry show empty counters.
     */
    public void update(Map<Long, LogSumResponModel> data) {
        this.dataLog = data;
        notifyDataSetChanged();
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_myreport_child, parent, false);
            holder.circle_image_head = (UserIconImageView) convertView.findViewById(R.id.circle_image_head_commen);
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
        // No bounds check; positions come from the list widget and must match the current nested
        // data.
        final DBMyReport dbMyReport = data.get(groupPosition).get(childPosition);
        // Counters are cleared first because views are recycled; otherwise a report without a map
        // entry would show the previous row's numbers.
        holder.tv_myreport_pinglun.setText("");
        holder.tv_myreport_dianzan.setText("");
        holder.tv_myreport_chakan.setText("");
        if (dataLog != null) {
            final LogSumResponModel bean = dataLog.get(dbMyReport.getId());
            if (bean != null) {
                holder.tv_myreport_pinglun.setText(bean.getComment_num() + "");
                holder.tv_myreport_dianzan.setText(bean.getLike_num() + "");
                holder.tv_myreport_chakan.setText(bean.getRead_num() + "");
            }
        }
        holder.tv_myreport_date.setText(Utils.getDate2(dbMyReport.getReport_time()));
        holder.point.setVisibility(View.GONE);
        // Status 1 is on time and 2 is late; both show the social bar and hide the write button.
        if (dbMyReport.getStatus() == 1) {
            holder.tv_myreport_buxie.setVisibility(View.GONE);
            holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
            holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
            holder.tv_myreport_status.setText("按时");
            holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));
        } else if (dbMyReport.getStatus() == 2) {
            holder.tv_myreport_buxie.setVisibility(View.GONE);
            holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
            holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
            holder.tv_myreport_status.setText("补交");
            holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));
        } else if (dbMyReport.getStatus() == 3) {
            if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > dbMyReport.getWriteup_end_time()) {
                holder.tv_myreport_status.setText("缺写");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
                holder.tv_myreport_buxie.setVisibility(View.GONE);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < dbMyReport.getWriteup_end_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > dbMyReport.getNormal_end_time()) {
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.VISIBLE);
                holder.tv_myreport_buxie.setText("补写");
                holder.tv_myreport_buxie.setBackgroundResource(R.drawable.shape_button_red);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > dbMyReport.getReport_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < dbMyReport.getNormal_end_time()) {
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.VISIBLE);
                holder.tv_myreport_buxie.setText("写汇报");
                holder.tv_myreport_buxie.setBackgroundResource(R.drawable.shape_button_blue);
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
        final ChildHolder holder1 = holder;
        // The row's report is tagged on the title view so the async member callback can tell
        // whether this view has since been rebound to another report.
        holder1.tv_myreport_title.setTag(dbMyReport);
        // The callback may run after the view is recycled; the reference check on the tag drops
        // stale results.
        ReportUtils.getMember(dbMyReport.getUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbMember) {
                if (holder1.tv_myreport_title.getTag() != dbMyReport) {
                    return;
                }
                // Type 1 is daily, with a today or yesterday label when getDiffDay is 0 or 1 and
                // none otherwise. Type 2 is weekly, and any other value is treated as monthly.
                if(dbMyReport.getType()==1){
                    if (Utils.getDiffDay(dbMyReport.getReport_time()) == 0) {
                        holder1.iv_lab.setVisibility(View.VISIBLE);
                        holder1.iv_lab.setImageResource(R.drawable.lab_today);
                    } else if (Utils.getDiffDay(dbMyReport.getReport_time()) == 1) {
                        holder1.iv_lab.setVisibility(View.VISIBLE);
                        holder1.iv_lab.setImageResource(R.drawable.lab_yesterday);
                    } else {
                        holder1.iv_lab.setVisibility(View.GONE);
                    }
                    holder1.tv_myreport_title.setText(dbMember.getUsername() + "  " + "日报");
                } else if(dbMyReport.getType()==2){
                    holder1.tv_myreport_title.setText(dbMember.getUsername() + "  " + "周报");
                    holder1.iv_lab.setVisibility(View.VISIBLE);
                    holder1.iv_lab.setImageResource(R.drawable.lab_week);
                }else {
                    holder1.tv_myreport_title.setText(dbMember.getUsername() + "  " + "月报");
                    holder1.iv_lab.setVisibility(View.VISIBLE);
                    holder1.iv_lab.setImageResource(R.drawable.lab_month);
                }

            }
        });
        // Reads back the button text set above: only the in-window branch sets "写汇报", so late rows
        // get the 补写 titles. Rows whose button is hidden still get a title, but it cannot be
        // reached.
        String title;
        if (holder.tv_myreport_buxie.getText().toString().equals("写汇报")) {
            if (dbMyReport.getType() == 1) {
                title = "写日报";
            } else if (dbMyReport.getType() == 2) {
                title = "写周报";
            } else {
                title = "写月报";
            }
        } else {
            if (dbMyReport.getType() == 1) {
                title = "补写日报";
            } else if (dbMyReport.getType() == 2) {
                title = "补写周报";
            } else {
                title = "补写月报";
            }
        }
        final String finalTitle = title;
        // Each tap, after the fast-click guard, requests the full report-type list again. The
        // screen opens from the success callback, so nothing starts while the request is pending
        // or if it fails.
        holder.tv_myreport_buxie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转进写汇报页面 判断状态，写日报或者周报
                if (!TimeUtil.isFastClick()) {
                    ReportManager.getInstance().getDataManager().getReportAllTypeList(new HttpInterface<HttpResponse<List<MyReportAllTypeBean>>>() {
                        @Override
                        public void onSuccess(HttpResponse<List<MyReportAllTypeBean>> data) {
                            if (data != null) {
                                // Cleared first so types from an earlier fetch cannot match.
                                alltypedata.clear();
                                alltypedata.addAll(data.getData());
                                Intent intent = new Intent(context, WorkCreateActivity.class);
                                // The list is never null here; an empty server result is reported
                                // as a network problem.
                                if (alltypedata != null && alltypedata.size() > 0) {
                                    // Every entry whose type equals the row's type gets the report
                                    // id stamped on it and starts WorkCreateActivity with request
                                    // code 0; the context must be an Activity for the cast.
                                    for (int i = 0; i < alltypedata.size(); i++) {
                                        if (alltypedata.get(i).getType() == dbMyReport.getType().intValue()){
                                            alltypedata.get(i).setReport_id(dbMyReport.getId());
                                            intent.putExtra("reportdata", alltypedata.get(i));
                                            intent.putExtra("title_name", finalTitle);
                                            ((Activity)context).startActivityForResult(intent, 0);
                                        }
                                    }
                                } else {
                                    ToastView.toast(context, "检查网络", "");
                                }
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            // The server's error text is shown as is.
                            ToastView.toast(context, error, "");
                        }
                    });
                }
            }
        });
        // set head picture
        ReportUtils.displayHeadImage(holder.circle_image_head, dbMyReport.getUid());
        // The listener is set on the whole row because isChildSelectable returns false.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsubmitted reports open nothing; in picker mode a toast explains they cannot be
                // linked.
                if (dbMyReport.getStatus() != 3) {
                    if (className != null) {
                        try {
                            // If the class name does not resolve, the exception is only printed
                            // and no screen opens.
                            Intent intent = new Intent(context, Class.forName(className));
                            RelationBeanForReport relationBeanForReport = new RelationBeanForReport();
                            relationBeanForReport.setTargetId(dbMyReport.getId());
                            // Puts the report day between the two spaces of the title, so "name
                            // 日报" becomes "name  day  日报". It reads the title's current text,
                            // which the member callback may not have filled yet.
                            relationBeanForReport.setTargetTitle(holder1.tv_myreport_title.getText().toString().replace("  ","  "+ DateUtil.getDay(dbMyReport.getReport_time())+"  "));
                            intent.putExtra("report_data", relationBeanForReport);
                            context.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(context, WorkReportDetailActivity.class);
                        intent.putExtra("isMyReport", true);
                        // The id goes through a string into an Integer, so an id outside int range
                        // throws NumberFormatException.
                        intent.putExtra("work_id", Integer.valueOf(dbMyReport.getId() + ""));

                        if (dbMyReport.getStatus() != 3) {
                            intent.putExtra("data", dbMyReport);
                            // A fresh model is made only when a count map exists; without one,
                            // currentlog keeps whatever an earlier tap left, or null.
                            if (dataLog != null) {
                                LogSumResponModel bean = dataLog.get(dbMyReport.getId());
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
                            ((Activity) context).startActivityForResult(intent, 0);
                        }
                    }
                } else {
                    if (className != null)
                        ToastView.toast(context, "你选择的是还没有完成的工作汇报，不能作为关联选项");
                }
            }
        });

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Guards an empty outer list, and a null inner list counts as zero children.
        return data.size() > 0 && data.get(groupPosition) != null ? data.get(groupPosition).size() : 0;
    }

    @Override
    public int getGroupCount() {
        // The same as data.size(), since a size is never negative.
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * Groups, children and ids are not modelled; hasStableIds returning false keeps the list
     * widget from relying on these zero ids.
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
     * Reuses or inflates the group row through GroupHolder and adds a 3 dp bottom margin each
     * time.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_report_group2, parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_report_group_title = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(0, 0, 0, DensityUtil.dip2px(context, 3.0F));
        holder.rl_group.setLayoutParams(lp);
        // The second argument asks the indicator to animate toward the expanded state.
        holder.mIndicator.setExpandedState(isExpanded, true);
        // The header date comes from the first report's report_time, and an empty group gets an
        // empty title.
        holder.tv_report_group_title.setText(data.get(groupPosition).size() > 0 ? Utils.getGroupTimeTitle(Long.parseLong(data.get(groupPosition).get(0).getReport_time() + "")) : "");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Row taps are handled by the click listener on each child view, not by list selection.
        return false;
    }


    /**
     * Caches the group row's views in the row's tag so findViewById runs only on inflation.
     */
    public class GroupHolder {
        TextView tv_report_group_title;
        ExpandableItemIndicator mIndicator;
        RelativeLayout rl_group;
    }

    /**
     * Caches the child row's views; getRealChildView resets the counters, the point view and the
     * date on every bind, and the status views only for status codes 1 to 3.
     */
    public class ChildHolder {
        TextView tv_myreport_status;
        TextView tv_myreport_date;
        TextView tv_myreport_title, tv_myreport_pinglun, tv_myreport_dianzan, tv_myreport_chakan;
        UserIconImageView circle_image_head;
        ImageView iv_myreport_icon, point;
        LinearLayout ll_myreport_shejiao;
        TextView tv_myreport_buxie;
        ImageView iv_lab;
    }


}
