/*
 * Lists attendance records grouped by day, newest day first. Each day row shows its records'
 * action, punch time and status text. The isMonthData extra picks the source: this month's
 * abnormal records from the database, or the appealable list. Both listeners get this activity,
 * and results are routed through onDataLoaded to setData. setData groups records by date_time,
 * reverses each group, sorts the groups by descending time and refreshes PendingAdapter, which
 * renders from groupedList. Data reloads on every resume.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatus;
import com.dalrinor.workspace.attendance.model.bean.PendingAttendanceDataBean;
import com.dalrinor.workspace.attendance.model.db.bean.DBMyAttendanceList;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AttendancePendingActivity extends BasicBarActivity {

    private ListView listView;
    private ArrayList<DBMyAttendanceList> attendanceList = new ArrayList<>();
    /**
     * Backs PendingAdapter: one entry per distinct date_time, each holding that day's records.
     */
    private List<PendingAttendanceDataBean> groupedList = new ArrayList<>();
    private PendingAdapter adapter;
    boolean isMonthData;

    private void loadData(){
        if(isMonthData) {
            // Queries the span from the start to the end of the current month, computed from the
            // device clock, with the literal 2 as the third argument.
            AttendanceCountManager.getInstance().getDataManager().getAbnormalAttendanceListByDBAsy(CommonUtils.getMonthStartMillis(new Date().getTime(), 1),
                    CommonUtils.getMonthEndMillis(new Date().getTime(), 1), 2, new PendingAttendanceListener(this));
        } else {
            AttendanceCountManager.getInstance().getDataManager().getCanApprovalAttendanceListByDB(new PendingListListener(this));
        }
    }

    final void setData(final List<DBMyAttendanceList> data){
        attendanceList.clear();
        attendanceList.addAll(data);
        groupedList.clear();

        // LinkedHashMap keeps date keys in first-seen order, with date_time as a string key. For
        // example, records dated A, B, A give A:[r1, r3] and B:[r2].
        Map<String, List<DBMyAttendanceList>> groupMap = new LinkedHashMap<>();

        for(int i = 0;i < attendanceList.size();i++){
            if(groupMap.containsKey(attendanceList.get(i).getDate_time() + "")){
                List<DBMyAttendanceList> children = groupMap.get(attendanceList.get(i).getDate_time() + "");
                children.add(attendanceList.get(i));
            } else {
                List<DBMyAttendanceList> children = new ArrayList<>();
                children.add(attendanceList.get(i));
                groupMap.put(attendanceList.get(i).getDate_time() + "", children);
            }
        }

        if(groupMap.size() > 0){
            final Set<String> keys = groupMap.keySet();
            for(String s : keys){
                PendingAttendanceDataBean bean = new PendingAttendanceDataBean();
                // Parses the key back to a long. A key built from a null date_time would be "null"
                // and make parseLong throw.
                bean.setTime(Long.parseLong(s));
                List<DBMyAttendanceList> listChild = groupMap.get(s);
                // Reverses in place the same list stored in the map, so A:[r1, r3] becomes [r3,
                // r1] within its day.
                Collections.reverse(listChild);
                bean.setListChild(listChild);
                groupedList.add(bean);
            }
            // Returns -1 when o1 is later and 1 otherwise, so larger times come first.
            Collections.sort(groupedList, new Comparator<PendingAttendanceDataBean>() {
                @Override
                public int compare(PendingAttendanceDataBean o1, PendingAttendanceDataBean o2) {
                    if(o1.getTime().compareTo(o2.getTime()) > 0) return -1;
                    return 1;
                }
            });
        }
        // Notifies even when nothing was loaded, so a previous list is cleared from the screen.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_pending);
        // Read before onResume runs loadData, which branches on it.
        isMonthData = getIntent().getBooleanExtra("isMonthData", false);
        setTitle(isMonthData ? "本月异常考勤" : "可申诉的考勤");

        listView = (ListView) findViewById(R.id.lv_attendance_pending);
        // Created in onCreate so that setData, reached after loading on resume, has an adapter to
        // notify.
        adapter = new PendingAdapter();

        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        loadData();
        super.onResume();
    }

    public class ViewHolder2 {
        TextView dateText;
        TextView weekText;
        LinearLayout detailLayout;
    }

    class PendingAdapter extends BaseAdapter {
        final AttendancePendingActivity pendingActivity = AttendancePendingActivity.this;

        @Override
        public int getCount() {
            return groupedList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder2 holder;
            // Rows are recycled, with the view holder stored in the row's tag.
            if(convertView == null){
                holder = new ViewHolder2();
                convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_attendance_myattendance, parent, false);
                holder.dateText = (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_date);
                holder.weekText = (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_week);
                holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_attendance_myattendance_detail);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            // 0 days from today shows 今天, 1 shows 昨天, and anything else shows the formatted month
            // and day.
            if(CommonUtils.getDaysFromToday(groupedList.get(position).getTime()) == 0) {
                holder.dateText.setText("今天");
            } else if(CommonUtils.getDaysFromToday(groupedList.get(position).getTime()) == 1){
                holder.dateText.setText("昨天");
            } else {
                holder.dateText.setText(CommonUtils.formatMonthDay(groupedList.get(position).getTime()));
            }
            holder.weekText.setText(CommonUtils.getWeekdayName(groupedList.get(position).getTime()));

            // A recycled row still holds the previous day's child views, so they are cleared
            // before rebuilding.
            holder.detailLayout.removeAllViews();

            List<DBMyAttendanceList> dbMyAttendanceLists = groupedList.get(position).getListChild();
            for (int i = 0; i < dbMyAttendanceLists.size(); i++) {
                View childView = getLayoutInflater().inflate(R.layout.item_attendance_myattendance_child, holder.detailLayout, false);
                TextView timeText = (TextView) childView.findViewById(R.id.tv_time);
                TextView actionText = (TextView) childView.findViewById(R.id.tv_action);
                TextView statusText = (TextView) childView.findViewById(R.id.tv_status);
                TextView shiduanText = (TextView) childView.findViewById(R.id.tv_shiduan_name);

                // A handle_time of 0 hides the time and shows the not-yet label. Type 1 gets the
                // 签到 wording and any other type gets 签退.
                if (dbMyAttendanceLists.get(i).getHandle_time() == 0) {
                    timeText.setVisibility(View.GONE);
                    if (dbMyAttendanceLists.get(i).getType() == 1) {
                        actionText.setText("未签到");
                    } else {
                        actionText.setText("未签退");
                    }
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(CommonUtils.formatTime(dbMyAttendanceLists.get(i).getHandle_time()));
                    if (dbMyAttendanceLists.get(i).getType() == 1) {
                        actionText.setText("已签到");
                    } else {
                        actionText.setText("已签退");
                    }
                }

                String statusTxt = "";
                // The lookup key joins four parts with dashes. For example, a record dated today
                // with status 2, status_type 1 and type 1 gives "1-2-1-1".
                String key1 = CommonUtils.getDaysFromToday(dbMyAttendanceLists.get(i).getDate_time()) == 0 ? "1" : "0";
                String key2 = dbMyAttendanceLists.get(i).getStatus() + "";
                String key3 = dbMyAttendanceLists.get(i).getStatus_type() + "";
                String key4 = dbMyAttendanceLists.get(i).getType() + "";
                String key = key1 + "-" + key2 + "-" + key3 + "-" + key4;
                // A status name containing 旷工, 迟到 or 早退 is shortened to just that word, checked in
                // that order. Any other name is shown whole, and the colour always comes from the
                // same entry.
                if (AttendanceStatus.statusOf(key).statusName().contains("旷工")) {
                    statusTxt = "旷工";
                } else if (AttendanceStatus.statusOf(key).statusName().contains("迟到")) {
                    statusTxt = "迟到";
                } else if (AttendanceStatus.statusOf(key).statusName().contains("早退")){
                    statusTxt = "早退";
                }else {
                    statusTxt = AttendanceStatus.statusOf(key).statusName();
                }
                statusText.setText(statusTxt);
                statusText.setTextColor(AttendanceStatus.statusOf(key).color());
                holder.detailLayout.addView(childView);
            }

            // The listener receives the whole day's record list, not a single record.
            PendingItemClickListener listener = new PendingItemClickListener(this, dbMyAttendanceLists);
            convertView.setOnClickListener(listener);


            return convertView;
        }
    }

    /**
     * Takes a raw List whose elements must be DBMyAttendanceList, because setData's copy and
     * grouping assume that type.
     */
    public void onDataLoaded(List data){
        setData(data);
    }
}
