/*
 * Shows one user's punch records for one day as swipeable pages, with a dot indicator and an
 * appeal button whose label and state follow the selected page. onCreate fills the header and
 * title from the uid and date intent extras. Each onResume requests the day's punch detail through
 * AttendanceCountManager, handing this activity to AttendanceDetailLoadCallback. bindRecords
 * filters the list by the isPending and isMonthData extras and builds one AttendanceDetailFragment
 * page and one dot per kept record. The page listener then keeps selectDot and updateApproveButton
 * in step with the current page.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.workspace.attendance.controller.adapter.FragAdapter;
import com.dalrinor.workspace.attendance.controller.fragment.AttendanceDetailFragment;
import com.dalrinor.workspace.attendance.model.request.PunchDetailRequestModel;
import com.dalrinor.workspace.attendance.model.response.PunchDetailResponseModel;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 签到签退详情
 */

public class AttendanceDetailActivity extends BasicBarActivity implements AttendanceDetailFragment.OnFragmentInteractionListener {
    FragAdapter pagerAdapter;
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    int currentPosition = 0;
    /**
     * Final and refilled in place on every load; pages, dots and updateApproveButton all index
     * into it by page position.
     */
    final List<PunchDetailResponseModel> records = new ArrayList<>();
    private TextView approveButton;
    /**
     * The highlighted dot, reset to point_3 when another dot is selected.
     */
    Button currentDot;
    int initialPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_detail);
        UserIconImageView headView = (UserIconImageView) findViewById(R.id.circle_image_head);
        TextView nameView = (TextView) findViewById(R.id.tv_username);
        TextView dateView = (TextView)findViewById(R.id.tv_date);
        approveButton = (TextView) findViewById(R.id.bt_attendance_shenpi);
        // uid falls back to 0 when the extra is missing; the same default is used for the detail
        // request.
        AttendanceHelper.displayAvatar(headView, getIntent().getLongExtra("uid", 0));
        AttendanceHelper.loadUserInfo(Long.valueOf(getIntent().getLongExtra("uid", 0)), new UserInfoListener(this, nameView, dateView));
        setTitle(CommonUtils.formatMonthDayWeekday(getIntent().getLongExtra("date", 0)));
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, not only on create, so status changes made while the screen was
        // in the background appear when the user returns.
        loadPunchDetail();
        super.onResume();
    }

    private void loadPunchDetail(){
        PunchDetailRequestModel requestModel = new PunchDetailRequestModel(getIntent().getLongExtra("uid", 0), getIntent().getLongExtra("date", 0));
        AttendanceCountManager.getInstance().getDataManager().PunchDetail(requestModel, new AttendanceDetailLoadCallback(this));
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * position must index an existing child of dotLayout, which only exists after bindRecords has
     * built the dots.
     */
    final void selectDot(int position){
        if(currentDot != null){
            currentDot.setBackgroundResource(R.drawable.point_3);
        }
        Button button = (Button) dotLayout.getChildAt(position);
        button.setBackgroundResource(R.drawable.point_2);
        currentDot = button;
    }

    void bindRecords(List<PunchDetailResponseModel> list){
        // each resume reloads the data, so start from an empty list
        records.clear();
        // In pending mode only status 2 records are kept. In non-month mode they also need
        // appeal_status 0 and an open window. In month mode any appeal_status except 2 is kept.
        // For example, a record with appeal_status 1 survives in month mode but is dropped
        // otherwise.
        if(getIntent().getBooleanExtra("isPending", false)){
            for(int i = 0;i < list.size();i++){
                if(!getIntent().getBooleanExtra("isMonthData", false)){
                    // 86400000 ms is one day, and the product is computed as a long. The window is
                    // open while the current server time is before rule_handle_time plus appeal_day days.
                    // For example, with appeal_day 3, it closes at rule_handle_time + 259200000.
                    if(list.get(i).getStatus() == 2 && list.get(i).getAppeal_status() == 0 && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < list.get(i).getRule_handle_time() + list.get(i).getAppeal_day() * Long.parseLong("86400000")){
                        records.add(list.get(i));
                    }
                } else {
                    if(list.get(i).getStatus() == 2 && list.get(i).getAppeal_status() != 2){
                        records.add(list.get(i));
                    }
                }
            }
        } else {
            // Outside pending mode every record is shown unfiltered.
            records.addAll(list);
        }

        // Looked up here rather than in onCreate. The old dots are removed because each reload
        // rebuilds them from records.
        dotLayout = (LinearLayout) findViewById(R.id.ll_attendance_dot);
        dotLayout.removeAllViews();

        List<Fragment> pagerList = new ArrayList<>();
        for(int i = 0;i < records.size(); i++){
            AttendanceDetailFragment detailFragment = AttendanceDetailFragment.newInstance(records.get(i));
            pagerList.add(detailFragment);
        }

        // A fresh adapter replaces all pages from the previous load.
        pagerAdapter = new FragAdapter(getSupportFragmentManager(), pagerList);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every page is kept alive while swiping.
        viewPager.setOffscreenPageLimit(records.size());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                updateApproveButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Decoded only to size each dot button to the point_3 image's pixel width and height.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_3);

        for(int i = 0;i < pagerList.size();i++){
            Button button = new Button(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            layoutParams.gravity = Gravity.CENTER;
            // LayoutParams margins are in pixels, so dots are 10 px apart.
            layoutParams.setMargins(5,0,5,0);
            button.setLayoutParams(layoutParams);
            button.setBackgroundResource(R.drawable.point_3);
            dotLayout.addView(button);
        }
        // With no records, no dot is highlighted and the button keeps whatever state it had.
        if(pagerList.size() > 0){
            selectDot(0);
            updateApproveButton(0);
        }
    }

    /**
     * On a subordinate's page the button is always disabled and only labelled. On the user's own
     * page the branch order decides the label. Appeal_status 1 comes first, then 3, then 2, then an open
     * window (requires non-zero appeal_day), then an expired window or appeal_day 0. The two
     * window branches cover every remaining status 2 record. So 申诉通过 is shown for status 2
     * records with appeal_status 2, and for other records with appeal_status 2.
     */
    void updateApproveButton(final int position){
        // For a subordinate the button is never enabled: it reads 外勤 for out-work records and 发起申诉
        // for others.
        if(getIntent().getBooleanExtra("isSubordinate", false)){
            //他人详情页面
            if(records.get(position).isOutWork()){
                approveButton.setText("外勤");
                approveButton.setEnabled(false);
            } else {
                approveButton.setText("发起申诉");
                approveButton.setEnabled(false);
            }
        } else {
            //个人详情页面
            if(records.get(position).getStatus() == 2 && records.get(position).getAppeal_status() == 1){
                approveButton.setEnabled(false);
                approveButton.setText("申诉中");
            } else if(records.get(position).getStatus() == 2 && records.get(position).getAppeal_status() == 3){
                approveButton.setEnabled(false);
                approveButton.setText("申诉失败");
            } else if(records.get(position).getStatus() == 2 && records.get(position).getAppeal_status() == 2){
                approveButton.setEnabled(false);
                approveButton.setText("申诉通过");
            } else if(records.get(position).getAppeal_day() != 0 && records.get(position).getStatus() == 2 && !(NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) >= records.get(position).getRule_handle_time() + records.get(position).getAppeal_day() * Long.parseLong("86400000"))){
                approveButton.setEnabled(true);
                approveButton.setText("发起申诉");
                // The listener captures this page's position. It stays attached when another page
                // is selected, but the other branches disable the button.
                approveButton.setOnClickListener(new MakeupAttendanceClickListener(this, position));
            } else if(records.get(position).getStatus() == 2 && (records.get(position).getAppeal_day() == 0 || NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) >= records.get(position).getRule_handle_time() + records.get(position).getAppeal_day() * Long.parseLong("86400000"))){
                approveButton.setText("申诉过期");
                approveButton.setEnabled(false);
            } else if(records.get(position).getAppeal_status() == 2){
                approveButton.setEnabled(false);
                approveButton.setText("申诉通过");
            } else {
                //外勤和正常
                if(records.get(position).isOutWork()){
                    approveButton.setText("外勤");
                    approveButton.setEnabled(false);
                } else {
                    approveButton.setText("发起申诉");
                    approveButton.setEnabled(false);
                }
            }
        }
    }
}
