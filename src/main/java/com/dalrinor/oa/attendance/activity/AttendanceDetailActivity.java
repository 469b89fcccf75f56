/*
 * Shows one user's punch records for one day as swipeable pages, one AttendanceDetailFragment per
 * record, with a row of dots and a bottom appeal button. The user, day and mode come from the
 * intent extras "uid", "date", "isPending" and "isSubordinate". onCreate fills the header and
 * onResume calls getData every time. The first successful response builds the pages through
 * initView; later responses only copy appeal statuses into the existing records and refresh the
 * button, so the page count stays fixed after the first load. setBottomButtonStatus picks the
 * button label and decides whether the button opens an appeal form in the approval screen.
 */
package com.dalrinor.oa.attendance.activity;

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
import com.dalrinor.oa.attendance.model.request.PunchDetailRequestModel;
import com.dalrinor.common.http.response.attendance.PunchDetailResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.oa.Approval.activity.ShenPiAllTypeActivity;
import com.dalrinor.oa.Approval.model.bean.AttendanceApprovalBean;
import com.dalrinor.workspace.attendance.controller.adapter.FragAdapter;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.oa.attendance.fragment.AttendanceDetailFragment;
import com.dalrinor.oa.manager.AttendanceManager;
import com.dalrinor.oa.manager.OAIncrementManager;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 考勤详情界面
 */
public class AttendanceDetailActivity extends BaseActionBarActivity implements AttendanceDetailFragment.OnFragmentInteractionListener {


