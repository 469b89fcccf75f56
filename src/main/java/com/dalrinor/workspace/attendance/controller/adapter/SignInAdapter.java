/*
 * Fills a list with one row per attendance level of the user's rule, each row having a sign-in
 * half and a sign-out half. getView reads the level at its position and compares the time of
 * binding with each half's start and end handle times and its recorded handle time. From that it
 * picks the icons, shows either a punch button or a status text, and sets that text and its colour
 * through AttendanceStatus. A punch button's click listener writes a message into the shared
 * content field and then calls showDialog, which takes coordinates, distance and similarity from
 * the same data model and opens a GpsDialog.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.dalrinor.R;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.gps.GpsDialog;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceActivity;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatus;
import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.workspace.attendance.utils.AttendanceUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Holds the model it was given and reads it on every bind; showDialog can also write the
 * similarity result back into it, so the caller's model sees that change.
 */
public class SignInAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and, in showDialog, as the activity whose selectedIndex is read.
     */
    private Context context;

    private AttendanceUserRuleResponseModel data;

    /**
     * These codes are compared sometimes against a half's status and sometimes against its
     * status_type, depending on the branch.
     */
    private final int STATUS_UNDO = 0;
    private final int STATUS_NORMAL = 1;
    private final int STATUS_ABNORMAL = 2;
    private final int STATUS_APPEALING = 3;

    /**
     * Checked by equality in the after-window branches and through AttendanceUtils.isContainStatus
     * inside the window.
     */
    private final int NEGLECT_STATUS = 4;
    private final int NEGLECT_STATUS_HALF = 8;
    /**
     * Shared by every row's listeners: each click overwrites it just before passing it to
     * showDialog, so it only ever holds the message of the latest click.
     */
    private String content;

    public SignInAdapter(Context context, AttendanceUserRuleResponseModel data) {

        this.context = context;
        this.data = data;

    }

    @Override
    public int getCount() {
        // One row per attendance level, so the list length follows the size of getAttendanceLevel.
        return data.getAttendanceLevel().size();

    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed; getView reads each row straight from data by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // A new row view is inflated only when the list has none to recycle; otherwise the holder
        // stored in its tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_oa_work_sign_in, null);

            viewHolder.iv_attendance_mark = (ImageView) convertView.findViewById(R.id.iv_attendance_mark);
            viewHolder.tv_attendance_mark_name = (TextView) convertView.findViewById(R.id.tv_attendance_mark_name);

            viewHolder.iv_attendance_punsh_in = (ImageView) convertView.findViewById(R.id.iv_attendance_punsh_in);
            viewHolder.iv_attendance_punsh_out = (ImageView) convertView.findViewById(R.id.iv_attendance_punsh_out);

            viewHolder.tv_attendance_punsh_in_handle_time = (TextView) convertView.findViewById(R.id.tv_attendance_punsh_in_handle_time);
            viewHolder.tv_attendance_punsh_out_handle_time = (TextView) convertView.findViewById(R.id.tv_attendance_punsh_out_handle_time);
            viewHolder.tv_attendance_punsh_in_time = (TextView) convertView.findViewById(R.id.tv_attendance_punsh_in_time);
            viewHolder.tv_attendance_punsh_in_status = (TextView) convertView.findViewById(R.id.tv_attendance_punsh_in_status);

            viewHolder.tv_attendance_punsh_out_time = (TextView) convertView.findViewById(R.id.tv_attendance_punsh_out_time);
            viewHolder.tv_attendance_punsh_out_status = (TextView) convertView.findViewById(R.id.tv_attendance_punsh_out_status);

            viewHolder.bt_attendance_punsh_in = (Button) convertView.findViewById(R.id.bt_attendance_punsh_in);
            viewHolder.bt_attendance_punsh_out = (Button) convertView.findViewById(R.id.bt_attendance_punsh_out);

            // Storing the holder in the tag is what lets the else branch recover the cached views
            // of a recycled row.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (SignInAdapter.ViewHolder) convertView.getTag();
        }

        // Every view touched below is set again on each bind, because a recycled row still carries
        // the state of the row it last showed.
        viewHolder.tv_attendance_mark_name.setText(data.getAttendanceLevel().get(position).getLevel_name());

        // This time is taken when the row is bound and drives the window checks below. The click
        // listeners read the time of the click for the late or early text.
        final Long nowTime = new Date().getTime();

        // The hour of each half's normal time, in the device's default time zone, decides between
        // the day and night icons. For example, a normal time at 17:30 gives hour 17 and a day
        // icon, while 18:00 gives 18 and a night icon.
        Calendar ca = new GregorianCalendar();
        ca.setTime(new Date(data.getAttendanceLevel().get(position).getIn().getNormal_time()));
        final int punshInHours = ca.get(GregorianCalendar.HOUR_OF_DAY);

        ca.setTime(new Date(data.getAttendanceLevel().get(position).getOut().getNormal_time()));
        final int punshOutHours = ca.get(GregorianCalendar.HOUR_OF_DAY);

        // Declared final so the anonymous click listeners below can capture it along with isPhoto.
        final AttendanceUserRuleResponseModel.AttendanceLevel attendanceLevel = data.getAttendanceLevel().get(position);

        final int isPhoto = data.getIs_photo();

        //打卡时间
        viewHolder.tv_attendance_punsh_in_time.setText(Utils.getTime(attendanceLevel.getIn().getNormal_time()));
        // The scheduled times are shown whatever state the halves are in.
        viewHolder.tv_attendance_punsh_out_time.setText(Utils.getTime(attendanceLevel.getOut().getNormal_time()));


        // A handle time of 0 means the sign-in has not been recorded. Only then are the three
        // window cases tested; a binding time exactly equal to the start or the end handle time
        // passes none of them.
        if (attendanceLevel.getIn().getHandle_time() == 0) {//未打卡

            //在处理时间里面
            if (nowTime > attendanceLevel.getIn().getStart_handle_time() && nowTime < attendanceLevel.getIn().getEnd_handle_time()) {

                // Inside the window with status_type 0, the button is offered with the highlighted
                // mark and the _1 icon variants.
                if (attendanceLevel.getIn().getStatus_type() == STATUS_UNDO) {

                    viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_3);

                    // The same under-18 rule picks the icon in every branch; only the drawable
                    // pair differs.
                    if (punshInHours < 18) {
                        viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.day_1);
                    } else {
                        viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.night_1);
                    }

                    viewHolder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_in.setVisibility(View.VISIBLE);
                    viewHolder.tv_attendance_punsh_in_status.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_in.setText("签到");

                    // The listener is replaced on each bind, so a recycled button never keeps the
                    // previous row's level.
                    viewHolder.bt_attendance_punsh_in.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The message is judged at click time, not bind time. A click before
                            // normal_time gives the normal message, and a click at or after it
                            // gives the late message.
                            if (new Date().getTime() < attendanceLevel.getIn().getNormal_time()) {

                                content = "打卡时间正常";
                            } else {
                                content = "打卡时间异常-<font color=\"#ff3366\">迟到</font>";

                            }
                            // showDialog is called only when isFastClick returns false, so rapid
                            // repeated taps do not open several dialogs.
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                // The half's start handle time is passed as the date, together
                                // with the level name, attendance id and type, so the dialog knows
                                // which punch it records.
                                showDialog(isPhoto, attendanceLevel.getIn().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getIn().getAttendance_id(), attendanceLevel.getIn().getType(), content);

                            }

                        }
                    });
                } else if (attendanceLevel.getIn().getStatus() == STATUS_NORMAL) {//打开显示图片正常背景


                    // With status 1 inside the window, no button is shown; only the status text,
                    // which is set after these branches.
                    viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_2);

                    if (punshInHours < 18) {
                        viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.day);
                    } else {
                        viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.night);
                    }

                    viewHolder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_in.setVisibility(View.GONE);
                    viewHolder.tv_attendance_punsh_in_status.setVisibility(View.VISIBLE);

                } else if (attendanceLevel.getIn().getStatus() == STATUS_ABNORMAL && (AttendanceUtils.isContainStatus(attendanceLevel.getIn().getStatus_type(), NEGLECT_STATUS) || AttendanceUtils.isContainStatus(attendanceLevel.getIn().getStatus_type(), NEGLECT_STATUS_HALF) || AttendanceUtils.isContainStatus(attendanceLevel.getIn().getStatus_type(), 1))) {//默认签到按钮


                    // This case covers status 2 whose status_type contains 4, 8 or 1, as
                    // isContainStatus judges it. It still offers the sign-in button, so a late or
                    // absent half can be punched while the window is open.
                    viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_3);

                    if (punshInHours < 18) {
                        viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.day_1);
                    } else {
                        viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.night_1);
                    }

                    viewHolder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_in.setVisibility(View.VISIBLE);
                    viewHolder.tv_attendance_punsh_in_status.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_in.setText("签到");

                    viewHolder.bt_attendance_punsh_in.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Here the message depends only on the stored status_type. An exact 1
                            // gives the late text; any other value reaching this branch, such as 4
                            // or 8, gives the absent text.
                            if (attendanceLevel.getIn().getStatus_type() == 1) {//迟到

                                content = "打卡时间异常-<font color=\"#fcb364\">迟到</font>";
                            } else {
                                content = "打卡时间异常-<font color=\"#ff3366\">旷工</font>";
                            }

                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                showDialog(isPhoto, attendanceLevel.getIn().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getIn().getAttendance_id(), attendanceLevel.getIn().getType(), content);
                            }

                        }
                    });

                } else {//打开显示图片正常背景

                    // Any other state inside the window is shown as settled: no button, only the
                    // status text.
                    viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_2);

                    if (punshInHours < 18) {
                        viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.day);
                    } else {
                        viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.night);
                    }

                    viewHolder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_in.setVisibility(View.GONE);
                    viewHolder.tv_attendance_punsh_in_status.setVisibility(View.VISIBLE);

                }

                //在处理时间之前
            } else if (nowTime < attendanceLevel.getIn().getStart_handle_time()) {


                // Before the window opens, status_type 0 shows the not-started text and hides both
                // the button and the status. Any other status_type shows the status text instead.
                if (attendanceLevel.getIn().getStatus_type() == STATUS_UNDO) {//未开始
                    viewHolder.tv_attendance_punsh_in_handle_time.setVisibility(View.VISIBLE);
                    viewHolder.bt_attendance_punsh_in.setVisibility(View.GONE);
                    viewHolder.tv_attendance_punsh_in_status.setVisibility(View.GONE);
                    viewHolder.tv_attendance_punsh_in_handle_time.setText("未开始");
                } else {//是否显示状态


                    viewHolder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_in.setVisibility(View.GONE);
                    viewHolder.tv_attendance_punsh_in_status.setVisibility(View.VISIBLE);

                }

                // Whatever the status_type, the unhighlighted mark and plain icon are used before
                // the window opens.
                viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_2);
                if (punshInHours < 18) {
                    viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.day);
                } else {
                    viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.night);
                }

            } else if (nowTime > attendanceLevel.getIn().getEnd_handle_time()) {//在处理时间之后未签到


                // After the window closes without a punch, the not-signed-in text is shown only
                // when status_type equals 4 or 8 exactly. Combined values that merely contain
                // those codes keep it hidden.
                if (attendanceLevel.getIn().getStatus_type() == NEGLECT_STATUS || attendanceLevel.getIn().getStatus_type() == NEGLECT_STATUS_HALF) {//旷工时显示未签到

                    viewHolder.tv_attendance_punsh_in_handle_time.setVisibility(View.VISIBLE);
                } else {

                    viewHolder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                }


                // The text is set even when the view is hidden, so it is ready if a later bind
                // makes it visible.
                viewHolder.tv_attendance_punsh_in_handle_time.setText("未签到");
                viewHolder.bt_attendance_punsh_in.setVisibility(View.GONE);
                viewHolder.tv_attendance_punsh_in_status.setVisibility(View.VISIBLE);

                viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_2);
                if (punshInHours < 18) {
                    viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.day);
                } else {
                    viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.night);
                }

            }

        } else {

            // A recorded sign-in always shows the plain icon and hides the button, whatever the
            // window.
            viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_2);

            if (punshInHours < 18) {
                viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.day);
            } else {
                viewHolder.iv_attendance_punsh_in.setImageResource(R.drawable.night);
            }


            viewHolder.tv_attendance_punsh_in_handle_time.setVisibility(View.VISIBLE);
            viewHolder.bt_attendance_punsh_in.setVisibility(View.GONE);
            viewHolder.tv_attendance_punsh_in_status.setVisibility(View.VISIBLE);


            // Shows the recorded handle time formatted by Utils.getTime, followed by the signed-in
            // text.
            viewHolder.tv_attendance_punsh_in_handle_time.setText(Utils.getTime(attendanceLevel.getIn().getHandle_time()) + " " + "已签到"); //已打卡


        }

        // The day flag is fixed at 1, so every lookup key below begins with "1-".
        int isToday = 1;

        // The key joins day flag, status, status_type and type with dashes. For example, status 2,
        // status_type 1 and type 1 give "1-2-1-1", which AttendanceStatus.statusOf maps to a name
        // and colour.
        String str = isToday + "-" + attendanceLevel.getIn().getStatus() + "-" + attendanceLevel.getIn().getStatus_type() + "-" + attendanceLevel.getIn().getType();

        String str1;
        // The checks run in order absent, late, early, so a name containing both the absent and
        // late words is shortened to absent. Names with none of them are shown in full.
        if (AttendanceStatus.statusOf(str).statusName().contains("旷工")) {

            str1 = "旷工";
        } else if (AttendanceStatus.statusOf(str).statusName().contains("迟到")) {

            str1 = "迟到";

        } else if (AttendanceStatus.statusOf(str).statusName().contains("早退")) {

            str1 = "早退";

        } else {
            str1 = AttendanceStatus.statusOf(str).statusName();
        }

        // The text and colour are set on every bind, even when the status view is hidden above.
        viewHolder.tv_attendance_punsh_in_status.setText(str1);
        viewHolder.tv_attendance_punsh_in_status.setTextColor(AttendanceStatus.statusOf(str).color());


        // The sign-out half repeats the same window logic with the out times. Because it runs
        // second, any mark it sets replaces the one chosen for the sign-in half.
        if (attendanceLevel.getOut().getHandle_time() == 0) {

            if (nowTime > attendanceLevel.getOut().getStart_handle_time() && nowTime < attendanceLevel.getOut().getEnd_handle_time()) {

                // Inside the window with status_type 0, the sign-out button is offered.
                if (attendanceLevel.getOut().getStatus_type() == STATUS_UNDO) {

                    viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_3);

                    if (punshOutHours < 18) {
                        viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.day_1);
                    } else {
                        viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.night_1);
                    }

                    viewHolder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_out.setVisibility(View.VISIBLE);
                    viewHolder.tv_attendance_punsh_out_status.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_out.setText("签退");

                    viewHolder.bt_attendance_punsh_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // At click time, a click after normal_time gives the normal message,
                            // and a click at or before it gives the early-leave message.
                            if (new Date().getTime() > attendanceLevel.getOut().getNormal_time()) {
                                content = "打卡时间正常";
                            } else {
                                content = "打卡时间异常-<font color=\"#ff3366\">早退</font>";

                            }
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                showDialog(isPhoto, attendanceLevel.getOut().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getOut().getAttendance_id(), attendanceLevel.getOut().getType(), content);

                            }

                        }
                    });

                } else if (attendanceLevel.getOut().getStatus() == STATUS_NORMAL) {//打开显示图片正常背景

                    // Status 1 inside the window hides the button and shows only the status text.
                    viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_2);

                    if (punshOutHours < 18) {
                        viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.day);
                    } else {
                        viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.night);
                    }

                    viewHolder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_out.setVisibility(View.GONE);
                    viewHolder.tv_attendance_punsh_out_status.setVisibility(View.VISIBLE);


                } else if (attendanceLevel.getOut().getStatus() != STATUS_UNDO && !AttendanceUtils.isContainStatus(attendanceLevel.getOut().getStatus_type(), NEGLECT_STATUS) && !AttendanceUtils.isContainStatus(attendanceLevel.getOut().getStatus_type(), NEGLECT_STATUS_HALF)) {//非旷工时只显示状态

                    // Reached when status is neither 0 nor 1 and status_type contains neither 4
                    // nor 8; the half is shown as settled, with no button.
                    viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_2);

                    if (punshOutHours < 18) {
                        viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.day);
                    } else {
                        viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.night);
                    }

                    viewHolder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_out.setVisibility(View.GONE);
                    viewHolder.tv_attendance_punsh_out_status.setVisibility(View.VISIBLE);


                } else {

                    // Reached when status is 0 or status_type contains 4 or 8. The sign-out button
                    // stays available, with the absent message.
                    viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_3);

                    if (punshOutHours < 18) {
                        viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.day_1);
                    } else {
                        viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.night_1);
                    }

                    viewHolder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_out.setVisibility(View.VISIBLE);
                    viewHolder.tv_attendance_punsh_out_status.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_out.setText("签退");

                    viewHolder.bt_attendance_punsh_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the sign-in listeners, this message does not depend on the
                            // click time.
                            content = "打卡时间异常-<font color=\"#ff3366\">旷工</font>";

                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                showDialog(isPhoto, attendanceLevel.getOut().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getOut().getAttendance_id(), attendanceLevel.getOut().getType(), content);
                            }

                        }
                    });

                }

            } else if (nowTime < attendanceLevel.getOut().getStart_handle_time()) {


                // Before the window opens, status_type 0 shows the not-started text; anything else
                // shows the status text.
                if (attendanceLevel.getOut().getStatus_type() == STATUS_UNDO) {
                    viewHolder.tv_attendance_punsh_out_handle_time.setVisibility(View.VISIBLE);
                    viewHolder.bt_attendance_punsh_out.setVisibility(View.GONE);
                    viewHolder.tv_attendance_punsh_out_status.setVisibility(View.GONE);
                    viewHolder.tv_attendance_punsh_out_handle_time.setText("未开始");
                } else {

                    viewHolder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                    viewHolder.bt_attendance_punsh_out.setVisibility(View.GONE);
                    viewHolder.tv_attendance_punsh_out_status.setVisibility(View.VISIBLE);

                }


                viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_2);

                if (punshOutHours < 18) {
                    viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.day);
                } else {
                    viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.night);
                }

            } else if (nowTime > attendanceLevel.getOut().getEnd_handle_time()) {


                // As for sign-in, the not-signed-out text appears only for an exact status_type of
                // 4 or 8.
                if (attendanceLevel.getOut().getStatus_type() == NEGLECT_STATUS || attendanceLevel.getOut().getStatus_type() == NEGLECT_STATUS_HALF) {//旷工时显示未签退

                    viewHolder.tv_attendance_punsh_out_handle_time.setVisibility(View.VISIBLE);
                } else {

                    viewHolder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                }


                // Set regardless of visibility, like the sign-in text.
                viewHolder.tv_attendance_punsh_out_handle_time.setText("未签退");
                viewHolder.bt_attendance_punsh_out.setVisibility(View.GONE);
                viewHolder.tv_attendance_punsh_out_status.setVisibility(View.VISIBLE);

                viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_2);

                if (punshOutHours < 18) {
                    viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.day);
                } else {
                    viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.night);
                }


            }

        } else {

            // A recorded sign-out always hides the button and shows its handle time with the
            // signed-out text.
            viewHolder.iv_attendance_mark.setImageResource(R.drawable.mark_2);

            if (punshOutHours < 18) {
                viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.day);
            } else {
                viewHolder.iv_attendance_punsh_out.setImageResource(R.drawable.night);
            }

            viewHolder.tv_attendance_punsh_out_handle_time.setVisibility(View.VISIBLE);
            viewHolder.bt_attendance_punsh_out.setVisibility(View.GONE);
            viewHolder.tv_attendance_punsh_out_status.setVisibility(View.VISIBLE);

            viewHolder.tv_attendance_punsh_out_handle_time.setText(Utils.getTime(attendanceLevel.getOut().getHandle_time()) + " " + "已签退");

        }

        // The sign-out key uses the same format, with the out half's values.
        String str2 = isToday + "-" + attendanceLevel.getOut().getStatus() + "-" + attendanceLevel.getOut().getStatus_type() + "-" + attendanceLevel.getOut().getType();

        // str1 is reused from the sign-in half; every branch reassigns it, so no earlier value
        // leaks into the sign-out text.
        if (AttendanceStatus.statusOf(str2).statusName().contains("旷工")) {

            str1 = "旷工";
        } else if (AttendanceStatus.statusOf(str2).statusName().contains("迟到")) {

            str1 = "迟到";

        } else if (AttendanceStatus.statusOf(str2).statusName().contains("早退")) {
            str1 = "早退";

        } else {
            str1 = AttendanceStatus.statusOf(str2).statusName();

        }

        // The same shortening rule gives absent, late or early, or else the full status name.
        viewHolder.tv_attendance_punsh_out_status.setText(str1);
        viewHolder.tv_attendance_punsh_out_status.setTextColor(AttendanceStatus.statusOf(str2).color());


        // The returned view carries its holder in its tag for the next recycle.
        return convertView;
    }

    /**
     * Collects everything the punch dialog needs from the shared model and opens it with a
     * bounce-from-top entrance. The content parameter hides the field of the same name, so the
     * dialog gets whatever the caller passed.
     */
    private void showDialog(int isPhoto, long date, String name, int id, int type, String content) {


        // Both coordinates stay 0.0 when the model has no address coordinates.
        Double lat = 0.0;

        Double longen = 0.0;
        // Index 1 is read as latitude and index 0 as longitude, so the list is taken to be
        // longitude first.
        if (data.getAddress_xy().size() > 0) {
            lat = data.getAddress_xy().get(1);
            longen = data.getAddress_xy().get(0);
        }

        // context must be an AttendanceActivity, otherwise this cast throws. Once selectedIndex
        // reaches 100 it is stored in data, and nothing here ever lowers it again.
        if (((AttendanceActivity) context).selectedIndex == 100) {
            data.setSimilarityResult(100);
        }

        // Distance and similarity come from the model at the moment of the click, including any
        // similarity value just set above.
        final GpsDialog dialog = new GpsDialog(
                context, date, name, isPhoto,
                id, type, lat, longen, content, data.getDistance(),
                data.getSimilarityResult());


        // The animation is attached before show so the dialog enters with it.
        BaseAnimatorSet bas_in = new BounceTopEnter();

        dialog.showAnim(bas_in);
        dialog.show();

    }


    /**
     * Caches the views found once per inflated row, so a recycled row is rebound without calling
     * findViewById again.
     */
    final static class ViewHolder {

        ImageView iv_attendance_mark;

        TextView tv_attendance_mark_name;

        ImageView iv_attendance_punsh_in;
        ImageView iv_attendance_punsh_out;

        TextView tv_attendance_punsh_in_handle_time;
        TextView tv_attendance_punsh_out_handle_time;

        TextView tv_attendance_punsh_in_time;
        TextView tv_attendance_punsh_in_status;

        TextView tv_attendance_punsh_out_time;
        TextView tv_attendance_punsh_out_status;


        Button bt_attendance_punsh_in;
        Button bt_attendance_punsh_out;


    }
}
