/*
 * Runs the attendance clock-in screen. When the view is created it registers for events, builds
 * the header (avatar, name, date, out-of-office button and a one-time tip dialog) and may start
 * face-photo enrolment. It then requests the user's attendance rule. The response decides whether
 * the list gets a single-level adapter, a multi-level adapter or the error panel, and it may start
 * face recognition once. Face results arrive through onSuccess and onFail, a punch-in event
 * reloads the rule, and both registrations are undone in onDestroy.
 */
package com.dalrinor.oa.attendance.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.facedetect.controller.activity.AddFacePhotoActivity;
import com.dalrinor.general.GeneralManager;
import com.dalrinor.oa.Approval.controller.activity.ShenPiAllTypeActivity;
import com.dalrinor.oa.attendance.AttendanceManager;
import com.dalrinor.oa.attendance.controller.activity.FaceForAttendanceActivity;
import com.dalrinor.oa.attendance.adapter.SignInAdapter;
import com.dalrinor.oa.attendance.controller.adapter.SignInSimpleAdapter;
import com.dalrinor.oa.attendance.controller.interfaces.OnFaceResultInterface;
import com.dalrinor.oa.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.workspace.attendance.model.response.PunchInResponseModel;
import com.dalrinor.oa.attendance.utils.AttendanceUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.Utils;

