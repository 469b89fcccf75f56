/*
 * Shows one user's punch records for a single day as swipeable pages, with a dot indicator and an
 * appeal button below them. onCreate fills the header (head image, name, date, first department)
 * from the "uid" and "date" extras. Every onResume calls getData, which fetches attendance and
 * field-work records, merges them and sorts them by sortTime. The first response builds the pager
 * through initView. Later responses only copy appeal_status onto the records already held in data,
 * so the page set stays fixed while the button state refreshes. setBottomButtonStatus reads data
 * and the position field, so both must be filled before it runs.
 */
package com.dalrinor.oa.attendance.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.controller.activity.ShenPiAllTypeActivity;
import com.dalrinor.oa.Approval.model.bean.AttendanceApprovalBean;
import com.dalrinor.oa.OAIncrementManager;
import com.dalrinor.oa.attendance.AttendanceManager;
import com.dalrinor.workspace.attendance.controller.adapter.FragAdapter;
import com.dalrinor.oa.attendance.controller.fragment.AttendanceDetailFragment;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.oa.attendance.model.request.PunchDetailRequestModel;
import com.dalrinor.oa.attendance.model.response.AttendentDetailResponseModel;
import com.dalrinor.oa.attendance.model.response.PunchDetailResponseModel;
import com.dalrinor.oa.attendance.utils.AttendanceUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AttendanceDetailActivity extends BaseActionBarActivity implements AttendanceDetailFragment.OnFragmentInteractionListener {
    /**
     * Appeal button; setBottomButtonStatus rewrites its text, enabled state and click listener for
     * each selected page.
     */
    private TextView bt_attendance_shenpi;
    private LinearLayout ll_attendance_dot;
    /**
     * Dot that setDot highlighted last, kept so it can be reset to the unselected drawable when
     * another page is chosen.
     */
    Button mPreSelectedBt;
    private FragAdapter adapter;
    private ViewPager vp;
    /**
     * Stays 0 until the first successful response; it decides whether getData builds the pages or
     * only updates appeal statuses in place.
     */
    private int loadCount = 0;
    /**
     * Records shown as pages, in the same order as the fragments and dots; initView fills it once
     * and later loads only change its elements.
     */
    final List<PunchDetailResponseModel> data = new ArrayList<>();
    /**
     * Index of the last selected page, used by the refresh path in getData to reapply the button
     * state for the visible page.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_detail);
        RoundImageView circle_image_head = (RoundImageView) findViewById(R.id.circle_image_head);
        final TextView tv_username = (TextView) findViewById(R.id.tv_username);
        final TextView tv_date = (TextView) findViewById(R.id.tv_date);
        // Both lookups use the "uid" extra, which defaults to 0 when absent.
        AttendanceUtils.displayHeadImage(circle_image_head, getIntent().getLongExtra("uid", 0));
        // The member lookup is asynchronous, so the name and date are set in the callback; the
        // department lookup is nested because it needs the member's id.
        AttendanceUtils.getMember(getIntent().getLongExtra("uid", 0), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbMember) {
                tv_username.setText( dbMember.getUsername() );
                tv_date.setText(Utils.getDateWithWeek(getIntent().getLongExtra("date", 0)));

                final TextView tv_bumen = (TextView) findViewById(R.id.tv_bumen);
                AttendanceUtils.getDeptByUid(dbMember.getId(), new DMListener<List<DBDepartment>>() {
                    @Override
                    public void onFinish(List<DBDepartment> orginfos) {
                        // Only the first department is shown; an empty list leaves the text as the
                        // layout set it.
                        if (orginfos.size() > 0) {
                            tv_bumen.setText(orginfos.get(0).getDept_name());
                        }
                    }
                });
            }
        });
        bt_attendance_shenpi = (TextView)findViewById(R.id.bt_attendance_shenpi);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        // The title bar shows the same formatted date as the header.
        actionMenuManager.setText(Utils.getDateWithWeek(getIntent().getLongExtra("date", 0))).setBackText("返回");
    }


    private void getData() {
        // The request is keyed by the "uid" and "date" extras, each 0 when missing.
        PunchDetailRequestModel punchDetailRequestModel = new PunchDetailRequestModel(getIntent().getLongExtra("uid", 0), getIntent().getLongExtra("date", 0));

        AttendanceManager.getInstance().getDataManager().PunchDetail(punchDetailRequestModel, new HttpInterface<AttendentDetailResponseModel>() {
            @Override
            public void onSuccess(AttendentDetailResponseModel response) {
                // Attendance entries get outWork false and sortTime = rule_handle_time, and
                // field-work entries get outWork true and sortTime = handle_time, so both kinds
                // share one timeline.
                List<PunchDetailResponseModel> list = new ArrayList<PunchDetailResponseModel>();
                for (int i = 0; i < response.getAttendance().size(); i++) {
                    response.getAttendance().get(i).setOutWork(false);//考勤数据外勤置为false
                    response.getAttendance().get(i).setSortTime(response.getAttendance().get(i).getRule_handle_time());//考勤的sorttime规则时间，外勤的sorttime是处理时间。
                    list.add(response.getAttendance().get(i));
                }
                for (int i = 0; i < response.getOutwork().size(); i++) {
                    response.getOutwork().get(i).setOutWork(true);
                    response.getOutwork().get(i).setSortTime(response.getOutwork().get(i).getHandle_time());//考勤的sorttime规则时间，外勤的sorttime是处理时间。
                    list.add(response.getOutwork().get(i));
                }
                OAIncrementManager.getAttendanceIncrement();

                //排序，考勤和外勤一起排序
                Collections.sort(list, new Comparator<PunchDetailResponseModel>() {
                    @Override
                    public int compare(PunchDetailResponseModel punchDetailResponseModel, PunchDetailResponseModel t1) {
                        // Ascending order: a record with the earlier sortTime becomes the earlier
                        // page.
                        return punchDetailResponseModel.getSortTime().compareTo(t1.getSortTime());//以时间升序排序
                    }
                });

                // The first success builds the pages. Later ones, such as on returning from the
                // appeal screen through onResume, refresh the existing records instead.
                if (loadCount == 0) {
                    loadCount++;
                    initView(list);
                } else {
                    // Records are matched by id compared as strings, and only appeal_status is
                    // copied. New records in the response are ignored, and the page count never
                    // changes.
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            if (data.get(i).getId().toString().equals(list.get(j).getId().toString())) {
                                data.get(i).setAppeal_status(list.get(j).getAppeal_status());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Guard needed because setBottomButtonStatus indexes data directly.
                    if (!data.isEmpty()) {
                        setBottomButtonStatus(position);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(AttendanceDetailActivity.this, error, "");
            }
        });
    }

    private void initView(List<PunchDetailResponseModel> dataTemp) {
        // With "isPending", only records with status 2, appeal_status 0 and an appeal deadline
        // still ahead of network time become pages. Otherwise every fetched record is shown.
        if (getIntent().getBooleanExtra("isPending", false)) {
            for (int i = 0; i < dataTemp.size(); i++) {
                // Deadline = rule_handle_time + appeal_day × 86,400,000 ms (one day). For example,
                // rule_handle_time 1,000,000 and appeal_day 3 give 1,000,000 + 259,200,000 =
                // 260,200,000.
                if (dataTemp.get(i).getStatus() == 2 && dataTemp.get(i).getAppeal_status() == 0 && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < (dataTemp.get(i).getRule_handle_time() + dataTemp.get(i).getAppeal_day() * Long.parseLong("86400000"))) {
                    data.add(dataTemp.get(i));
                }
            }
        } else {
            data.addAll(dataTemp);
        }

        ll_attendance_dot = (LinearLayout)findViewById(R.id.ll_attendance_dot);
        final List<Fragment> fragments = new ArrayList<>();
        // One fragment per record, in data order, so a pager index is also an index into data.
        for (int i = 0; i < data.size(); i++) {
            fragments.add(AttendanceDetailFragment.newInstance(data.get(i)));
        }
        adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        vp = (ViewPager) findViewById(R.id.viewpager);
        vp.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every fragment alive while swiping.
        vp.setOffscreenPageLimit(data.size());
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that a later refresh in getData can restore the button state for this
                // page.
                AttendanceDetailActivity.this.position = position;
                setDot(position);
                setBottomButtonStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The bitmap is decoded only to size each dot button to the drawable's width and height.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.point_3);
        for(int i = 0; i< fragments.size(); i++){
            Button bt = new Button(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            lp.gravity = Gravity.CENTER;
            lp.setMargins(5,0,5,0);
            bt.setLayoutParams(lp);
            bt.setBackgroundResource(R.drawable.point_3);
            ll_attendance_dot.addView(bt);
        }
        // With no pages there is no dot to highlight and no record to index, so both calls are
        // skipped and the button keeps its layout state.
        if (fragments.size() > 0) {
            setDot(0);
            setBottomButtonStatus(0);
        }
    }


    /**
     * The first matching branch wins. Subordinate view always disables the button. After that come
     * in-progress appeal (1), failed appeal (3), status 2 with a passed appeal (2), status 2 within
     * the deadline (enabled), status 2 past the deadline, and passed appeal (2). Everything else is
     * disabled.
     */
    private void setBottomButtonStatus(final int position) {
        // Viewing a subordinate's record shows the appeal text but never enables the button.
        if (getIntent().getBooleanExtra("isSubordinate", false))
        {
            bt_attendance_shenpi.setText("发起申诉");
            bt_attendance_shenpi.setEnabled(false);
        } else {

            if (data.get(position).getStatus() == 2 && data.get(position).getAppeal_status() == 1) {
                bt_attendance_shenpi.setEnabled(false);
                bt_attendance_shenpi.setText("申诉中");
            } else if (data.get(position).getStatus() == 2 && data.get(position).getAppeal_status() == 3) {
                bt_attendance_shenpi.setEnabled(false);
                bt_attendance_shenpi.setText("申诉失败");
            } else if (data.get(position).getStatus() == 2 && data.get(position).getAppeal_status() == 2) {
                bt_attendance_shenpi.setEnabled(false);
                bt_attendance_shenpi.setText("申诉通过");
            } else {
                // Status 2 still within its deadline is the only case that enables the button and
                // attaches a click listener. The listener captures this position.
                if (data.get(position).getStatus() == 2
                        && (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < (data.get(position).getRule_handle_time() + data.get(position).getAppeal_day() * Long.parseLong("86400000")))) {
                    bt_attendance_shenpi.setEnabled(true);
                    bt_attendance_shenpi.setText("发起申诉");
                    bt_attendance_shenpi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens ShenPiAllTypeActivity with choicetype 4, the record id, and
                            // four AttendanceApprovalBean extras, each built from two strings.
                            Intent intent = new Intent(AttendanceDetailActivity.this, ShenPiAllTypeActivity.class);
                            intent.putExtra("choicetype", 4);
                            intent.putExtra("union_id", data.get(position).getId());

                            // Type 1 gets the first label, and any other type gets the second.
                            AttendanceApprovalBean attendanceApprovalBeanType = new AttendanceApprovalBean(data.get(position).getType() + "", data.get(position).getType() == 1 ? "签到" : "签退");
                            intent.putExtra("makeup_attendance_type", attendanceApprovalBeanType);

                            // Pairs the rule time as text with the record's level name.
                            AttendanceApprovalBean attendanceApprovalBeanStep = new AttendanceApprovalBean(data.get(position).getRule_handle_time() + "", data.get(position).getLevel_name());
                            intent.putExtra("makeup_attendance_step", attendanceApprovalBeanStep);

                            AttendanceApprovalBean attendanceApprovalBeanDate = new AttendanceApprovalBean(getIntent().getLongExtra("date", 0) + "", getIntent().getLongExtra("date", 0) + "");
                            intent.putExtra("makeup_attendance_date", attendanceApprovalBeanDate);

                            // isToday is 1 when the "date" extra is today (getDiffDay returns 0).
                            // The code string is isToday-status-status_type-type: for example 1,
                            // 2, 5, 1 gives "1-2-5-1", which AttendanceStatus.statusOf turns into
                            // the original status name.
                            int isToday = Utils.getDiffDay(getIntent().getLongExtra("date", 0)) == 0 ? 1 : 0;
                            String statusCode = isToday + "-" + data.get(position).getStatus() + "-" + data.get(position).getStatus_type() + "-" + data.get(position).getType();
                            AttendanceApprovalBean attendanceApprovalBeanStatusType = new AttendanceApprovalBean(data.get(position).getStatus_type() + "", AttendanceStatus.statusOf(statusCode).statusName());
                            intent.putExtra("original_status_type", attendanceApprovalBeanStatusType);

                            startActivity(intent);
                        }
                    });
                } else if (data.get(position).getStatus() == 2
                        && (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) >= (data.get(position).getRule_handle_time() + data.get(position).getAppeal_day() * Long.parseLong("86400000")))) {
                    bt_attendance_shenpi.setText("申诉过期");
                    bt_attendance_shenpi.setEnabled(false);
                } else if (data.get(position).getAppeal_status() == 2) {
                    bt_attendance_shenpi.setEnabled(false);
                    bt_attendance_shenpi.setText("申诉通过");
                } else{
                    // Fallback: field-work records show the field-work label, others the appeal
                    // text, and the button is disabled in both cases.
                    if(data.get(position).isOutWork()){
                        bt_attendance_shenpi.setText("外勤");
                    }else{
                        bt_attendance_shenpi.setText("发起申诉");
                    }
                    bt_attendance_shenpi.setEnabled(false);
                }

            }
        }
    }

    /**
     * Resets the previous dot and then highlights the one at point. point must be below the number
     * of dot buttons created in initView.
     */
    private void setDot(int point) {
        if(mPreSelectedBt != null){
            mPreSelectedBt.setBackgroundResource(R.drawable.point_3);
        }
        Button currentBt = (Button)ll_attendance_dot.getChildAt(point);
        currentBt.setBackgroundResource(R.drawable.point_2);
        mPreSelectedBt = currentBt;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void onResume() {
        // Fetching on each resume means the first resume builds the pages and later ones refresh
        // appeal statuses.
        getData();
        super.onResume();
    }

}
