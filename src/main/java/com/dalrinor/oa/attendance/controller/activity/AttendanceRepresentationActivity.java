package com.dalrinor.oa.attendance.controller.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.attendance.controller.fragment.AttendanceRepresentationFragment;

/**
 * 考勤申诉：两页，"我的申诉"（我发起的考勤申诉）和"待我审批"（需要我审批的考勤申诉），
 * 每页是一个 AttendanceRepresentationFragment。
 */
public class AttendanceRepresentationActivity extends BaseActionBarActivity implements AttendanceRepresentationFragment.OnFragmentInteractionListener {
    private TextView tvMine;
    private TextView tvApproval;
    private AttendanceRepresentationFragment mineFragment;
    private AttendanceRepresentationFragment approvalFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_representation);
        new ActionMenuManager().setText("考勤申诉").setBackText("返回");
        tvMine = (TextView) findViewById(R.id.tv_representation_mine);
        tvApproval = (TextView) findViewById(R.id.tv_representation_approval);
        tvMine.setText("我的申诉");
        tvApproval.setText("待我审批");
        tvMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(false);
            }
        });
        tvApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(true);
            }
        });
        mineFragment = (AttendanceRepresentationFragment) getSupportFragmentManager().findFragmentByTag("mine");
        approvalFragment = (AttendanceRepresentationFragment) getSupportFragmentManager().findFragmentByTag("approval");
        showPage(false);
    }

    /**
     * @param isMyApproval true 显示待我审批，false 显示我的申诉
     */
    private void showPage(boolean isMyApproval) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isMyApproval) {
            if (approvalFragment == null) {
                approvalFragment = AttendanceRepresentationFragment.newInstance(true);
                transaction.add(R.id.fl_representation_content, approvalFragment, "approval");
            }
            hide(transaction, mineFragment);
            transaction.show(approvalFragment);
        } else {
            if (mineFragment == null) {
                mineFragment = AttendanceRepresentationFragment.newInstance(false);
                transaction.add(R.id.fl_representation_content, mineFragment, "mine");
            }
            hide(transaction, approvalFragment);
            transaction.show(mineFragment);
        }
        transaction.commit();
        tvMine.setTextColor(ContextCompat.getColor(this, isMyApproval ? R.color.text_gray : R.color.text_blue));
        tvApproval.setTextColor(ContextCompat.getColor(this, isMyApproval ? R.color.text_blue : R.color.text_gray));
    }

    private void hide(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