import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//考勤打卡
public class AttendanceFragment extends BaseFragment implements OnFaceResultInterface {
    private View view;
    private ListView listView;
    private RelativeLayout rl_sign_empty;
    private TextView tv_error_content;
    private SignInSimpleAdapter signInSimpleAdapter;
    private SignInAdapter signInAdapter;
    /**
     * Assigned on every rule response. Both adapters are built around this object, so onSuccess
     * writes the similarity score here before it notifies them.
     */
    private AttendanceUserRuleResponseModel attendanceUserRuleResponse;//获取打卡规则的bean
    /**
     * Becomes true the first time face recognition is started and is never reset, so reloading
     * after a punch-in does not start recognition again in the same fragment instance.
     */
    private boolean hasFaceUpload=false;
    private TextView tv_attendance_waiqin;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_sign_in, container, false);
        // Both registrations are paired with the unregister calls in onDestroy, not onDestroyView,
        // so they last for the fragment's whole lifetime.
        EventBus.getDefault().register(this);//注册
        AttendanceManager.getInstance().register(this);
        // Must run before initData, because the rule callbacks use listView, rl_sign_empty,
        // tv_error_content and tv_attendance_waiqin, which are only assigned in initView.
        initView();

        // Enrolment uses request code 201. The rule is still loaded straight afterwards, and
        // initData skips face recognition while this check still returns true.
        if(isNeedUploadFacePhoto()){
            AddFacePhotoActivity.doStartActivityForResult(context, 201, 1);
        }
        initData();
        return view;
    }

    /**
     * True only when the user config requires face recognition and no face id is stored. For
     * example, a required check with an empty or null face id returns true.
     */
    public boolean isNeedUploadFacePhoto(){
        boolean isNeedFaceRec = GeneralManager.getInstance().getUserConfigDataManager().isNeedFaceRec();
        String faceId=GeneralManager.getInstance().getUserConfigDataManager().getFaceId();
        return isNeedFaceRec && TextUtils.isEmpty(faceId);
    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }
    private void initData() {
        ((BaseActionBarActivity) getActivity()).showProgressDialog();
        AttendanceManager.getInstance().getDataManager().UserRule(new HttpInterface<HttpResponse<AttendanceUserRuleResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<AttendanceUserRuleResponseModel> data) {
                // Skips all UI work if the fragment was detached before the response arrived.
                if (getActivity() != null) {
                    ((BaseActionBarActivity) getActivity()).dismissDialog();
                    attendanceUserRuleResponse = data.getData();
                    // Recognition starts only when the user already has a face id, the rule's
                    // face_recognition flag equals 1 and it has not been started yet. It uses
                    // request code 202 and passes the stored face id and the rule's recognition
                    // rate.
                    if (!isNeedUploadFacePhoto() && attendanceUserRuleResponse != null && attendanceUserRuleResponse.getFace_recognition() == 1&&!hasFaceUpload) {
                        hasFaceUpload=true;
                        FaceForAttendanceActivity.doStartActivityForResult(context, 202, 1, GeneralManager.getInstance().getUserConfigDataManager().getFaceId(), attendanceUserRuleResponse.getFace_recognition_rate(), "人脸识别");

                    }
                    // A non-zero response code shows the server message in the empty panel. Its
                    // overtime link opens the approval type screen with choicetype 5, like the
                    // out-of-office button.
                    if (data.getCode() != 0) {
                        listView.setVisibility(View.GONE);
                        rl_sign_empty.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.tv_sign_jiaban).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShenPiAllTypeActivity.class);
                                intent.putExtra("choicetype", 5);
                                startActivity(intent);
                            }
                        });
                        tv_error_content.setText(data.getMsg());
                    } else if(attendanceUserRuleResponse!=null&&attendanceUserRuleResponse.getAttendanceLevel()!=null) {
                        // One level uses the simple adapter and more than one uses the full
                        // adapter. An empty level list sets neither, so the list keeps its earlier
                        // adapter.
                        if (attendanceUserRuleResponse.getAttendanceLevel().size() == 1) {
                            signInSimpleAdapter = new SignInSimpleAdapter(getActivity(), attendanceUserRuleResponse);
                            listView.setAdapter(signInSimpleAdapter);
                        } else if (attendanceUserRuleResponse.getAttendanceLevel().size() > 1) {
                            signInAdapter = new SignInAdapter(getActivity(), attendanceUserRuleResponse);
                            listView.setAdapter(signInAdapter);
                        }
                    }else{
                        listView.setVisibility(View.GONE);
                        rl_sign_empty.setVisibility(View.VISIBLE);

                        tv_error_content.setText(data.getMsg());
                        tv_attendance_waiqin.setEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // A network failure shows the error text but leaves the out-of-office button
                // enabled.
                if (getActivity() != null) {
                    rl_sign_empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    tv_error_content.setText(error);
                    ((BaseActionBarActivity) getActivity()).dismissDialog();
                }

            }
        });
    }

    private void initView() {
        // The tip is shown only while the key is absent. Storing false right after showing it
        // makes every later visit skip the dialog.
        if (DalrinorApplication.appStorage.get("isFirstAttendance", Boolean.class)==null) {
            final NormalDialog dialog = Utils.dialog(getActivity(), "打卡时请打开WiFi和蓝牙，精准度大大高于2G/3G/4G网络；\n" +
                    "考勤作弊识别的功能，后台会生成日志供管理员参考。");
            dialog.btnNum(1);
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                }
            });
            dialog.show();
            DalrinorApplication.appStorage.put("isFirstAttendance", false);
        }

        RoundImageView circle_image_head = (RoundImageView) view.findViewById(com.dalrinor.R.id.circle_image_head);
        // Long.parseLong throws NumberFormatException if the stored user id is not numeric.
        AttendanceUtils.displayHeadImage(circle_image_head, Long.parseLong(AttendanceUtils.getUserId()));
        final TextView tv_username = (TextView) view.findViewById(com.dalrinor.R.id.tv_username);
        tv_attendance_waiqin = (TextView) view.findViewById(com.dalrinor.R.id.tv_attendance_waiqin);
        AttendanceUtils.getMember(Long.parseLong(AttendanceUtils.getUserId()), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo dbMember) {
                // A missing member record leaves the username empty.
                if (dbMember == null) {
                    return;
                }
                tv_username.setText(dbMember.getUsername());
            }
        });
        tv_attendance_waiqin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getActivity(),ShenPiAllTypeActivity.class);
                intent.putExtra("choicetype", 5);
                startActivity(intent);
            }
        });
        TextView tv_date = (TextView) view.findViewById(com.dalrinor.R.id.tv_date);
        tv_date.setText(Utils.getDateWithWeek(new Date().getTime()));
        rl_sign_empty = (RelativeLayout) view.findViewById(com.dalrinor.R.id.rl_sign_empty);
        tv_error_content = (TextView) view.findViewById(R.id.tv_error_content);
        listView = (ListView) view.findViewById(com.dalrinor.R.id.lv_sign_in_list);
    }

    /**
     * Each punch-in event with this tag reloads the whole rule and rebuilds the adapter.
     */
    @Subscriber(tag = "oa.attendance.punsh.in")
    private void updateContent(PunchInResponseModel data) {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册
        AttendanceManager.getInstance().unregister(this);
    }

    @Override
    public void onSuccess(int similarityResult) {
        if (attendanceUserRuleResponse != null) {
            attendanceUserRuleResponse.setSimilarityResult(similarityResult);
        }
        if (signInAdapter != null) {
            signInAdapter.notifyDataSetChanged();
        }
        if (signInSimpleAdapter != null) {
            signInSimpleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed face check closes the hosting activity, which leaves the clock-in screen.
     */
    @Override
    public void onFail() {
        ((Activity)context).finish();
    }
}
