/*
 * Shows the signed-in user's attendance home screen: a header with avatar, name and today's date
 * above a list of attendance rules fetched from the server, or an error panel with a link to the
 * approval screen when the rule request fails or returns no data. onCreate registers with
 * EventBus, builds the views, then loads data. A punch-in event reruns initData to refresh the
 * list. Camera results are compressed and appended to fileList, with their MD5 at the same index
 * in fileMD5List, and both lists are pushed to the static onPicsSelectListener1; deletions
 * reported by GpsDialog remove that index from both lists.
 */
package com.dalrinor.oa.attendance.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.oa.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.common.http.response.attendance.PunchInResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.oa.Approval.activity.ShenPiAllTypeActivity;
import com.dalrinor.oa.attendance.adapter.SignInAdapter;
import com.dalrinor.oa.attendance.adapter.SignInSimpleAdapter;
import com.dalrinor.oa.manager.AttendanceManager;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.gps.GpsDialog;
import com.dalrinor.view.toast.ToastView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 考勤首页
 */
public class AttendanceActivity extends BaseActionBarActivity {
    /**
     * Compressed photo paths; index i pairs with index i in fileMD5List, so every add or remove
     * touches both lists together.
     */
    private ArrayList<String> fileList = new ArrayList<>();
    private ArrayList<String> fileMD5List = new ArrayList<>();
    private TextView tv_attendance_waiqin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Lets updateContent receive punch-in events; undone in onDestroy.
        EventBus.getDefault().register(this);
        initAction();
        // initView must run before initData, because the request callbacks use listView,
        // rl_sign_empty and tv_error_content.
        initView();
        initData();
        //如果GPS定位未开启则提示
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only a hint: the screen still loads when GPS is off.
        boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsProviderEnabled) {
            ToastView.toast(this, "GPS定位未开启，建议开启", "");
        }

    }


    private void initData() {
        showProgressDialog();


        AttendanceManager.UserRule(new HttpInterface<HttpResponse<AttendanceUserRuleResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<AttendanceUserRuleResponseModel
                    > data) {
                // A non-zero code means no usable rule: the list is hidden and the error panel
                // offers a link to approval type 5.
                if (data.getCode() != 0) {
                    listView.setVisibility(View.GONE);
                    rl_sign_empty.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_sign_jiaban).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // 审批
                            Intent intent1 = new Intent(AttendanceActivity.this, ShenPiAllTypeActivity.class);
                            intent1.putExtra("choicetype", 5);
                            startActivity(intent1);

                        }
                    });
                    tv_error_content.setText(data.getMsg());
                } else {
                    if (data.getData() != null) {
                        listView.setVisibility(View.VISIBLE);
                        rl_sign_empty.setVisibility(View.GONE);
                        // One attendance level uses the simple adapter and several use the full
                        // one; with zero levels no adapter is set.
                        if (data.getData().getAttendanceLevel().size() == 1) {
                            signInSimpleAdapter = new SignInSimpleAdapter(AttendanceActivity.this, data.getData());
                            listView.setAdapter(signInSimpleAdapter);
                        } else if (data.getData().getAttendanceLevel().size() > 1) {
                            signInAdapter = new SignInAdapter(AttendanceActivity.this, data.getData());
                            listView.setAdapter(signInAdapter);
                        }
                    } else {
                        listView.setVisibility(View.GONE);
                        rl_sign_empty.setVisibility(View.VISIBLE);
                        tv_error_content.setText(data.getMsg());
                        // With no rule data the outing button is disabled as well.
                        tv_attendance_waiqin.setEnabled(false);
                    }
                }
                // The progress dialog closes on every success path as well as in onFail.
                dismissDialog();
            }

            @Override
            public void onFail(String error) {
                rl_sign_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                tv_error_content.setText(error);
                dismissDialog();
            }
        });

        // GpsDialog reports the index of a deleted picture. The size checks keep an out-of-range
        // index from throwing: pos 2 with two files leaves both lists unchanged, but the listener
        // is still notified.
        GpsDialog.setOnPicsSelectListener(new GpsDialog.OnPicsDeleteListener() {
            @Override
            public void onRecieve(int pos) {
                if (fileList.size() > pos)
                    fileList.remove(pos);
                if (fileMD5List.size() > pos)
                    fileMD5List.remove(pos);
                onPicsSelectListener1.onRecieve(fileList, fileMD5List);
            }
        });
    }

    private void initAction() {
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("考勤").setBackText("返回");
    }

    private SignInAdapter signInAdapter;
    private SignInSimpleAdapter signInSimpleAdapter;
    private ListView listView;
    private TextView tv_error_content;
    private RelativeLayout rl_sign_empty;

    private void initView() {
        View circle_image_head = findViewById(R.id.circle_image_head);
        UserInfoManager.getInstance().displayFaceImage(circle_image_head, Utils.getUserId());


        DBMember dbMember = DBMemberModel.getInstance().getInfo(Utils.getUserId());
        TextView tv_username = (TextView) findViewById(R.id.tv_username);
        tv_attendance_waiqin = (TextView) findViewById(R.id.tv_attendance_waiqin);
        tv_attendance_waiqin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(AttendanceActivity.this, ShenPiAllTypeActivity.class);
                intent1.putExtra("choicetype", 5);
                startActivity(intent1);
            }
        });
        if (dbMember != null)
            tv_username.setText(dbMember.getUsername());


        TextView tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date.setText(Utils.getDateWithWeek(new Date().getTime()));


        rl_sign_empty = ((RelativeLayout) findViewById(R.id.rl_sign_empty));
        tv_error_content = (TextView) findViewById(R.id.tv_error_content);

        listView = ((ListView) findViewById(R.id.lv_sign_in_list));
    }

    /**
     * The tag must match the publisher's string exactly; the payload is ignored and the rules are
     * simply fetched again.
     */
    @Subscriber(tag = "oa.attendance.punsh.in")
    private void updateContent(PunchInResponseModel data) {
        initData();
    }

    // 获取文件名
    public String getFileName(String pathUrl) {
        // Returns the text after the last "/" or, when there is none, the whole trimmed string,
        // since lastIndexOf gives -1 and start 0. Example: " /a/b.jpg " trims to "/a/b.jpg", index
        // 2, result "b.jpg". Null or empty input returns "".
        String fileName = "";
        if (pathUrl != null && pathUrl.length() > 0) {
            pathUrl = pathUrl.trim();
            int index = pathUrl.lastIndexOf("/");
            int start = index + 1;
            fileName = pathUrl.substring(start);
        }
        return fileName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CAMERA is handled, and success is judged by whether mTmpFile exists rather
        // than by resultCode.
        switch (requestCode) {
            case REQUEST_CAMERA: {
                // mTmpFile is static and must be set by whoever launched the camera before this
                // result arrives.
                if (mTmpFile.exists()) {                    //照相成功
                    String filePath = mTmpFile.getAbsolutePath();
                    File dataFile;

                    //压缩图片
                    dataFile = PictureUtil.compressFile(filePath);
                    getFileName(filePath);
                    // The compressed file's path is stored, not the original capture.
                    fileList.add(dataFile.getAbsolutePath());
                    String address = Utils.fileToMD5(dataFile);
                    fileMD5List.add(address);
                    onPicsSelectListener1.onRecieve(fileList, fileMD5List);
                }
                break;
            }
        }
    }


    /**
     * Receives the complete current path and MD5 lists after each add or delete.
     */
    public interface OnPicsSelectListener {
        void onRecieve(ArrayList<String> path, ArrayList<String> md5);
    }

    /**
     * Static, so one listener serves every instance; each call to setOnPicsSelectListener replaces
     * the previous one.
     */
    public static OnPicsSelectListener onPicsSelectListener1;

    public static void setOnPicsSelectListener(OnPicsSelectListener onPicsSelectListener) {
        onPicsSelectListener1 = onPicsSelectListener;
    }

    public static final int REQUEST_CAMERA = 200;
    public static File mTmpFile = null;
}
