/*
 * Shows each attendance level of a rule as one list row, with a clock-in half and a clock-out
 * half, and opens the check-in dialog when the user taps a half that may still be signed. getView
 * reads an AttendanceLevel from the response model and compares the current time with each half's
 * handle window and status fields. From that it sets the labels and icons and attaches a click
 * handler only where signing is allowed. Each handler builds an HTML-tagged message in the shared
 * content field and passes it to showDialog. showDialog reads the rule's coordinates and builds a
 * GpsDialog.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.dalrinor.R;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.gps.GpsDialog;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceActivity;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatus;
import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.workspace.attendance.utils.AttendanceUtils;

import java.util.Date;

/**
 * Rows are rebuilt in full on every getView call; only the ViewHolder lookups are cached in the
 * recycled view's tag.
 */
public class SignInSimpleAdapter extends BaseAdapter {

    private Context context;
    private AttendanceUserRuleResponseModel data;
    /**
     * Each click handler overwrites this with its message and then passes it to showDialog, so it
     * only ever holds the text of the latest tap.
     */
    private String content = "";

    /**
     * Codes compared against the in and out status_type values. Equality is used for STATUS_UNDO;
     * the rest are mostly tested through AttendanceUtils.isContainStatus. The values 1, 4 and 8
     * are distinct powers of two.
     */
    private final int STATUS_UNDO = 0;
    private final int STATUS_NORMAL = 1;
    private final int STATUS_ABNORMAL = 2;
    private final int STATUS_APPEALING = 3;
    private final int NEGLECT_STATUS = 4;
    private final int NEGLECT_STATUS_HALF = 8;