    private ViewPager vp;
    private TextView bt_attendance_shenpi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_detail);
        View circle_image_head = findViewById(R.id.circle_image_head);
        TextView tv_username = (TextView) findViewById(R.id.tv_username);

        TextView tv_date = (TextView) findViewById(R.id.tv_date);

        // A missing uid defaults to 0 and is passed as the string "0".
        UserInfoManager.getInstance().displayFaceImage(circle_image_head, getIntent().getLongExtra("uid", 0) + "");

        DBMember dbMember = DBMemberModel.getInstance().getInfo(getIntent().getLongExtra("uid", 0) + "");
        tv_username.setText(dbMember.getUsername());


        tv_date.setText(Utils.getDateWithWeek(getIntent().getLongExtra("date", 0)));

        TextView tv_bumen = (TextView) findViewById(R.id.tv_bumen);

        // Only the first organization is shown as the department.
        List<DBOrgInfo> orginfos = DBMemberModel.getInstance().getOrgInfoByUid(dbMember.getUid());
        if (orginfos.size() > 0) {
            tv_bumen.setText(orginfos.get(0).getOrgName());
        }
        bt_attendance_shenpi = (TextView) findViewById(R.id.bt_attendance_shenpi);

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText(Utils.getDateWithWeek(getIntent().getLongExtra("date", 0))).setBackText("返回");
    }


    private void getData() {
        PunchDetailRequestModel punchDetailRequestModel = new PunchDetailRequestModel(getIntent().getLongExtra("uid", 0), getIntent().getLongExtra("date", 0));
        AttendanceManager.PunchDetail(punchDetailRequestModel, new HttpInterface<List<PunchDetailResponseModel>>() {
            @Override
            public void onSuccess(List<PunchDetailResponseModel> datas) {
                // Triggers an attendance increment refresh before the response is handled.
                OAIncrementManager.getAttendanceIncrement();
                // Sorting by ascending id keeps the page order stable across reloads.
                Collections.sort(datas, new Comparator<PunchDetailResponseModel>() {
                    @Override
                    public int compare(PunchDetailResponseModel o1, PunchDetailResponseModel t1) {
                        return o1.getId().compareTo(t1.getId());
                    }
                });
                // loadCount is 0 only before the first success. Returning from the appeal form
                // fires onResume and a second load, which takes the else branch.
                if (loadCount == 0) {
                    loadCount++;
                    initView(datas);
                } else {
                    // Records are matched by id compared as strings. A record missing from the new
                    // response keeps its old appeal status.
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < datas.size(); j++) {
                            if (data.get(i).getId().toString().equals(datas.get(j).getId().toString())) {
                                data.get(i).setAppeal_status(datas.get(j).getAppeal_status());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Guards the selected page index before the button is refreshed.
                    if (position < data.size()) {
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

    private LinearLayout ll_attendance_dot;
    /**
     * Counts completed page builds; it reaches 1 and never goes higher.
     */
    private int loadCount = 0;
    /**
     * Records being shown; an index here is the page index and the dot index.
     */
    final List<PunchDetailResponseModel> data = new ArrayList<PunchDetailResponseModel>();
    private FragAdapter adapter;
    /**
     * Currently selected page, updated in onPageSelected and reused after reloads.
     */
    private int position = 0;

    private void initView(List<PunchDetailResponseModel> dataTemp) {

        // In pending mode only records with status 2, appeal status 0 and an open deadline are
        // kept. The deadline is rule_handle_time plus appeal_day × 86,400,000 ms (one day):
        // appeal_day 3 leaves the window open for 259,200,000 ms after the handle time.
        if (getIntent().getBooleanExtra("isPending", false)) {//待申诉时过滤掉不可申诉数据
            for (int i = 0; i < dataTemp.size(); i++) {
                if (dataTemp.get(i).getStatus() == 2 && dataTemp.get(i).getAppeal_status() == 0 && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < dataTemp.get(i).getRule_handle_time() + dataTemp.get(i).getAppeal_day() * Long.parseLong("86400000")) {
                    data.add(dataTemp.get(i));
                }
            }
        } else {
            data.addAll(dataTemp);
        }
        ll_attendance_dot = (LinearLayout) findViewById(R.id.ll_attendance_dot);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            fragments.add(AttendanceDetailFragment.newInstance(data.get(i)));
        }
        adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        vp = (ViewPager) findViewById(R.id.viewpager);
        vp.setAdapter(adapter);
        // A limit equal to the record count keeps every fragment alive instead of recreating pages
        // on swipe.
        vp.setOffscreenPageLimit(data.size());
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {//设置下边的圆点亮的位置
                AttendanceDetailActivity.this.position = position;
                setDot(position);
                setBottomButtonStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The bitmap is decoded only to size the dots.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_3);
        //动态添加下面的点
        for (int i = 0; i < fragments.size(); i++) {

            Button bt = new Button(this);

            //添加点的尺寸
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            lp.gravity = Gravity.CENTER;
            lp.setMargins(5, 0, 5, 0);
            bt.setLayoutParams(lp);
            bt.setBackgroundResource(R.drawable.point_3);
            ll_attendance_dot.addView(bt);
        }

        // With no records no dot is highlighted and setBottomButtonStatus is not called.
        if (fragments.size() > 0) {
            setDot(0);
            setBottomButtonStatus(0);
        }
    }

    /**
     * Checks run in order and the first match wins. Subordinate views always get a disabled
     * "发起申诉". Status 2 with appeal status 1, 3 or 2 shows in progress, failed or passed. Any other
     * status 2 is enabled while the deadline is open and shown as expired after it. Otherwise
     * appeal status 2 shows passed, and everything else is disabled.
     */
    private void setBottomButtonStatus(final int position) {
        if (getIntent().getBooleanExtra("isSubordinate", false)) {
            bt_attendance_shenpi.setText("发起申诉");
            bt_attendance_shenpi.setEnabled(false);
        } else if ((data.get(position)).getStatus() == 2 && (data.get(position)).getAppeal_status() == 1) {
            bt_attendance_shenpi.setEnabled(false);
            bt_attendance_shenpi.setText("申诉中");
        } else if ((data.get(position)).getStatus() == 2 && (data.get(position)).getAppeal_status() == 3) {
            bt_attendance_shenpi.setEnabled(false);
            bt_attendance_shenpi.setText("申诉失败");
        } else if ((data.get(position)).getStatus() == 2 && (data.get(position)).getAppeal_status() == 2) {
            bt_attendance_shenpi.setEnabled(false);
            bt_attendance_shenpi.setText("申诉通过");
        } else if ((data.get(position)).getStatus() == 2 && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < (data.get(position)).getRule_handle_time() + (data.get(position)).getAppeal_day() * Long.parseLong("86400000")) {
            bt_attendance_shenpi.setEnabled(true);
            bt_attendance_shenpi.setText("发起申诉");
            // A new listener is attached on each refresh and captures this position, so it always
            // opens the form for the page shown.
            bt_attendance_shenpi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(AttendanceDetailActivity.this, ShenPiAllTypeActivity.class);
                    intent1.putExtra("choicetype", 4);
                    intent1.putExtra("union_id", (data.get(position)).getId());

                    // Type 1 is labelled sign-in and any other type sign-out.
                    AttendanceApprovalBean makeup_attendance_type = new AttendanceApprovalBean((data.get(position)).getType() + "", (data.get(position)).getType() == 1 ? "签到" : "签退");
                    intent1.putExtra("makeup_attendance_type", makeup_attendance_type);

                    AttendanceApprovalBean makeup_attendance_step = new AttendanceApprovalBean((data.get(position)).getRule_handle_time() + "", (data.get(position)).getLevel_name());
                    intent1.putExtra("makeup_attendance_step", makeup_attendance_step);

                    AttendanceApprovalBean makeup_attendance_date = new AttendanceApprovalBean(getIntent().getLongExtra("date", 0) + "", getIntent().getLongExtra("date", 0) + "");
                    intent1.putExtra("makeup_attendance_date", makeup_attendance_date);

                    // day_status is 1 when the record's date is today (getDiffDay returns 0),
                    // otherwise 0.
                    int day_status = Utils.getDiffDay(getIntent().getLongExtra("date", 0)) == 0 ? 1 : 0;
                    int status = (data.get(position)).getStatus();
                    String status_type = (data.get(position)).getStatus_type() + "";
                    int type = (data.get(position)).getType();

                    // Key for looking up the status name, for example day_status 1, status 2,
                    // status_type 3 and type 1 give "1-2-3-1".
                    String key = day_status + "-" + status + "-" + status_type + "-" + type;
                    AttendanceApprovalBean original_status = new AttendanceApprovalBean((data.get(position)).getStatus_type() + "", AttendanceStatus.statusOf(key).statusName());
                    intent1.putExtra("original_status_type", original_status);

                    startActivity(intent1);

                }
            });
        } else if ((data.get(position)).getStatus() == 2 && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) >= (data.get(position)).getRule_handle_time() + (data.get(position)).getAppeal_day() * Long.parseLong("86400000")) {//申诉过期
            bt_attendance_shenpi.setText("申诉过期");
            bt_attendance_shenpi.setEnabled(false);
        } else if ((data.get(position)).getAppeal_status() == 2) {//申诉通过
            bt_attendance_shenpi.setEnabled(false);
            bt_attendance_shenpi.setText("申诉通过");
        } else {
            bt_attendance_shenpi.setText("发起申诉");
            bt_attendance_shenpi.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        // Reloading on every resume picks up appeal status changes made in the approval screen.
        getData();
        super.onResume();
    }

    /**
     * Last highlighted dot; it is reset to point_3 before the new dot gets point_2.
     */
    Button mPreSelectedBt;

    private void setDot(int point) {
        if (mPreSelectedBt != null) {
            mPreSelectedBt.setBackgroundResource(R.drawable.point_3);
        }

        // point must be within the number of dots added in initView.
        Button currentBt = (Button) ll_attendance_dot.getChildAt(point);
        currentBt.setBackgroundResource(R.drawable.point_2);
        mPreSelectedBt = currentBt;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
