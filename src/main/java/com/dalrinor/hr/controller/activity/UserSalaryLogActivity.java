/*
 * Shows one salary log entry behind the same password gate as the salary detail screen. A password
 * fragment and a log fragment share one container. Which one shows depends on HRDataManager's
 * password requirement, read in onCreate and again on each onSecurityPwd call. The activity
 * registers with HRDataManager after the first view is chosen and unregisters in onDestroy.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.fragment.InputPasswordFragment;
import com.dalrinor.hr.controller.fragment.UserSalaryLogFragment;
import com.dalrinor.hr.model.HRDataManager;

import app.log.LogUtil2;

public class UserSalaryLogActivity extends FormResultCallActivity implements HRInterface.OnSecuritySuccessListener {

    /**
     * Uses lowercase extra keys, which onCreate reads back with -1 as the default.
     */
    public static void start(Context from, long salaryId, long salaryLogId) {
        Intent intent = new Intent(from, UserSalaryLogActivity.class);
        intent.putExtra("salary_id", salaryId);
        intent.putExtra("salary_log_id", salaryLogId);
        from.startActivity(intent);
    }

    private InputPasswordFragment passwordFragment;

    UserSalaryLogFragment logFragment;

    private FragmentManager fragmentManager;

    /**
     * Unlike on the detail screen, this field is refreshed on every onSecurityPwd call.
     */
    private boolean needPwd;
    private long salaryId;
    private long salaryLogId;

    private void loadSalaryLog() {
        showLoading();
        // Loading is shown first, and the listener receives the log result.
        HRDataManager.getInstance().getUserSalaryLog(salaryId, salaryLogId,
                new UserSalaryLogListener(this));
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();
        showPasswordOrLog(needPwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_wages_detail);
        needPwd = HRDataManager.getInstance().isNeedPwd();
        // -1 marks a missing id and is passed on to the request unchanged.
        salaryId = getIntent().getLongExtra("salary_id", -1);
        salaryLogId = getIntent().getLongExtra("salary_log_id", -1);
        // The log is requested when its fragment is first created, as on the detail screen.
        initView();
        // Registration comes after initView, so the first view depends only on the flag read
        // above.
        HRDataManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HRDataManager.getInstance().unregister(this);
    }

    @Override
    public void onSecurityPwd() {
        needPwd = HRDataManager.getInstance().isNeedPwd();
        LogUtil2.logWarning("needPwd -->   " + needPwd);
        showPasswordOrLog(needPwd);
    }

    public void showPasswordOrLog(boolean isNeedPwd) {
        // Fragments are created on first need and afterwards only shown or hidden, so switching
        // back to the log keeps the loaded data without a new request.
        if (isNeedPwd) {
            if (passwordFragment == null) {
                passwordFragment = new InputPasswordFragment();
                fragmentManager.beginTransaction().add(R.id.fl_wages_container, passwordFragment).commit();
            } else {
                fragmentManager.beginTransaction().show(passwordFragment).commit();
            }
            // The log fragment is hidden only when it is currently visible.
            if (logFragment != null && logFragment.isVisible()) {
                fragmentManager.beginTransaction().hide(logFragment).commit();
            }
        } else {
            if (logFragment == null) {
                logFragment = new UserSalaryLogFragment();
                fragmentManager.beginTransaction().add(R.id.fl_wages_container, logFragment).commit();
                loadSalaryLog();
            } else {
                fragmentManager.beginTransaction().show(logFragment).commit();
            }
            if (passwordFragment != null && passwordFragment.isVisible()) {
                fragmentManager.beginTransaction().hide(passwordFragment).commit();
            }
        }
        // The title follows the mode, and the soft keyboard is hidden after every switch.
        setTitle(isNeedPwd ? "输入查询密码" : "薪资条日志");
        KeyboardUtils.hideSoftInput(this);
    }
}
