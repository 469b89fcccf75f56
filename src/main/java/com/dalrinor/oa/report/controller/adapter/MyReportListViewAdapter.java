/*
 * Fills an AnimatedExpandableListView with the user's reports: each outer list of DBMyReport is
 * one group and each report is one child row. A group header takes its title from the report_time
 * of its first report. A child row shows counts from a map keyed by report id, which update()
 * swaps in. It also shows a status label and action button, worked out from the status and from
 * network time checked against the report's deadlines. Clicking the action button fetches the
 * report type list and opens WorkCreateActivity; clicking the row opens WorkReportDetailActivity.
 * Both are started with startActivityForResult, so context must be an Activity.
 */
package com.dalrinor.oa.report.controller.adapter;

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
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.report.controller.activity.WorkCreateActivity;
import com.dalrinor.oa.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.oa.report.model.ReportDataManager;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Rows are built only in getGroupView and getRealChildView; the item and id accessors below are
 * fixed stubs.
 */
public class MyReportListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Outer index is the group position and inner index the child position; the caller's list is
     * kept by reference, so later changes to it show up here.
     */
    private List<List<DBMyReport>> data;
    /**
     * Keyed by DBMyReport id; stays null until update() is first called, and rows with no entry
     * show empty count fields.
     */
    private Map<Long, LogSumResponModel> dataLog;
    /**
     * Built fresh on each row click while dataLog is set, then sent as the "lognum" extra.
     */
    private LogSumResponModel currentlog;
    private Context context;
    /**
     * Shared by the action-button handlers of every row and refilled on each successful type-list
     * fetch.
     */
    List<MyReportAllTypeBean> alltypedata = new ArrayList<>();


    public MyReportListViewAdapter(Context context, List<List<DBMyReport>> users) {
        this.context = context;
        data = users;
    }

    /**
     * Replaces the whole map rather than merging it, then redraws visible rows so their counts
     * come from the new map.
     */
    public void update(Map<Long, LogSumResponModel> dataLog) {
        this.dataLog = dataLog;
        notifyDataSetChanged();
    }

    /**
     * Binds one report into a recycled or new row; every view whose state depends on the report is
     * set again on each call, because a reused row still holds the previous report's values.
     */
    @Override
    public View getRealChildView(final int groupPosition, int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Inflates and looks up the child views only once per row view, then keeps them in a
        // holder stored as the view's tag.
        if (convertView == null) {
            holder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_myreport_child, parent, false);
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
            holder.point = (ImageView) convertView.findViewById(R.id.point);//每一项左上角的那个小红点，目前用不到，暂时隐藏掉
            holder.iv_lab = (ImageView) convertView.findViewById(R.id.iv_lab);//每一项右上角的标记了，日 周 月 ，今天，昨天
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        final DBMyReport dbMyReport = data.get(groupPosition).get(childPosition);
        if (dataLog != null && dataLog.get(dbMyReport.getId()) != null) {
            LogSumResponModel bean = dataLog.get(dbMyReport.getId());
            // Builds the count text by string concatenation; an entry with zero counts shows "0",
            // while a missing entry shows nothing.
            holder.tv_myreport_pinglun.setText("" + bean.getComment_num());
            holder.tv_myreport_dianzan.setText("" + bean.getLike_num());
            holder.tv_myreport_chakan.setText("" + bean.getRead_num());
        } else {
            holder.tv_myreport_pinglun.setText("");
            holder.tv_myreport_dianzan.setText("");
            holder.tv_myreport_chakan.setText("");
        }
        holder.tv_myreport_date.setText(Utils.getDate2(dbMyReport.getReport_time()));

        holder.point.setVisibility(View.GONE);

        // Statuses 1 and 2 show the counts block and hide the action button; status 3 is split by
        // time windows below, using report_time before normal_end_time before writeup_end_time.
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
            // Past writeup_end_time, no button is shown. For example, with normal_end 100,
            // writeup_end 200 and now 250, this branch runs.
            if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > dbMyReport.getWriteup_end_time()) {
                //缺写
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
        // The listener may run after this method returns, so it only writes if this holder is
        // still showing the same report at that moment.
        final ChildHolder finalHolder = holder;
        // Clears the title and label before the asynchronous member lookup, so a reused row shows
        // nothing stale while it waits.
        holder.tv_myreport_title.setText("");
        holder.iv_lab.setVisibility(View.GONE);
        // The tag holds this report object, and the callback compares it by reference.
        holder.tv_myreport_title.setTag(dbMyReport);
        // Looks up the report owner to build the title as name plus report kind. Type 1 also gets
        // a today label when getDiffDay gives 0 and a yesterday label when it gives 1; type 2 gets
        // a week label and every other type a month label.
        ReportUtils.getMember(dbMyReport.getUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbMember) {
                if (finalHolder.tv_myreport_title.getTag() != dbMyReport) {
                    return;
                }
                if (dbMyReport.getType() == 1) {
                    if (Utils.getDiffDay(dbMyReport.getReport_time()) == 0) {
                        finalHolder.iv_lab.setVisibility(View.VISIBLE);
                        finalHolder.iv_lab.setImageResource(R.drawable.lab_today);
                    } else if (Utils.getDiffDay(dbMyReport.getReport_time()) == 1) {
                        finalHolder.iv_lab.setVisibility(View.VISIBLE);
                        finalHolder.iv_lab.setImageResource(R.drawable.lab_yesterday);
                    } else {
                        finalHolder.iv_lab.setVisibility(View.GONE);
                    }
                    finalHolder.tv_myreport_title.setText(dbMember.getUsername() + "  日报");
                } else if (dbMyReport.getType() == 2) {
                    finalHolder.tv_myreport_title.setText(dbMember.getUsername() + "  周报");
                    finalHolder.iv_lab.setVisibility(View.VISIBLE);
                    finalHolder.iv_lab.setImageResource(R.drawable.lab_week);
                } else {
                    finalHolder.tv_myreport_title.setText(dbMember.getUsername() + "  月报");
                    finalHolder.iv_lab.setVisibility(View.VISIBLE);
                    finalHolder.iv_lab.setImageResource(R.drawable.lab_month);
                }
            }
        });


        // Takes the button text set just above. Only the normal-period branch sets "写汇报", so every
        // other state, including a hidden button, gets the "补写" prefix. For example, type 2 inside
        // the normal period gives "写周报".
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
        // Fetches the report type list again on every click, instead of caching it, before opening
        // the create screen.
        holder.tv_myreport_buxie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportDataManager millionManager = new ReportDataManager(context);
                millionManager.getReportAllTypeList(new HttpInterface<HttpResponse<List<MyReportAllTypeBean>>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<MyReportAllTypeBean>> data) {
                        // When the response is null, nothing happens and no toast is shown.
                        if (data != null) {
                            alltypedata.clear();
                            alltypedata.addAll(data.getData());


                            Intent intent = new Intent(context, WorkCreateActivity.class);
                            if (alltypedata != null && alltypedata.size() > 0) {
                                for (int i = 0; i < alltypedata.size(); i++) {
                                    // Matches the fetched entries to the report by type, writes
                                    // the report id into the matching entry, and passes it with
                                    // the title to the create screen.
                                    if (alltypedata.get(i).getType() == dbMyReport.getType()) {
                                        alltypedata.get(i).setReport_id(dbMyReport.getId());
                                        intent.putExtra("reportdata", alltypedata.get(i));
                                        intent.putExtra("title_name", finalTitle);
                                        ((Activity) context).startActivityForResult(intent, 0);
                                    }
                                }
                            } else {
                                // Shown when the fetch succeeds but returns an empty type list.
                                ToastView.toast(context, "检查网络", "");
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ToastView.toast(context, error, "");
                    }
                });


            }
        });


        // Loads the owner's avatar by uid on every bind, so a reused row gets the correct image.
        ReportUtils.displayHeadImage(holder.circle_image_head, dbMyReport.getUid());

        // Only reports whose status is not 3 open the detail screen; tapping a status 3 row does
        // nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dbMyReport.getStatus() != 3) {
                    Intent intent = new Intent(context, WorkReportDetailActivity.class);
                    intent.putExtra("isMyReport", true);
                    // Parses the id's decimal text; an id outside the int range makes
                    // Integer.valueOf throw NumberFormatException.
                    intent.putExtra("work_id", Integer.valueOf("" + dbMyReport.getId()));

                    if (!(dbMyReport.getStatus() == 3)) {
                        intent.putExtra("data", dbMyReport);
                    }
                    // Sends a new copy holding the three counts; when the map has no entry for
                    // this id, the copy keeps the model's default values.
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
        });
        return convertView;
    }

    /**
     * Gives 0 for an empty outer list or a null inner list.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return data.size() > 0 && data.get(groupPosition) != null ? data.get(groupPosition).size() : 0;
    }

    @Override
    public int getGroupCount() {
        // Same value as data.size(); an empty list already gives 0.
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * Returns null; no caller here needs the group object.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * Returns null; the child is read straight from data in getRealChildView.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Every group reports id 0.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Ids are not stable, which matches every id being 0.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds a group header, reusing a cached holder the same way the child rows do.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_report_group2, parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_report_group_title = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // New layout params with a 3dp bottom margin, converted to pixels, are set on each bind.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.setMargins(0, 0, 0, DensityUtil.dip2px(context, 3.0F));
        holder.rl_group.setLayoutParams(lp);

        // Passes true as the second argument of setExpandedState on every bind, including when a
        // recycled header is rebound.
        holder.mIndicator.setExpandedState(isExpanded, true);
        // An empty group gets an empty title; otherwise report_time is turned into text and parsed
        // back to a long for getGroupTimeTitle.
        holder.tv_report_group_title.setText(data.get(groupPosition).size() > 0 ? Utils.getGroupTimeTitle(Long.parseLong("" + data.get(groupPosition).get(0).getReport_time())) : "");
        return convertView;
    }

    /**
     * Rows are not selectable through the list; taps are handled by the click listeners set on
     * each child view.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the header's views so getGroupView does not search for them again.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_report_group_title;
        RelativeLayout rl_group;
    }

    /**
     * Caches the child row's views, stored as the row tag by getRealChildView.
     */
    public class ChildHolder {
        RoundImageView circle_image_head;
        TextView tv_myreport_title, tv_myreport_pinglun, tv_myreport_dianzan, tv_myreport_chakan, tv_myreport_date, tv_myreport_status, tv_myreport_buxie;
        ImageView iv_myreport_icon, point, iv_lab;
        LinearLayout ll_myreport_shejiao;
    }
}
