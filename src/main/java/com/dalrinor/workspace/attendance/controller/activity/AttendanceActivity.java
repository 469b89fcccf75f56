/*
 * Hosts two attendance fragments in the R.id.fl_content container, switched by the title-bar tabs,
 * and shows a toast suggesting GPS be turned on when it is off. onCreate adds the attendance
 * fragment on a fresh start. After recreation it instead adopts the instances the fragment manager
 * restored, found by tag or by type, so switchFragment reuses them. switchFragment hides one
 * fragment and shows the other, adding it on first use, while currentFragment records the last one
 * requested. photoFile is static, so it outlives any single activity instance.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.attendance.controller.fragment.AttendanceFragment;
import com.dalrinor.workspace.attendance.controller.fragment.AttendanceOutWorkFragment;

import java.io.File;

/**
 * 考勤
 */

public class AttendanceActivity extends BaseActionBarActivity {

    public int selectedIndex = -1;

    AttendanceFragment attendanceFragment;
    AttendanceOutWorkFragment outWorkFragment;

    /**
     * Starts null, so the first switchFragment call always runs a transaction, whichever fragment
     * it targets.
     */
    private BaseFragment currentFragment;

    public static File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        initAction();

        attendanceFragment = new AttendanceFragment();
        outWorkFragment = new AttendanceOutWorkFragment();

        // Only on a fresh start: after recreation the fragment manager re-adds its fragments
        // itself, and adding here again would stack a second copy. The "attendance" tag is what
        // lets the restore branch find it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,attendanceFragment,"attendance").show(attendanceFragment).commit();
        } else {
            AttendanceFragment restored = (AttendanceFragment) getSupportFragmentManager().findFragmentByTag("attendance");
            if (restored != null) {
                attendanceFragment = restored;
            }
            // The out-work fragment comes back too once it had been shown; switchFragment must not
            // add a second one.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AttendanceOutWorkFragment) {
                    outWorkFragment = (AttendanceOutWorkFragment) fragment;
                }
            }
        }


        // Any exception from the service lookup or the provider query falls into the catch, which
        // shows the same advice as a disabled GPS provider.
        try {
            LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if(!gps){
                ToastUtils.showToast("GPS定位未开启，建议开启");
            }
        }catch (Exception e){
            ToastUtils.showToast("GPS定位未开启，建议开启");
        }

    }

    private void initAction() {
        TitleBar titleBar = new TitleBar();
        titleBar.showPersonManagerTabs(new FirstTabClickListener(this),new SecondTabClickListener(this));
        titleBar.showBackButton("返回");
    }

    /**
     * The caller must pass the visible fragment as f1, because it is hidden unconditionally. For
     * example, the first switch to the out-work fragment hides attendance, then adds and shows
     * out-work. A later switch back only hides and shows. Repeating a switch to the current
     * fragment does nothing.
     */
    public void switchFragment(BaseFragment f1, BaseFragment f2){
        if(currentFragment != f2){
            currentFragment = f2;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!f2.isAdded()) {
                transaction.hide(f1).add(R.id.fl_content, f2).show(f2).commit();
            } else {
                transaction.hide(f1).show(f2).commit();
            }
        }
    }

}
