/*
 * Lists attendance records that can be appealed, grouped by day. Each onResume reloads the records
 * asynchronously from DBMyAttendanceListMode. The callback groups them by date_time into
 * MyAttendanceDataBean entries, reverses each day's records, sorts the days newest first and
 * notifies the inner adapter. The adapter renders one row per day, with a child view per record
 * showing punch time, action and status. Tapping a day opens AttendanceDetailActivity for that
 * day's first record in pending mode. The data and dataList fields are shared between the load
 * callback and the adapter.
 */
package com.dalrinor.oa.attendance.activity;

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
import com.dalrinor.oa.attendance.bean.MyAttendanceDataBean;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.oa.db.DBMyAttendanceListMode;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class AttendancePendingActivity extends BaseActionBarActivity {
    /**
     * 可申诉的考勤
     */

    private AttendancePendingAdapter attendancePendingAdapter;
    private ListView listView;


    /**
     * Raw records from the last load, cleared and refilled on every load.
     */
    private ArrayList<DBMyAttendanceList> data = new ArrayList<DBMyAttendanceList>();
    /**
     * The day groups the adapter renders, indexed by list position and rebuilt on every load.
     */
    private List<MyAttendanceDataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_pending);
        new ActionMenuManager().setText("可申诉的考勤").setBackText("返回");
        listView = (ListView) findViewById(R.id.lv_attendance_pending);
        attendancePendingAdapter = new AttendancePendingAdapter();
        listView.setAdapter(attendancePendingAdapter);
    }

    private void initVaule() {
        DBMyAttendanceListMode.getInstance().getCanApprovalAttendanceList(new DMListener<List<DBMyAttendanceList>>() {
            @Override
            public void onFinish(List<DBMyAttendanceList> uids) {
                // Both lists are cleared before refilling, so repeated onResume calls do not
                // duplicate rows.
                data.clear();
                data.addAll(uids);
                dataList.clear();
                // The LinkedHashMap keeps dates in first-seen order, keyed by date_time as a
                // string. For example, records a, b, c with date_time 1000, 2000, 1000 give "1000"
                // -> [a, c] and "2000" -> [b].
                LinkedHashMap<String, List<DBMyAttendanceList>> map = new LinkedHashMap<String, List<DBMyAttendanceList>>();
                for (int i = 0; i < data.size(); i++) {
                    if (map.containsKey("" + data.get(i).getDate_time())) {
                        map.get("" + data.get(i).getDate_time()).add(data.get(i));
                    } else {
                        List<DBMyAttendanceList> listTemp = new ArrayList<DBMyAttendanceList>();
                        listTemp.add(data.get(i));
                        map.put("" + data.get(i).getDate_time(), listTemp);
                    }
                }
                if (map.size() > 0) {
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        MyAttendanceDataBean myAttendanceDataBean = new MyAttendanceDataBean();
                        // The key parses back cleanly because it was built from the same long
                        // value.
                        myAttendanceDataBean.setTime(Long.parseLong(key));
                        List<DBMyAttendanceList> listTemp = map.get(key);
                        //倒叙一下
                        Collections.reverse(listTemp);
                        myAttendanceDataBean.setListChild(listTemp);
                        dataList.add(myAttendanceDataBean);
                    }

                    // Sorts days by time, descending. For example, days 1000 and 2000 end up
                    // ordered 2000 then 1000. A null time would throw inside compareTo.
                    Collections.sort(dataList, new Comparator<MyAttendanceDataBean>() {
                        public int compare(MyAttendanceDataBean arg0, MyAttendanceDataBean arg1) {
                            return arg1.getTime().compareTo(arg0.getTime());
                        }
                    });
                }
                // Notifies even when nothing was loaded, so an emptied result clears the list on
                // screen.
                attendancePendingAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        // The reload runs each time the screen becomes visible, including on return from the
        // detail screen.
        initVaule();
        super.onResume();
    }

    class AttendancePendingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns null and getItemId returns 0. getView reads dataList by position
            // directly instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final ChildHolder holder;
            // Rows are recycled: a new row inflates the layout and caches its views in a
            // ChildHolder stored as the tag, and a recycled row reuses that holder.
            if (convertView == null) {
                holder = new ChildHolder();
                LayoutInflater telInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = telInflater.inflate(R.layout.item_attendance_myattendance, viewGroup, false);
                holder.tv_attendance_myattendance_date = (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_date);
                holder.tv_attendance_myattendance_week = (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_week);
                holder.ll_attendance_myattendance_detail = (LinearLayout) convertView.findViewById(R.id.ll_attendance_myattendance_detail);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }

            // A day difference of 0 shows "今天", 1 shows "昨天", and anything else shows the date
            // from Utils.getDate2.
            if (Utils.getDiffDay(dataList.get(position).getTime()) == 0) {
                holder.tv_attendance_myattendance_date.setText("今天");
            } else if (Utils.getDiffDay(dataList.get(position).getTime()) == 1) {
                holder.tv_attendance_myattendance_date.setText("昨天");
            } else {
                holder.tv_attendance_myattendance_date.setText(Utils.getDate2(dataList.get(position).getTime()));
            }

            holder.tv_attendance_myattendance_week.setText(Utils.getWeek(dataList.get(position).getTime()));
            // A recycled row still holds the child views of the day it last showed, so they are
            // removed before this day's records are added.
            holder.ll_attendance_myattendance_detail.removeAllViews();
            final List<DBMyAttendanceList> list = dataList.get(position).getListChild();
            for (int i = 0; i < list.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_attendance_myattendance_child, holder.ll_attendance_myattendance_detail, false);
                TextView tv_time, tv_action, tv_status, tv_shiduan_name;
                tv_time = (TextView) view.findViewById(R.id.tv_time);
                tv_action = (TextView) view.findViewById(R.id.tv_action);
                tv_status = (TextView) view.findViewById(R.id.tv_status);
                tv_shiduan_name = (TextView) view.findViewById(R.id.tv_shiduan_name);
                // A handle_time of 0 means no punch was recorded, so the time is hidden and the
                // action reads not signed in or not signed out. Type 1 selects the sign-in wording
                // and any other type the sign-out wording.
                if (list.get(i).getHandle_time() == 0) {
                    tv_time.setVisibility(View.GONE);
                    if (list.get(i).getType() == 1) {
                        tv_action.setText("未签到");
                    } else {
                        tv_action.setText("未签退");
                    }
                } else {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(Utils.getTime(list.get(i).getHandle_time()));
                    if (list.get(i).getType() == 1) {
                        tv_action.setText("已签到");
                    } else {
                        tv_action.setText("已签退");
                    }
                }

                //状态
                boolean isToday = false;
                // Today is judged from each record's own date_time, not from the group's time.
                if (Utils.getDiffDay(list.get(i).getDate_time()) == 0) {
                    isToday = true;
                } else {
                    isToday = false;
                }

                // The key has the form today-status-status_type-type. For example, a record from
                // today with status 2, status_type 0 and type 1 gives "1-2-0-1".
                // AttendanceStatus.statusOf maps the key to the label and the color.
                String statusCode = (isToday ? 1 : 0) + "-" + list.get(i).getStatus() + "-" + list.get(i).getStatus_type() + "-" + list.get(i).getType();

                tv_status.setText(AttendanceStatus.statusOf(statusCode).statusName());
                tv_status.setTextColor(AttendanceStatus.statusOf(statusCode).color());
                holder.ll_attendance_myattendance_detail.addView(view);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a first record with a positive uid opens the detail screen. The first
                    // record's uid and date are passed, with isPending set true.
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

            return convertView;
        }
    }

    /**
     * Caches a day row's date, weekday and detail container views so they are not looked up again
     * on reuse.
     */
    public class ChildHolder {
        TextView tv_attendance_myattendance_date, tv_attendance_myattendance_week;
        LinearLayout ll_attendance_myattendance_detail;
    }
}
