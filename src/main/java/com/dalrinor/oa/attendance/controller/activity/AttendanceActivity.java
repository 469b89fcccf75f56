/*
 * Hosts the attendance and out-work fragments in one container and switches between them from the
 * action bar. It also collects photos taken for a check-in. A camera result is compressed,
 * recorded as a path plus its MD5 in two parallel lists, and pushed to the static listener. A
 * GpsDialog deletion removes the same index from both lists and pushes them again. Face capture
 * and face check results decide whether the screen closes, and creation warns when the GPS
 * provider is off.
 */
package com.dalrinor.oa.attendance.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.attendance.controller.fragment.AttendanceFragment;
import com.dalrinor.workspace.attendance.controller.fragment.AttendanceOutWorkFragment;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.gps.GpsDialog;
import com.dalrinor.view.toast.ToastView;

import java.io.File;
import java.util.ArrayList;

public class AttendanceActivity extends BaseActionBarActivity {
    private BaseFragment mContent;
    private AttendanceFragment attendanceFragment;//考勤
    private AttendanceOutWorkFragment attendanceOutWorkFragment;//外勤

    public static final int REQUEST_CAMERA = 200;//拍照
    public static final int FACE_RESULT = 201;//人脸录入
    public static final int FACE_YANZHENG_RESULT = 202;//人脸验证
    /**
     * Static, so the code that launches the camera can name the output file that onActivityResult
     * later reads.
     */
    public static File mTmpFile = null;

    /**
     * Index i of fileList and fileMD5List describes the same photo, and every add and remove
     * touches both lists.
     */
    private ArrayList<String> fileList = new ArrayList<>();//文件存储路径
    private ArrayList<String> fileMD5List = new ArrayList<>();//文件MD5存储List

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attendance);

        initAction();
        attendanceFragment = new AttendanceFragment();
        attendanceOutWorkFragment = new AttendanceOutWorkFragment();

        // On first creation both fragments are added and only the attendance one is shown.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, attendanceFragment).add(R.id.fl_content, attendanceOutWorkFragment)
                    .show(attendanceFragment).hide(attendanceOutWorkFragment).commit();
        } else {
            // After a restart the fragments come back on their own; take them instead of adding a
            // second pair.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AttendanceFragment) {
                    attendanceFragment = (AttendanceFragment) fragment;
                } else if (fragment instanceof AttendanceOutWorkFragment) {
                    attendanceOutWorkFragment = (AttendanceOutWorkFragment) fragment;
                }
            }
        }

        initData();
        // Any exception from the location lookup shows the same hint as a disabled provider.
        try {
            //GPS是否打开
            LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!enabled)
                ToastView.toast(this, "GPS定位未开启，建议开启", "");
        } catch (Exception e) {
            ToastView.toast(this, "GPS定位未开启，建议开启", "");
        }
    }

    private void initData() {
        GpsDialog.setOnPicsSelectListener(new GpsDialog.OnPicsDeleteListener() {
            @Override
            public void onRecieve(int position) {
                // Each list is bounds-checked on its own, so an out-of-range position leaves that
                // list unchanged. The lists are still sent afterwards.
                if (fileList.size() > position)
                    fileList.remove(position);
                if (fileMD5List.size() > position)
                    fileMD5List.remove(position);
                onPicsSelectListener1.onRecieve(fileList, fileMD5List);
            }
        });
    }

    private void initAction() {
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        // The first button shows the attendance fragment and the second shows the out-work
        // fragment.
        actionMenuManager.setRadioGroup(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchContent(attendanceOutWorkFragment, attendanceFragment);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchContent(attendanceFragment, attendanceOutWorkFragment);
            }
        }).setBackText("返回");
    }

    public void switchContent(BaseFragment from, BaseFragment to) {
        // mContent starts null, so the first switch always runs its transaction, even toward the
        // fragment already visible. After that, picking the current fragment again does nothing.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {    // 判断当前的fragment是否已被添加，如果没有，先添加
                // A target that was never added is added after hiding the source; otherwise it is
                // simply shown.
                transaction.hide(from).add(R.id.fl_content, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    public interface OnPicsSelectListener {
        public void onRecieve(ArrayList<String> fileList, ArrayList<String> fileMD5List);
    }

    /**
     * Static, so it outlives this activity and receives lists from any instance. It must be set
     * before a photo is taken or deleted.
     */
    public static OnPicsSelectListener onPicsSelectListener1;

    public static void setOnPicsSelectListener(OnPicsSelectListener onPicsSelectListener) {
        onPicsSelectListener1 = onPicsSelectListener;
    }

    public String getFileName(String pathandname) {
        String real = "";
        // Returns the text after the last slash of the trimmed path, so "a/b.jpg" gives "b.jpg". A
        // path with no slash comes back whole, and null or empty input gives "".
        if (pathandname != null && pathandname.length() > 0) {
            String tmp = pathandname.trim();
            int i = tmp.lastIndexOf("/");
            real = tmp.substring(i + 1);
        }
        return real;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result code is not checked; a photo counts only if the temp file exists. The
            // compressed copy, not the original, goes into the lists.
            case REQUEST_CAMERA:
                if (mTmpFile != null && mTmpFile.exists()) {
                    String resultData = mTmpFile.getAbsolutePath();
                    File saveTo = PictureUtil.compressFile(resultData);
                    getFileName(resultData);
                    fileList.add(saveTo.getAbsolutePath());
                    fileMD5List.add(Utils.fileToMD5(saveTo));
                    onPicsSelectListener1.onRecieve(fileList, fileMD5List);
                }
                break;
            case FACE_RESULT://人脸录入
                // For face capture, result code FACE_RESULT or FACE_YANZHENG_RESULT closes this
                // screen. REQUEST_CAMERA with data sets similarityResult to 100.
                if (resultCode == FACE_RESULT || resultCode == FACE_YANZHENG_RESULT) {
                    finish();
                } else if (resultCode == REQUEST_CAMERA) {
                    if (data != null) {
                        similarityResult = 100;
                    }
                }
                break;
            case FACE_YANZHENG_RESULT://人脸验证
                // For the face check, result code 301 or 302 closes this screen, and any other
                // code leaves it open.
                if (resultCode == 301 || resultCode == 302) {
                    finish();
                }
                break;
        }
    }

    /**
     * Stays -1 until a face capture returns REQUEST_CAMERA with data, which sets it to 100.
     */
    public int similarityResult = -1;

}