    public SignInSimpleAdapter(Context context, AttendanceUserRuleResponseModel data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // One row per attendance level in the response model.
        return data.getAttendanceLevel().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // by setTag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oa_work_sign_in_simple, null);
            viewHolder.cb_attendance = convertView.findViewById(R.id.cb_attendance);
            viewHolder.tv_comment = convertView.findViewById(R.id.tv_comment);
            viewHolder.tv_action = convertView.findViewById(R.id.tv_action);
            viewHolder.tv_status = convertView.findViewById(R.id.tv_status);
            viewHolder.cb_attendance_out = convertView.findViewById(R.id.cb_attendance_out);
            viewHolder.tv_comment_out = convertView.findViewById(R.id.tv_comment_out);
            viewHolder.tv_action_out = convertView.findViewById(R.id.tv_action_out);
            viewHolder.tv_status_out = convertView.findViewById(R.id.tv_status_out);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Marked final so the anonymous click handlers below can capture it.
        final AttendanceUserRuleResponseModel.AttendanceLevel attendanceLevel = data.getAttendanceLevel().get(position);
        final int isPhoto = data.getIs_photo();
        // This time is captured once per bind for the window checks below; the click handlers
        // judge normal or late by the time of the click.
        final Long nowTime = new Date().getTime();

        // Both halves show their expected time through Utils.getTime, whatever state the row is
        // in.
        viewHolder.tv_comment.setText(Utils.getTime(attendanceLevel.getIn().getNormal_time()));
        viewHolder.tv_comment_out.setText(Utils.getTime(attendanceLevel.getOut().getNormal_time()));
        // Clears handlers left from an earlier binding of a recycled row, so a half that cannot be
        // signed now does not keep a stale click action.
        viewHolder.cb_attendance.setOnClickListener(null);
        viewHolder.cb_attendance_out.setOnClickListener(null);

        //handle_time 为 0 表示还未打卡
        if (attendanceLevel.getIn().getHandle_time() == 0) {
            // Both bounds are strict. A time exactly equal to start_handle_time or end_handle_time
            // matches none of the three branches below, and those branches set nothing for the
            // in-half.
            if (nowTime > attendanceLevel.getIn().getStart_handle_time() && nowTime < attendanceLevel.getIn().getEnd_handle_time()) {
                // Nothing recorded yet for this half, so the sign-in label is shown and tapping
                // opens the dialog.
                if (attendanceLevel.getIn().getStatus_type() == STATUS_UNDO) {
                    viewHolder.tv_action.setText("上班签到");
                    viewHolder.tv_action.setVisibility(View.VISIBLE);
                    viewHolder.tv_status.setVisibility(View.GONE);
                    viewHolder.cb_attendance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Judged against normal_time at the moment of the tap. With
                            // normal_time at 09:00, a tap at 08:55 gives the normal message and a
                            // tap at 09:05 gives the late message.
                            if (new Date().getTime() < attendanceLevel.getIn().getNormal_time()) {
                                content = "打卡时间正常";
                            } else {
                                content = "打卡时间异常-<font color=\"" + "#ff3366" + "\">" + "迟到" + "</font>";
                            }
                            // This is the fully qualified helper from another Utils class, not the
                            // imported one. The dialog opens only when isFastClick returns false.
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                showDialog(isPhoto, attendanceLevel.getIn().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getIn().getAttendance_id(), attendanceLevel.getIn().getType(), content);
                            }
                        }
                    });
                } else if (attendanceLevel.getIn().getStatus() == 1) {
                    //已经打卡了
                    viewHolder.cb_attendance.setBackgroundResource(R.drawable.sign);
                    viewHolder.tv_action.setVisibility(View.GONE);//签到
                    viewHolder.tv_status.setVisibility(View.VISIBLE);//状态
                } else if (AttendanceUtils.isContainStatus(attendanceLevel.getIn().getStatus_type(), NEGLECT_STATUS)
                        || AttendanceUtils.isContainStatus(attendanceLevel.getIn().getStatus_type(), NEGLECT_STATUS_HALF)
                        || AttendanceUtils.isContainStatus(attendanceLevel.getIn().getStatus_type(), STATUS_NORMAL)) {
                    // Reached when status is not 1 but status_type contains 4, 8 or 1. The half
                    // stays tappable, and the handler warns that the sign-in will count as
                    // abnormal.
                    viewHolder.tv_action.setText("上班签到");
                    viewHolder.tv_status.setVisibility(View.GONE);
                    viewHolder.cb_attendance.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A status_type exactly equal to STATUS_NORMAL gets the orange late
                            // message. Any other value that reaches here, such as 4 or 8, gets the
                            // red absent message.
                            if (attendanceLevel.getIn().getStatus_type() == STATUS_NORMAL) {
                                content = "打卡时间异常-<font color=\"" + "#fcb364" + "\">" + "迟到" + "</font>";
                            } else {
                                content = "打卡时间异常-<font color=\"" + "#ff3366" + "\">" + "旷工" + "</font>";
                            }
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                showDialog(isPhoto, attendanceLevel.getIn().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getIn().getAttendance_id(), attendanceLevel.getIn().getType(), content);
                            }
                        }
                    });
                } else {
                    viewHolder.cb_attendance.setBackgroundResource(R.drawable.sign);
                    viewHolder.tv_action.setVisibility(View.GONE);//签到
                    viewHolder.tv_status.setVisibility(View.VISIBLE);//状态
                }
            } else if (nowTime < attendanceLevel.getIn().getStart_handle_time()) {
                //未开始  第一个打卡点的状态是未打卡状态
                if (attendanceLevel.getIn().getStatus_type() == STATUS_UNDO) {
                    // Before the window opens, only an undone half shows the greyed not-started
                    // text. A half that already has a status_type shows its status label instead.
                    viewHolder.cb_attendance.setBackgroundResource(R.drawable.sign);
                    viewHolder.tv_action.setText("未开始");
                    viewHolder.tv_action.setTextColor(Color.parseColor("#939395"));
                    viewHolder.tv_action.setVisibility(View.VISIBLE);//未开始
                    viewHolder.tv_status.setVisibility(View.GONE);//状态
                } else {
                    viewHolder.tv_action.setVisibility(View.GONE);//未开始
                    viewHolder.tv_status.setVisibility(View.VISIBLE);//状态
                }
            } else if (nowTime > attendanceLevel.getIn().getEnd_handle_time()) {
                // After the window closes no handler is attached, so the half can only display its
                // status.
                viewHolder.cb_attendance.setBackgroundResource(R.drawable.sign);
                viewHolder.tv_action.setVisibility(View.GONE);
                viewHolder.tv_status.setVisibility(View.VISIBLE);
            }
        } else {//已经打卡了
            viewHolder.cb_attendance.setBackgroundResource(R.drawable.sign);
            viewHolder.tv_action.setVisibility(View.VISIBLE);//签到
            viewHolder.tv_action.setTextColor(Color.parseColor("#939395"));
            // A non-zero handle_time means the clock-in is recorded. The label then shows that
            // time plus the signed-in text, and no handler is attached.
            viewHolder.tv_action.setText(Utils.getTime(attendanceLevel.getIn().getHandle_time()) + " 已签到");
            viewHolder.tv_status.setVisibility(View.VISIBLE);//状态
        }
        // The key is the literal 1, then status, status_type and type, joined by hyphens. For
        // example status 2, status_type 4 and type 1 give "1-2-4-1", and AttendanceStatus.statusOf
        // maps that key to a name and a colour.
        String status = 1 + "-" + attendanceLevel.getIn().getStatus() + "-" + attendanceLevel.getIn().getStatus_type() + "-" + attendanceLevel.getIn().getType();

        //防止状态超过4个字符 我们特殊处理掉
        String statusName = "";
        // The checks run in a fixed order: absent, then late, then early leave. A name containing
        // both late and early leave therefore shows as late. Any other name is shown unchanged.
        if (AttendanceStatus.statusOf(status).statusName().contains("旷工")) {
            statusName = "旷工";
        } else if (AttendanceStatus.statusOf(status).statusName().contains("迟到")) {
            statusName = "迟到";
        } else if (AttendanceStatus.statusOf(status).statusName().contains("早退")) {
            statusName = "早退";
        } else {
            statusName = AttendanceStatus.statusOf(status).statusName();
        }
        viewHolder.tv_status.setText(statusName);
        // The colour comes from the same statusOf lookup as the name, including when the name was
        // shortened.
        viewHolder.tv_status.setTextColor(AttendanceStatus.statusOf(status).color());


        //下班处理部分
        if (attendanceLevel.getOut().getHandle_time() == 0) {
            // The clock-out half follows the clock-in logic with its own window. The same
            // strict-bound rule applies: a time equal to either bound sets nothing here.
            if (nowTime > attendanceLevel.getOut().getStart_handle_time() && nowTime < attendanceLevel.getOut().getEnd_handle_time()) {
                if (attendanceLevel.getOut().getStatus_type() == STATUS_UNDO) {
                    viewHolder.tv_action_out.setText("下班签退");
                    // The clock-out label colour is set explicitly here, unlike the clock-in
                    // branch, so a recycled row that had grey not-started text turns dark again.
                    viewHolder.tv_action_out.setTextColor(Color.parseColor("#1d1d25"));
                    viewHolder.tv_action_out.setVisibility(View.VISIBLE);
                    viewHolder.tv_status_out.setVisibility(View.GONE);
                    viewHolder.cb_attendance_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reverse of the clock-in test: a tap after normal_time is normal,
                            // and a tap at or before it gives the early-leave message.
                            if (new Date().getTime() > attendanceLevel.getOut().getNormal_time()) {
                                content = "打卡时间正常";
                            } else {
                                content = "打卡时间异常-<font color=\"" + "#ff3366" + "\">" + "早退" + "</font>";
                            }

                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                showDialog(isPhoto, attendanceLevel.getOut().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getOut().getAttendance_id(), attendanceLevel.getOut().getType(), content);
                            }
                        }
                    });
                } else if (attendanceLevel.getOut().getStatus() == 1) {
                    viewHolder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
                    viewHolder.tv_action_out.setVisibility(View.GONE);//签退
                    viewHolder.tv_status_out.setVisibility(View.VISIBLE);//状态
                } else if (attendanceLevel.getOut().getStatus() == 0 || (attendanceLevel.getOut().getStatus() == 2 && (AttendanceUtils.isContainStatus(attendanceLevel.getOut().getStatus_type(), NEGLECT_STATUS) || AttendanceUtils.isContainStatus(attendanceLevel.getOut().getStatus_type(), NEGLECT_STATUS_HALF)))) {
                    viewHolder.tv_action_out.setText("下班签退");
                    viewHolder.tv_status_out.setVisibility(View.GONE);
                    viewHolder.cb_attendance_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every tap through this branch gives the absent message, whatever the
                            // time.
                            content = "打卡时间异常-<font color=\"" + "#ff3366" + "\">" + "旷工" + "</font>";
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                showDialog(isPhoto, attendanceLevel.getOut().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getOut().getAttendance_id(), attendanceLevel.getOut().getType(), content);
                            }
                        }
                    });
                } else {
                    viewHolder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
                    viewHolder.tv_action_out.setVisibility(View.GONE);//签退
                    viewHolder.tv_status_out.setVisibility(View.VISIBLE);//状态
                }
            } else if (nowTime < attendanceLevel.getOut().getStart_handle_time()) {
                if (attendanceLevel.getOut().getStatus_type() == STATUS_UNDO) {
                    viewHolder.tv_action_out.setText("未开始");
                    viewHolder.tv_action_out.setTextColor(Color.parseColor("#939395"));
                    viewHolder.tv_action_out.setVisibility(View.VISIBLE);//未开始
                    viewHolder.tv_status_out.setVisibility(View.GONE);//状态
                } else {
                    viewHolder.tv_action_out.setVisibility(View.GONE);//未开始
                    viewHolder.tv_status_out.setVisibility(View.VISIBLE);//状态
                }
                // Before the window opens, the clock-out icon is set to the sign drawable in both
                // sub-cases.
                viewHolder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
            } else if (nowTime > attendanceLevel.getOut().getEnd_handle_time()) {
                viewHolder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
                viewHolder.tv_action_out.setVisibility(View.GONE);
                viewHolder.tv_status_out.setVisibility(View.VISIBLE);
            }
        } else {//已经打卡了
            viewHolder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
            viewHolder.tv_action_out.setVisibility(View.VISIBLE);//签退
            viewHolder.tv_action_out.setTextColor(Color.parseColor("#939395"));
            // The recorded clock-out time plus the signed-out text, shown greyed with no handler
            // attached.
            viewHolder.tv_action_out.setText(Utils.getTime(attendanceLevel.getOut().getHandle_time()) + " 已签退");
            viewHolder.tv_status_out.setVisibility(View.VISIBLE);//状态
        }
        // Same key format as the clock-in half, built from the out record's fields.
        String status_out = 1 + "-" + attendanceLevel.getOut().getStatus() + "-" + attendanceLevel.getOut().getStatus_type() + "-" + attendanceLevel.getOut().getType();

        //防止状态超过4个字符 我们特殊处理掉
        String statusName_out = "";
        if (AttendanceStatus.statusOf(status_out).statusName().contains("旷工")) {
            statusName_out = "旷工";
        } else if (AttendanceStatus.statusOf(status_out).statusName().contains("迟到")) {
            statusName_out = "迟到";
        } else if (AttendanceStatus.statusOf(status_out).statusName().contains("早退")) {
            statusName_out = "早退";
        } else {
            statusName_out = AttendanceStatus.statusOf(status_out).statusName();
        }
        viewHolder.tv_status_out.setText(statusName_out);
        viewHolder.tv_status_out.setTextColor(AttendanceStatus.statusOf(status_out).color());
        return convertView;
    }

    /**
     * date receives the half's start_handle_time and typeId receives its attendance_id. The dialog
     * is built only when the rule carries coordinates; otherwise a toast asks the user to contact
     * the administrator.
     */
    private void showDialog(int isPhoto, long date, String name, int typeId, int type, String content) {
        // Defaults are used only if the list check below fails, and in that case the dialog is
        // never built.
        Double latitude = 0.0;
        Double longitude = 0.0;
        if (data.getAddress_xy() != null && data.getAddress_xy().size() > 0) {
            // The coordinate list is read longitude first: index 0 is longitude and index 1 is
            // latitude. This needs at least two entries.
            latitude = data.getAddress_xy().get(1);
            longitude = data.getAddress_xy().get(0);
            // The context is cast to AttendanceActivity, so this adapter depends on being created
            // with that activity. A selectedIndex of 100 sets the model's similarity result to 100
            // before the dialog reads it.
            if ((((AttendanceActivity) context).selectedIndex == 100 ? true : false)) {
                data.setSimilarityResult(100);
            }
            // The distance and similarity values go from the shared response model into the
            // dialog. Any change made on the line above is visible here.
            GpsDialog dialog = new GpsDialog(context, date, name, isPhoto, typeId,type, latitude, longitude,content, data.getDistance(), data.getSimilarityResult());
            BaseAnimatorSet bas_in = new BounceTopEnter();
            dialog.showAnim(bas_in);
            dialog.show();
        } else {
            ToastView.toast(context, "无应打卡地点信息，请联系管理员", "");
        }
    }


    /**
     * Caches the eight views of one row: icon, expected time, action label and status label for
     * each of the in and out halves.
     */
    final static class ViewHolder {
        ImageView cb_attendance;
        TextView tv_comment;
        TextView tv_action;
        TextView tv_status;
        ImageView cb_attendance_out;
        TextView tv_comment_out;
        TextView tv_action_out;
        TextView tv_status_out;
    }
}
