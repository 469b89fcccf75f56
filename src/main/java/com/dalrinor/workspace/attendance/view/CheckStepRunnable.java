/*
 * Drives the three-stage location check as a chain of delayed runnables. Each run reads
 * GPSCheckDialog.step, tests one condition and paints that row's result. It then marks the next
 * row as checking, increments step and asks the dialog to post a fresh instance one second later.
 * A failed check records its outcome in mobilePermission, appPermission or mapReturnData, and the
 * first two also make their row open the matching settings screen. The third stage ends the chain
 * by showing the retry button and reports the results when anything failed.
 */
package com.dalrinor.workspace.attendance.view;

import android.Manifest;
import android.graphics.Color;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.workspace.attendance.controller.activity.PunchActivity;

/**
 * Runs one step of the location check and schedules the next one.
 */
class CheckStepRunnable implements Runnable {
    /**
     * Shared dialog whose views, step counter and result fields every stage reads and writes; an
     * instance looks at step only when it runs, not when it is built.
     */
    final GPSCheckDialog dialog;

    CheckStepRunnable(GPSCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.step == 0) {
            if (dialog.isLocationEnabled()) {
                dialog.tvPhoneState.setText("正常");
                dialog.tvPhoneState.setTextColor(Color.parseColor("#69d51d"));
                dialog.ivPhoneRight.setVisibility(View.INVISIBLE);
                dialog.ivPhoneState.setVisibility(View.VISIBLE);
                dialog.ivPhoneState.setImageResource(R.mipmap.testing_right);
                // Passing clears any listener that a failed earlier run left on rlPhone, so the
                // row stops opening the settings screen.
                dialog.rlPhone.setOnClickListener(null);
            } else {
                // A 0 here survives to step 2, where it alone is enough to trigger submitCheck.
                dialog.mobilePermission = 0;
                dialog.tvPhoneState.setText("未开启定位权限");
                dialog.tvPhoneState.setTextColor(Color.parseColor("#FF5656"));
                dialog.ivPhoneRight.setVisibility(View.VISIBLE);
                dialog.ivPhoneState.setVisibility(View.VISIBLE);
                dialog.ivPhoneState.setImageResource(R.mipmap.testing_wrong);
                dialog.rlPhone.setOnClickListener(new LocationSettingsClickListener(this));
            }
            dialog.tvAppState.setText("正在检测...");
            dialog.tvAppState.setTextColor(Color.parseColor("#1d1d25"));
            dialog.tvCheckState.setText("正在检查应用定位权限...");
            // Incrementing before scheduling means the next posted instance, about one second
            // later, takes the step 1 branch.
            dialog.step++;
            dialog.scheduleNextCheck();
        } else if (dialog.step == 1) {
            // Either fine or coarse location counts as a pass.
            if (dialog.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || dialog.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                dialog.tvAppState.setText("正常");
                dialog.tvAppState.setTextColor(Color.parseColor("#69d51d"));
                dialog.ivAppRight.setVisibility(View.INVISIBLE);
                dialog.ivAppState.setVisibility(View.VISIBLE);
                dialog.ivAppState.setImageResource(R.mipmap.testing_right);
                dialog.rlApp.setOnClickListener(null);
            } else {
                dialog.appPermission = 0;
                dialog.tvAppState.setText("未开启定位权限");
                dialog.tvAppState.setTextColor(Color.parseColor("#FF5656"));
                dialog.ivAppRight.setVisibility(View.VISIBLE);
                dialog.ivAppState.setVisibility(View.VISIBLE);
                dialog.ivAppState.setImageResource(R.mipmap.testing_wrong);
                dialog.rlApp.setOnClickListener(new AppPermissionClickListener(this));
            }
            dialog.tvBaiduState.setText("正在检测...");
            dialog.tvBaiduState.setTextColor(Color.parseColor("#1d1d25"));
            dialog.tvCheckState.setText("正在检查百度地图回调...");
            dialog.step++;
            dialog.scheduleNextCheck();
        } else if (dialog.step == 2) {
            // Requires the dialog's context to be a PunchActivity with a non-null locationError;
            // an empty string means no error, and any other text is treated as the failure message
            // and shown as-is in the row.
            if (((PunchActivity) dialog.context).locationError.equals("")) {
                dialog.tvBaiduState.setText("正常");
                dialog.tvBaiduState.setTextColor(Color.parseColor("#69d51d"));
                dialog.ivBaiduRight.setVisibility(View.INVISIBLE);
                dialog.ivBaiduState.setVisibility(View.VISIBLE);
                dialog.ivBaiduState.setImageResource(R.mipmap.testing_right);
            } else {
                dialog.mapReturnData = (((PunchActivity) dialog.context).locationError);
                dialog.tvBaiduState.setText(((PunchActivity) dialog.context).locationError);
                dialog.tvBaiduState.setTextColor(Color.parseColor("#FF5656"));
                dialog.ivBaiduRight.setVisibility(View.VISIBLE);
                dialog.ivBaiduState.setVisibility(View.VISIBLE);
                dialog.ivBaiduState.setImageResource(R.mipmap.testing_wrong);
            }
            // This branch has no scheduleNextCheck call, so the chain stops here and only the
            // retry button can start a new run.
            dialog.bt_retry.setVisibility(View.VISIBLE);
            dialog.tvCheckState.setVisibility(View.INVISIBLE);
            dialog.pbProcess.setVisibility(View.INVISIBLE);
            dialog.ivCheckComplete.setVisibility(View.VISIBLE);
            // report only when some check failed
            if (dialog.mobilePermission == 0 || dialog.appPermission == 0 || !dialog.mapReturnData.equals("")) {
                dialog.submitCheck(dialog.mobilePermission, dialog.appPermission, dialog.mapReturnData);
            }
        }
    }
}
