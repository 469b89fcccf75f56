/*
 * Lists the attendance records returned by getCanApprovalAttendanceList under the
 * appealable-attendance title, with one row per day. Each time the screen resumes, initVaule
 * queries DBMyAttendanceListMode and groups the records by their date_time value. It then reverses
 * each group's order and sorts the groups newest first into dataList. The inner adapter draws one
 * row per group, with a child view for each record. Tapping a row opens AttendanceDetailActivity
 * for that day with isPending set.
 */
package com.dalrinor.oa.attendance.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.oa.attendance.model.bean.PendingAttendanceDataBean;
import com.dalrinor.oa.db.DBMyAttendanceListMode;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 可申诉的考勤
 */
public class AttendancePendingActivity extends BaseActionBarActivity {
    private ListView listView;
    private AttendancePendingAdapter attendancePendingAdapter;
    /**
     * Raw copy of the last query result, rebuilt from scratch on every load.
     */
    private ArrayList<DBMyAttendanceList> data = new ArrayList<>();
    /**
     * One entry per distinct date_time, sorted newest first. getCount and getView read it by
     * position, so it must only change before notifyDataSetChanged is called.
     */
    private List<PendingAttendanceDataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_pending);
        new ActionMenuManager().setText("可申诉的考勤").setBackText("返回");

        listView = (ListView) findViewById(R.id.lv_attendance_pending);
        // The adapter is attached while dataList is still empty, so rows appear only once the
        // query started in onResume calls back.
        attendancePendingAdapter = new AttendancePendingAdapter();
        listView.setAdapter(attendancePendingAdapter);
    }

    private void initVaule() {
        // The result arrives in onFinish, where both lists are cleared and rebuilt, so repeated
        // loads replace the data rather than append to it.
        DBMyAttendanceListMode.getInstance().getCanApprovalAttendanceList(new DMListener<List<DBMyAttendanceList>>() {
            @Override
            public void onFinish(List<DBMyAttendanceList> result) {
                data.clear();
                data.addAll(result);
                dataList.clear();
                // Groups by date_time turned into a string, and the LinkedHashMap keeps the order
                // in which each day was first seen. For example, records a, b, c with times 100,
                // 200, 100 give keys "100" -> [a, c] and "200" -> [b].
                LinkedHashMap<String, List<DBMyAttendanceList>> map = new LinkedHashMap<>();
                for (int i = 0; i < data.size(); i++) {
                    if (map.containsKey("" + data.get(i).getDate_time())) {
                        map.get("" + data.get(i).getDate_time()).add(data.get(i));
                    } else {
                        List<DBMyAttendanceList> listTemp = new ArrayList();
                        listTemp.add(data.get(i));
                        map.put("" + data.get(i).getDate_time(), listTemp);
                    }
                }

                // With no records the map is empty, dataList stays cleared and the list shows no
                // rows.
                if (map.size() > 0) {
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        PendingAttendanceDataBean myAttendanceDataBean = new PendingAttendanceDataBean();
                        // The key was built as "" + date_time, so parsing it back yields the
                        // original numeric time.
                        myAttendanceDataBean.setTime(Long.parseLong(key));
                        List<DBMyAttendanceList> list = map.get(key);
                        // Reverses the group in place, so in the example "100" -> [a, c] becomes
                        // [c, a]. The bean holds that same list object.
                        Collections.reverse(list);
                        myAttendanceDataBean.setListChild(list);
                        dataList.add(myAttendanceDataBean);
                    }
                    // Comparing t1 against the first argument sorts by time in descending order,
                    // so the 200 day comes before the 100 day.
                    Collections.sort(dataList, new Comparator<PendingAttendanceDataBean>() {
                        @Override
                        public int compare(PendingAttendanceDataBean pendingAttendanceDataBean, PendingAttendanceDataBean t1) {
                            return t1.getTime().compareTo(pendingAttendanceDataBean.getTime());
                        }
                    });
                }
                // Must run after dataList is complete, since the adapter reads that list directly.
                attendancePendingAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the list whenever the screen becomes visible again.
        initVaule();
        super.onResume();
    }

    /**
     * Adapter over dataList with one row per day, where that day's records are inflated as
     * children into the row's detail layout.
     */
    class AttendancePendingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses the row and its ChildHolder when a recycled view is passed in, but rebuilds the
         * child record views on every call.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ChildHolder holder;
            if (view == null) {
                holder = new ChildHolder();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_attendance_myattendance, viewGroup, false);
                holder.tv_attendance_myattendance_date = (TextView) view.findViewById(R.id.tv_attendance_myattendance_date);
                holder.tv_attendance_myattendance_week = (TextView) view.findViewById(R.id.tv_attendance_myattendance_week);
                holder.ll_attendance_myattendance_detail = (LinearLayout) view.findViewById(R.id.ll_attendance_myattendance_detail);
                view.setTag(holder);
            } else {
                holder = (ChildHolder) view.getTag();
            }

            // A Utils.getDiffDay result of 0 labels the row today and 1 labels it yesterday. Any
            // other difference shows the date from Utils.getDate2.
            if (Utils.getDiffDay(dataList.get(i).getTime()) == 0) {
                holder.tv_attendance_myattendance_date.setText("今天");
            } else if (Utils.getDiffDay(dataList.get(i).getTime()) == 1) {
                holder.tv_attendance_myattendance_date.setText("昨天");
            } else {
                holder.tv_attendance_myattendance_date.setText(Utils.getDate2(dataList.get(i).getTime()));
            }

            holder.tv_attendance_myattendance_week.setText(Utils.getWeek(dataList.get(i).getTime()));

            // A recycled row still holds the previous day's children, so they are cleared before
            // the current records are added.
            holder.ll_attendance_myattendance_detail.removeAllViews();

            final List<DBMyAttendanceList> list = dataList.get(i).getListChild();

            for (int j = 0; j < list.size(); j++) {
                View convertView;
                convertView = getLayoutInflater().inflate(R.layout.item_attendance_myattendance_child, holder.ll_attendance_myattendance_detail, false);
                TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                TextView tv_action = (TextView) convertView.findViewById(R.id.tv_action);
                TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                TextView tv_shiduan_name = (TextView) convertView.findViewById(R.id.tv_shiduan_name);
                // A handle_time of 0 means there is no punch time to show. The time view is
                // hidden, and the action reads not signed in for type 1 and not signed out
                // otherwise.
                if (list.get(j).getHandle_time() == 0) {
                    tv_time.setVisibility(View.GONE);
                    if (list.get(j).getType() == 1) {
                        tv_action.setText("未签到");
                    } else {
                        tv_action.setText("未签退");
                    }
                } else {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(Utils.getTime(list.get(j).getHandle_time()));
                    if (list.get(j).getType() == 1) {
                        tv_action.setText("已签到");
                    } else {
                        tv_action.setText("已签退");
                    }
                }


                // Whether the record is for today is taken from the record's own date_time.
                boolean isToday = Utils.getDiffDay(list.get(j).getDate_time()) == 0;


                // Builds the lookup key as the today flag, status, status_type and type joined by
                // dashes. For example, a record from today with status 2, status_type 1 and type 1
                // gives "1-2-1-1".
                String statusCode = (isToday ? 1 : 0) + "-" + list.get(j).getStatus() + "-" + list.get(j).getStatus_type() + "-" + list.get(j).getType();


                String statusName;
                // A status name containing absent, late or early-leave is shortened to just that
                // word, and other names are shown unchanged. The colour always comes from the full
                // status.
                if (AttendanceStatus.statusOf(statusCode).statusName().contains("旷工")) {
                    statusName = "旷工";
                } else if (AttendanceStatus.statusOf(statusCode).statusName().contains("迟到")) {
                    statusName = "迟到";
                } else if (AttendanceStatus.statusOf(statusCode).statusName().contains("早退")) {
                    statusName = "早退";
                } else {
                    statusName = AttendanceStatus.statusOf(statusCode).statusName();
                }
                tv_status.setText(statusName);
                tv_status.setTextColor(AttendanceStatus.statusOf(statusCode).color());


                holder.ll_attendance_myattendance_detail.addView(convertView);
            }


            // The listener captures this row's list, so a recycled view gets a new listener on
            // each bind. The detail screen receives the first record's uid and date, plus
            // isPending set to true.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing opens when the first record's uid is not positive.
                    if (list.get(0).getUid() > 0) {
                        Intent intent = new Intent(AttendancePendingActivity.this, AttendanceDetailActivity.class);
                        if (list.size() > 0) {
                            intent.putExtra("uid", list.get(0).getUid());
                            intent.putExtra("date", list.get(0).getDate_time());
                            intent.putExtra("isPending", true);
                        }
                        startActivity(intent);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Caches a row's date, weekday and detail-layout views so getView skips findViewById when it
     * reuses the row.
     */
    public class ChildHolder {
        TextView tv_attendance_myattendance_date, tv_attendance_myattendance_week;
        LinearLayout ll_attendance_myattendance_detail;
    }
}
