/*
 * Shows subordinates' work reports in an animated expandable list, one group per inner list of
 * data and one child row per DBMyReport. Each group header is titled from the report_time of that
 * group's first report. Each child row shows counters, a status worked out from the report's
 * status and the current network time measured against its time windows, and a title from the
 * member found locally by uid. Tapping an on-time or late row opens WorkReportDetailActivity for a
 * result, and the reminder button opens RemindDialog, which sends an addRemind request through
 * ReportManager.
 */
package com.dalrinor.oa.report.adapter;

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
import com.dalrinor.common.http.request.workreport.ReportAddRemindRequest;
import com.dalrinor.common.http.response.workreport.report.LogSumResponModel;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.manager.ReportManager;
import com.dalrinor.oa.report.activity.WorkReportDetailActivity;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubordinatesReportListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter{


    private Context context;
    /**
     * Outer list holds the groups and each inner list the reports of one group; every inner list
     * must hold at least one report, because getGroupView reads get(0).
     */
    private List<List<DBMyReport>> data;
    /**
     * Holds the counters of the last tapped report; it is rebuilt on each tap.
     */
    private LogSumResponModel currentlog;

    public SubordinatesReportListViewAdapter(Context context, List<List<DBMyReport>>data) {
        this.context = context;
        this.data = data;
    }

    /**
     * data is held by reference, so the caller changes its own lists and then calls this to
     * redraw.
     */
    public void update(){
        notifyDataSetChanged();
    }
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition,boolean isLastChild,
            View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Child rows are inflated once and their views cached in a ChildHolder on the tag.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.item_myreport_child, parent, false);
            holder.circle_image_head= convertView.findViewById(R.id.circle_image_head_commen);
            holder.tv_myreport_title= (TextView) convertView.findViewById(R.id.tv_myreport_title);
            holder.tv_myreport_pinglun= (TextView) convertView.findViewById(R.id.tv_myreport_pinglun);
            holder.tv_myreport_dianzan= (TextView) convertView.findViewById(R.id.tv_myreport_dianzan);
            holder.tv_myreport_chakan= (TextView) convertView.findViewById(R.id.tv_myreport_chakan);
            holder.tv_myreport_date= (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_date);
            holder.iv_myreport_icon= (ImageView) convertView.findViewById(R.id.iv_myreport_icon);
            holder.tv_myreport_status= (TextView) convertView.findViewById(R.id.tv_myreport_status);
            holder.ll_myreport_shejiao= (LinearLayout) convertView.findViewById(R.id.ll_myreport_shejiao);
            holder.tv_myreport_buxie= (TextView) convertView.findViewById(R.id.tv_myreport_buxie);
            holder.point=(ImageView)convertView.findViewById(R.id.point) ;
            holder.iv_lab= (ImageView) convertView.findViewById(R.id.iv_lab);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Appending "" turns each count into a String, so setText shows the number instead of
        // treating it as a resource id.
        holder.tv_myreport_pinglun.setText(data.get(groupPosition).get(childPosition).getComment_num()+"");
        holder.tv_myreport_dianzan.setText(data.get(groupPosition).get(childPosition).getLike_num()+"");
        holder.tv_myreport_chakan.setText(data.get(groupPosition).get(childPosition).getRead_num()+"");
        if (data.get(groupPosition).get(childPosition).getReal_report_time() == 0){  //当补交时间为0，显示应交时间
            holder.tv_myreport_date.setText(Utils.getTime(data.get(groupPosition).get(childPosition).getReport_time()));
        }else {  //当补交时间不为0，显示补交时间
            holder.tv_myreport_date.setText(Utils.getTime(data.get(groupPosition).get(childPosition).getReal_report_time()));
        }
        holder.tv_myreport_date.setVisibility(View.GONE);
        // The date view and the point marker are hidden on every bind.
        holder.point.setVisibility(View.GONE);
        // Statuses 1 and 2 show the social counters and the same icon and differ only in the
        // label. A status other than 1, 2 or 3 sets none of these views, so a recycled row keeps
        // its previous status display.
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
        } else if (data.get(groupPosition).get(childPosition).getStatus() == 3) {  //未完成
            // For status 3 the current network time is compared with the report's windows. Example
            // with report_time 100, normal_end_time 200 and writeup_end_time 300: now 350 takes
            // this branch, now 250 the next, now 150 the third, and now 50, or now exactly 200 or
            // 300, falls to the last.
            if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > data.get(groupPosition).get(childPosition).getWriteup_end_time()) {  //缺写
                holder.tv_myreport_status.setText("缺写");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
                holder.tv_myreport_buxie.setVisibility(View.GONE);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < data.get(groupPosition).get(childPosition).getWriteup_end_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > data.get(groupPosition).get(childPosition).getNormal_end_time()) {//未补
                holder.tv_myreport_status.setText("未交");
                holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));
                holder.tv_myreport_buxie.setVisibility(View.VISIBLE);
                holder.tv_myreport_buxie.setText("提醒ta");
                holder.tv_myreport_buxie.setBackgroundResource(R.drawable.shape_button_red);
                holder.ll_myreport_shejiao.setVisibility(View.GONE);
                holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_1);
            } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > data.get(groupPosition).get(childPosition).getReport_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < data.get(groupPosition).get(childPosition).getNormal_end_time()) {//未交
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

        // Title and label are set only when the member is found locally; otherwise they stay
        // cleared.
        holder.tv_myreport_title.setText("");
        holder.iv_lab.setVisibility(View.GONE);
        // The member is looked up in the local store by the report's uid in string form.
        DBMember dbMember= DBMemberModel.getInstance().getInfo(data.get(groupPosition).get(childPosition).getUid()+"");
        if (dbMember!=null){
            // Type 1 is a daily report, type 2 a weekly one, and any other value is titled as a
            // monthly report.
            if(data.get(groupPosition).get(childPosition).getType()==1){
                // getDiffDay of 0 gives the today label and 1 the yesterday label; a daily report
                // from any other day has no label.
                if (Utils.getDiffDay(data.get(groupPosition).get(childPosition).getReport_time()) == 0) {  //今天
                    holder.iv_lab.setVisibility(View.VISIBLE);
                    holder.iv_lab.setImageResource(R.drawable.lab_today);
                } else if (Utils.getDiffDay(data.get(groupPosition).get(childPosition).getReport_time() ) == 1) {//昨天
                    holder.iv_lab.setVisibility(View.VISIBLE);
                    holder.iv_lab.setImageResource(R.drawable.lab_yesterday);
                } else {
                    holder.iv_lab.setVisibility(View.GONE);
                }
                holder.tv_myreport_title.setText(dbMember.getName()+"  "+"日报");
            }else if(data.get(groupPosition).get(childPosition).getType()==2){
                holder.tv_myreport_title.setText(dbMember.getName()+"  "+"周报");
                holder.iv_lab.setVisibility(View.VISIBLE);
                holder.iv_lab.setImageResource(R.drawable.lab_week);
            }else{
                holder.tv_myreport_title.setText(dbMember.getName()+"  "+"月报");
                holder.iv_lab.setVisibility(View.VISIBLE);
                holder.iv_lab.setImageResource(R.drawable.lab_month);

            }
        }

        // A new listener is set on each bind, replacing the one on the recycled view and capturing
        // this row's positions.
        holder.tv_myreport_buxie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is read from data when the button is tapped, at the positions
                // captured during the bind.
                RemindDialog dialog = new RemindDialog(context, data.get(groupPosition).get(childPosition));
                dialog.show();
            }
        });
        UserInfoManager.getInstance().displayFaceImage(holder.circle_image_head,data.get(groupPosition).get(childPosition).getUid()+"");
        // Row taps are handled here instead of through selection, since isChildSelectable returns
        // false.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // context must be an Activity, because the tap casts it to start the detail screen
                // for a result with request code 0.
                Intent intent = new Intent(context, WorkReportDetailActivity.class);
                intent.putExtra("isMyReport", true);
                // The id is turned into its string form and parsed as an Integer for the work_id
                // extra.
                intent.putExtra("work_id", Integer.valueOf(data.get(groupPosition).get(childPosition).getId() + ""));
                // Rows with status 3 have no submitted report, so tapping them opens nothing.
                if (data.get(groupPosition).get(childPosition).getStatus() != 3) {
                    intent.putExtra("data", (Serializable) data.get(groupPosition).get(childPosition));
                    // The three counters are copied into a new LogSumResponModel that goes with
                    // the intent as lognum.
                    currentlog = new LogSumResponModel();
                    currentlog.setComment_num(data.get(groupPosition).get(childPosition).getComment_num());
                    currentlog.setLike_num(data.get(groupPosition).get(childPosition).getLike_num());
                    currentlog.setRead_num(data.get(groupPosition).get(childPosition).getRead_num());
                    if (currentlog != null) {
                        intent.putExtra("lognum", currentlog);
                    }
                    ((Activity)context).startActivityForResult(intent, 0);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups or the group's list is null; otherwise groupPosition
        // must be in range.
        return data.size()>0&&data.get(groupPosition)!=null?data.get(groupPosition).size():0;
    }

    @Override
    public int getGroupCount() {
        // Equal to data.size(), which is 0 for an empty list.
        return data.size()>0?data.size():0;
    }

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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.item_report_group, parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_report_group_title= (TextView) convertView.findViewById(R.id.tv_report_group_title);
            holder.rl_group= (RelativeLayout) convertView.findViewById(R.id.rl_group);
            // The layout params from inflation are saved before any override, so the first group
            // can get them back when it reuses a view that showed another group.
            holder.rl_group_lp = holder.rl_group.getLayoutParams();
            convertView.setTag(holder);

        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // Every group except the first gets a 35dp height with a 10dp top margin. The first gets
        // back the layout parameters it was inflated with.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                com.telnozo.utils.Utils.DensityUtil.dip2px(context, 35));
        lp.setMargins(0, com.telnozo.utils.Utils.DensityUtil.dip2px(context,10),0, 0);
       if (groupPosition!=0){
           holder.rl_group.setLayoutParams(lp);
       } else if (holder.rl_group_lp != null) {
           holder.rl_group.setLayoutParams(holder.rl_group_lp);
       }

        // The indicator is moved to the group's expanded state with animation.
        holder.mIndicator.setExpandedState(isExpanded, true);
        String s="";
        // The suffix comes from the first report: a yesterday or today word for a difference of 1
        // or 0 days, and otherwise the weekday from Utils.getWeek. It is joined to
        // getGroupTimeTitle2 with a space.
        if (Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time()) == 1){
           s= "昨天";
        }else if (Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time()) == 0){
            s= "今天";
        }else {
           s=Utils.getWeek(data.get(groupPosition).get(0).getReport_time());
        }

        holder.tv_report_group_title.setText( Utils.getGroupTimeTitle2(data.get(groupPosition).get(0).getReport_time()) + " "+ s);

        return convertView;
    }

    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false; child taps are handled by the listener set on each row view.
        return false;
    }



    /**
     * Caches the group row's views and the row's original layout params.
     */
    public class GroupHolder{
        ExpandableItemIndicator mIndicator;
        RelativeLayout rl_group;
        ViewGroup.LayoutParams rl_group_lp;
        TextView tv_report_group_title;
    }
    /**
     * Caches the child row's views so rebinding needs no findViewById.
     */
    public class ChildHolder{
        View circle_image_head;
        ImageView iv_myreport_icon,iv_lab;
        TextView tv_myreport_title,tv_myreport_pinglun,tv_myreport_dianzan,tv_myreport_chakan,tv_myreport_date,tv_myreport_status,tv_myreport_buxie;
        LinearLayout ll_myreport_shejiao;
        ImageView point;
    }

    /**
     * Sends a reminder about one report. onCreateView reads bean, so the dialog needs the
     * two-argument constructor.
     */
    public class RemindDialog extends BaseAlertDialog {

        private DBMyReport bean;

        public RemindDialog(Context context) {
            super(context);
        }

        public RemindDialog(Context mContext, DBMyReport bean) {
            super(mContext);
            this.bean=bean;
        }


        @Override
        public View onCreateView() {
            // Inflates with the adapter's context field, not the constructor's mContext argument.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_remind, null);
            View headView = view.findViewById(R.id.circle_image_head_commen);
            // et_input is read inside the commit listener, so it has to stay effectively final.
            EditText et_input = (EditText) view.findViewById(R.id.et_input);
            Button bt_remind_dialog_cancal= (Button) view.findViewById(R.id.bt_remind_dialog_cancal);
            Button bt_remind_dialog_commit= (Button) view.findViewById(R.id.bt_remind_dialog_commit);
            UserInfoManager.getInstance().displayFaceImage(headView,bean.getUid()+"");

            bt_remind_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            bt_remind_dialog_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request holds one SendDataBean carrying the report's id, uid and type,
                    // plus the typed text as content, which may be empty.
                    ReportAddRemindRequest reportAddRemindRequest=new ReportAddRemindRequest();
                    ReportAddRemindRequest.SendDataBean sendBean=new ReportAddRemindRequest.SendDataBean ();
                    sendBean.setId(bean.getId());
                    sendBean.setUserId(bean.getUid());
                    sendBean.setType(bean.getType());

                    List<ReportAddRemindRequest.SendDataBean>list=new ArrayList<>();
                    list.add(sendBean);
                    reportAddRemindRequest.setContent(et_input.getText().toString());
                    reportAddRemindRequest.setSend_data(list);
                    // The result is shown only as a toast: a success message, or the error string
                    // on failure.
                    new ReportManager(context).addRemind(reportAddRemindRequest, new HttpInterface<HttpResponse<WorkReportCreateResponse>>() {
                        @Override
                        public void onSuccess(HttpResponse<WorkReportCreateResponse> data) {
                            ToastView.toast(context,"提醒成功","");
                        }

                        @Override
                        public void onFail(String error) {
                            ToastView.toast(context,error,"");
                        }
                    });
                    // The dialog closes right after the request is sent, without waiting for the
                    // reply, so the toast appears once it is gone.
                    dismiss();
                }
            });

            return view;
        }
    }
}
