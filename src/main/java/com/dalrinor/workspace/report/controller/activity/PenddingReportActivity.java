/*
 * Activity that shows reports from the local database in a list, each row giving a status label,
 * an icon and sometimes a write or late-write button. In onCreate it registers itself as an
 * OnReportIncrementCompleteListener with the report data manager, then requests the pending list
 * by passing a PenddingReportLocalListener to getPenddingReportList. It makes the same request
 * again each time onReportIncrementComplete fires. The inner adapter builds each row from the
 * reports field, comparing nowNetWorkTime with each report's time limits. The registration is
 * removed in onDestroy.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.impl.OnReportIncrementCompleteListener;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PenddingReportActivity extends BasicBarActivity implements OnReportIncrementCompleteListener {

    private ListView listView;
    EmptyView emptyView;
    PendingReportAdapter adapter;
    /**
     * 数据库中的report
     */
    List<DBMyReport> reports = new ArrayList<>();
    List<MyReportAllTypeBean> allTypeReports = new ArrayList<>();

    /**
     * The list view, adapter and empty view are set up before loadPendingReports, so the list
     * exists before any result is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendding_report);

        ReportManager.getInstance().getDataManager().register(this);
        setTitle("待写汇报");
        emptyView = findViewById(R.id.test_emptyview);
        listView = (ListView) findViewById(R.id.lv_report_pending);
        adapter = new PendingReportAdapter();
        listView.setAdapter(adapter);

        emptyView.addExtraView(listView);
        loadPendingReports();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity is no longer a
        // registered listener.
        ReportManager.getInstance().getDataManager().unregister(this);
    }

    @Override
    public void onReportIncrementComplete() {
        // Each increment reloads the whole pending list rather than merging changes.
        loadPendingReports();
    }

    /**
     * Nothing is refreshed here. Data is reloaded only from onCreate and from the increment
     * callback.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 加载未写汇报列表
     */
    private void loadPendingReports() {
        // The call returns nothing. Results go to the PenddingReportLocalListener, which is given
        // this activity.
        ReportManager.getInstance().getDataManager().getPenddingReportList(new PenddingReportLocalListener(this));
    }

    ///*******************************************************/////
    ///*****************提供列表数据**************************//////
    ///*******************************************************/////

    class PendingReportAdapter extends BaseAdapter {
        final PenddingReportActivity activity = PenddingReportActivity.this;

        @Override
        public int getCount() {
            // The row count comes straight from reports, so it changes only when that list is
            // replaced or changed.
            return reports.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads reports by position and does not use getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, final View convertView, ViewGroup parent) {
            // Standard view-holder reuse: child views are looked up once when a row is inflated
            // and kept in the view's tag. Because rows are recycled, each status branch below sets
            // the visibility of both the button and the social layout.
            ViewHolder2 holder = null;
            View view = convertView;
            if (view == null) {
                holder = new ViewHolder2();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_myreport_child, parent, false);
                holder.avatarView = (UserIconImageView) view.findViewById(R.id.circle_image_head_commen);
                holder.titleText = (TextView) view.findViewById(R.id.tv_myreport_title);
                holder.commentText = (TextView) view.findViewById(R.id.tv_myreport_pinglun);
                holder.likeText = (TextView) view.findViewById(R.id.tv_myreport_dianzan);
                holder.viewText = (TextView) view.findViewById(R.id.tv_myreport_chakan);
                holder.dateText = (TextView) view.findViewById(R.id.tv_attendance_myattendance_date);
                holder.iconView = (ImageView) view.findViewById(R.id.iv_myreport_icon);
                holder.statusText = (TextView) view.findViewById(R.id.tv_myreport_status);
                holder.socialLayout = (LinearLayout) view.findViewById(R.id.ll_myreport_shejiao);
                holder.unwrittenText = (TextView) view.findViewById(R.id.tv_myreport_buxie);
                holder.pointView = (ImageView) view.findViewById(R.id.point);
                holder.labelView = (ImageView) view.findViewById(R.id.iv_lab);
                view.setTag(holder);
            } else {
                holder = (ViewHolder2) view.getTag();
            }

            // The date shown is report_time formatted as month and day, whatever the status.
            holder.dateText.setText(CommonUtils.formatMonthDay(reports.get(position).getReport_time()));
            holder.pointView.setVisibility(View.GONE);
            // Statuses 1 and 2 differ only in their label. Both show the social layout and hide
            // the button.
            if (reports.get(position).getStatus() == 1) {
                holder.unwrittenText.setVisibility(View.GONE);
                holder.socialLayout.setVisibility(View.VISIBLE);
                holder.iconView.setBackgroundResource(R.drawable.mark_3);
                holder.statusText.setText("按时");
                holder.statusText.setTextColor(getResources().getColor(R.color.userinfo_text));
            } else if (reports.get(position).getStatus() == 2) {
                holder.unwrittenText.setVisibility(View.GONE);
                holder.socialLayout.setVisibility(View.VISIBLE);
                holder.iconView.setBackgroundResource(R.drawable.mark_3);
                holder.statusText.setText("补交");
                holder.statusText.setTextColor(getResources().getColor(R.color.userinfo_text));
            } else if (reports.get(position).getStatus() == 3) {
                // Status 3 is split by time. With report_time 500, normal_end 1000 and writeup_end
                // 2000: now 2500 shows 缺写 with no button, 1500 shows 未交 with a red 补写 button, 700
                // shows 未交 with a blue 写汇报 button, and 300 or exactly 1000 fall to the last
                // branch, which shows 未交 with no button.
                if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > reports.get(position).getWriteup_end_time()) {
                    holder.statusText.setText("缺写");
                    holder.statusText.setTextColor(getResources().getColor(R.color.red_light));
                    holder.iconView.setBackgroundResource(R.drawable.mark_1);
                    holder.unwrittenText.setVisibility(View.GONE);
                    holder.socialLayout.setVisibility(View.GONE);
                } else {
                    if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < reports.get(position).getWriteup_end_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > reports.get(position).getNormal_end_time()) {
                        holder.statusText.setText("未交");
                        holder.statusText.setTextColor(getResources().getColor(R.color.red_light));
                        holder.unwrittenText.setVisibility(View.VISIBLE);
                        holder.unwrittenText.setText("补写");
                        holder.unwrittenText.setBackgroundResource(R.drawable.shape_button_red);
                        holder.socialLayout.setVisibility(View.GONE);
                        holder.iconView.setBackgroundResource(R.drawable.mark_1);
                    } else if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > reports.get(position).getReport_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < reports.get(position).getNormal_end_time()) {
                        holder.statusText.setText("未交");
                        holder.statusText.setTextColor(getResources().getColor(R.color.red_light));
                        holder.unwrittenText.setVisibility(View.VISIBLE);
                        holder.unwrittenText.setText("写汇报");
                        holder.unwrittenText.setBackgroundResource(R.drawable.shape_button_blue);
                        holder.socialLayout.setVisibility(View.GONE);
                        holder.iconView.setBackgroundResource(R.drawable.mark_1);
                    } else {
                        holder.statusText.setText("未交");
                        holder.statusText.setTextColor(getResources().getColor(R.color.red_light));
                        holder.unwrittenText.setVisibility(View.GONE);
                        holder.socialLayout.setVisibility(View.GONE);
                        holder.iconView.setBackgroundResource(R.drawable.mark_1);
                    }
                }
            }
            // Gives the callback below the holder of this bind pass together with its position.
            ViewHolder2 finalHolder = holder;
            // The member lookup for the report's uid finishes through a PenddingReportUserListener
            // given this adapter, the position and the holder.
            ReportUtils.getMember(reports.get(position).getUid(), new PenddingReportUserListener(this, position, finalHolder));
            String buttonTitle;
            // The button title depends on the text now in the button. 写汇报 gives 写日报, 写周报 or 写月报
            // for type 1, 2 or any other type. Any other text gives the 补写 forms. For example,
            // type 2 in the late window gives 补写周报.
            if (holder.unwrittenText.getText().toString().equals("写汇报")) {
                buttonTitle = reports.get(position).getType() == 1 ? "写日报" :
                        reports.get(position).getType() == 2 ? "写周报" : "写月报";
            } else {
                buttonTitle = reports.get(position).getType() == 1 ? "补写日报" :
                        reports.get(position).getType() == 2 ? "补写周报" : "补写月报";
            }

            // A new listener is set on every bind, so a recycled row always carries its current
            // position and title.
            holder.unwrittenText.setOnClickListener(new ReportItemClickListener(this, position, buttonTitle));
            ReportUtils.displayHeadImage(holder.avatarView, reports.get(position).getUid());
            return view;
        }
    }

    /**
     * Holds one row's child views. It is stored as the row view's tag and fetched again when the
     * row is reused.
     */
    public class ViewHolder2 {
        UserIconImageView avatarView;
        TextView titleText;
        TextView statusText;
        ImageView iconView;
        TextView dateText;
        ImageView labelView;
        TextView likeText;
        TextView commentText;
        TextView viewText;
        LinearLayout socialLayout;
        TextView unwrittenText;
        ImageView pointView;
    }

}
