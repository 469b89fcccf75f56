/*
 * Checks whether attendance location can work. onCreateView binds the layout's views, then
 * resetCheckState clears all rows and posts the first CheckStepRunnable, which walks step from 0
 * to 2 through scheduleNextCheck. The fields here are the state that the runnable and the click
 * listeners share: the bound views, step, and the three result values. submitCheck sends those
 * values with attendanceId when a run ends with some failure, and isLocationEnabled and
 * hasPermission are the tests used by the first two steps.
 */
package com.dalrinor.workspace.attendance.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ActivityUtils;
import com.dalrinor.workspace.attendance.model.request.AttendanceCheckRequest;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;

public class GPSCheckDialog extends com.flyco.dialog.widget.base.BaseDialog<GPSCheckDialog> {

    // current check step: 0 = phone location, 1 = app permission, 2 = map callback
    int step = 0;
    ProgressBar pbProcess;
    ImageView ivCheckComplete;
    RelativeLayout rlGpsCheck;
    TextView tvCheckState;
    RelativeLayout rlCheckHead;
    ImageView ivPhone;
    TextView tvPhoneState;
    ImageView ivPhoneRight;
    ImageView ivPhoneState;
    ImageView ivApp;
    TextView tvAppState;
    ImageView ivAppRight;
    ImageView ivAppState;
    ImageView ivBaidu;
    TextView tvBaiduState;
    ImageView ivBaiduRight;
    ImageView ivBaiduState;
    Button bt_retry;
    RelativeLayout rlPhone;
    RelativeLayout rlApp;
    RelativeLayout rlBaidu;
    TextView tvIsWifi;

    /**
     * Result flags: 1 means the check passed or has not failed yet, 0 means it failed;
     * resetCheckState sets both back to 1 and mapReturnData back to empty for every run.
     */
    int mobilePermission = 1;
    int appPermission = 1;
    String mapReturnData = "";
    /**
     * Kept alongside the base class's mContext; step 2 casts it to PunchActivity and
     * AppPermissionClickListener casts it to Activity.
     */
    Context context;
    private long attendanceId;
    private boolean wifiBound;//用来记录是否存在wifi绑定信息

    public GPSCheckDialog(Context context, long attendanceId, boolean wifiBound) {
        super(context);
        this.context = context;
        this.attendanceId = attendanceId;
        this.wifiBound = wifiBound;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new a.c.a.a.a_2());
        View inflate = View.inflate(mContext, R.layout.dialog_gps_check, null);
        // Binding has to come before resetCheckState, which writes to the views at once and would
        // otherwise hit null fields.
        ButterKnife.bind(this, inflate);
        resetCheckState();
        bt_retry.setOnClickListener(new RetryClickListener(this));
        // wifiBound only picks the text of tvIsWifi; it plays no part in the three checks.
        if (wifiBound) {
            tvIsWifi.setText("wifi绑定成功");
        } else {
            tvIsWifi.setText("wifi绑定失败");
        }
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Leaves step untouched: the first run relies on its initial 0, and RetryClickListener sets it
     * to 0 before calling this.
     */
    void resetCheckState() {
        tvCheckState.setText("正在检查手机定位权限...");
        tvPhoneState.setText("正在检测...");
        tvPhoneState.setTextColor(Color.parseColor("#1d1d25"));
        tvAppState.setText("等待检测...");
        tvAppState.setTextColor(Color.parseColor("#1d1d25"));
        tvBaiduState.setText("等待检测...");
        tvBaiduState.setTextColor(Color.parseColor("#1d1d25"));
        ivPhoneRight.setVisibility(View.INVISIBLE);
        ivPhoneState.setVisibility(View.INVISIBLE);
        bt_retry.setVisibility(View.INVISIBLE);
        tvCheckState.setVisibility(View.VISIBLE);
        pbProcess.setVisibility(View.VISIBLE);
        ivCheckComplete.setVisibility(View.INVISIBLE);
        ivPhoneState.setVisibility(View.INVISIBLE);
        ivAppState.setVisibility(View.INVISIBLE);
        ivBaiduState.setVisibility(View.INVISIBLE);
        ivPhoneRight.setVisibility(View.INVISIBLE);
        ivAppRight.setVisibility(View.INVISIBLE);
        ivBaiduRight.setVisibility(View.INVISIBLE);
        mobilePermission = 1;
        appPermission = 1;
        mapReturnData = "";
        scheduleNextCheck();
    }

    void scheduleNextCheck() {
        // Handler() binds to the calling thread's Looper, so this must be called on the UI thread
        // for the runnable to update views there; each call posts a new runnable with a 1000 ms
        // delay.
        new Handler().postDelayed(new CheckStepRunnable(this), 1000);
    }

    boolean hasPermission(String permission) {
        return ActivityUtils.hasPermissions(getContext(), new String[]{permission});
    }

    public boolean isLocationEnabled() {
        // From API 19 the location mode is read as one setting, and a missing setting counts as
        // disabled; before that, any non-empty allowed-providers list counts as enabled.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                return Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Called only from the final step and only when at least one check failed; the CheckCallback
     * handed to postCheck ignores the outcome.
     */
    void submitCheck(int mobilePermission, int appPermission, String mapReturnData) {
        AttendanceCheckRequest attendanceCheckRequest = new AttendanceCheckRequest();
        attendanceCheckRequest.setMobile_permission(mobilePermission);
        attendanceCheckRequest.setApp_permission(appPermission);
        attendanceCheckRequest.setMap_return_data(mapReturnData);
        attendanceCheckRequest.setAttendance_id(attendanceId);
        AttendanceCountManager.getInstance().getDataManager().postCheck(attendanceCheckRequest, new CheckCallback(this));
    }
}
