/*
 * Shows the attendance punch screen: it inflates the layout, fills in avatar, user name and
 * today's date, and requests the user's attendance rules, whose result UserRuleCallback writes
 * back into this fragment's package-visible fields and views. On the first visit it shows a
 * one-time hint dialog and records that in app storage. The rules are fetched again whenever an
 * EventBus event with the punch-in tag arrives. Registration with EventBus and the
 * attendance-count manager happens in onCreateView, and both are undone in onDestroy.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.controller.adapter.AttendanceRuleAdapter;
import com.dalrinor.workspace.attendance.controller.adapter.AttendanceSignInAdapter;
import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.workspace.attendance.model.response.PunchInResponseModel;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AttendanceFragment extends BaseFragment {

    /**
     * Inflated layout; UserRuleCallback looks up the tv_sign_jiaban view inside it, so it must be
     * set before the first rule response arrives.
     */
    View rootView;

    AttendanceSignInAdapter multiLevelAdapter;//多个考勤规则用这个
    AttendanceRuleAdapter singleLevelAdapter;//有一个考勤规则用这个
    /**
     * Data of the last rule response, written by UserRuleCallback on every success; null until
     * then or when the response carries none.
     */
    AttendanceUserRuleResponseModel userRule;

    /**
     * Shown together with errorText when the rules fail or are absent, while signInList is hidden.
     */
    RelativeLayout emptyLayout;
    ListView signInList;
    TextView errorText;
    /**
     * Disabled by UserRuleCallback when a successful response has no attendance levels.
     */
    TextView outWorkButton;


    /**
     * Must run after rootView is inflated, since every view here is looked up from it.
     */
    private void initView() {
        //第一次弹dialog
        Boolean isOk = DalrinorApplication.appStorage.get("isFirstAttendance", Boolean.class);
        // A null value means the key was never stored, so the dialog shows only on the first
        // visit; storing false right after keeps it from showing again.
        if (isOk == null) {
            final com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(getActivity(), "打卡时请打开WiFi和蓝牙，精准度大大高于2G/3G/4G网络；\n考勤作弊识别的功能，后台会生成日志供管理员参考。");
            dialog.btnNum(1);
            dialog.setOnBtnClickL(new DismissDialogListener(this, dialog));
            dialog.show();
            DalrinorApplication.appStorage.put("isFirstAttendance", false);
        }
        //头像
        AttendanceHelper.displayAvatar((UserIconImageView) rootView.findViewById(R.id.circle_image_head), Long.parseLong(AttendanceHelper.getUserIdString()));
        TextView tvUsername = (TextView) rootView.findViewById(R.id.tv_username);
        outWorkButton = (TextView) rootView.findViewById(R.id.tv_attendance_waiqin);
        // The name arrives asynchronously through UserNameListener; the TextView keeps its layout
        // text until then.
        AttendanceHelper.loadUserInfo(Long.parseLong(AttendanceHelper.getUserIdString()), new UserNameListener(this, tvUsername));
        outWorkButton.setOnClickListener(new ApplyClickListener(this));
        //日期
        ((TextView) rootView.findViewById(R.id.tv_date)).setText(CommonUtils.formatMonthDayWeekday(new Date().getTime()));
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_sign_empty);
        errorText = (TextView) rootView.findViewById(R.id.tv_error_content);
        signInList = (ListView) rootView.findViewById(R.id.lv_sign_in_list);
    }

    /**
     * Shows the host activity's loading indicator, which UserRuleCallback dismisses; the host must
     * be a BasicActivity or the cast fails.
     */
    private void loadUserRule() {
        ((BasicActivity)getActivity()).showLoading();
        AttendanceCountManager.getInstance().getDataManager().UserRule(new UserRuleCallback(this));
    }

    /**
     * The event payload is ignored; any event with this tag only triggers a fresh rule request.
     */
    @Subscriber(tag = "oa.attendance.punsh.in")
    private void updateContent(PunchInResponseModel test) {
        loadUserRule();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_sign_in, container, false);
        EventBus.getDefault().register(this);
        AttendanceCountManager.getInstance().register(this);
        // initView must precede loadUserRule because the callback writes into the views initView
        // assigns.
        initView();
        loadUserRule();
        return rootView;
    }

    /**
     * Undoes both registrations made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AttendanceCountManager.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
