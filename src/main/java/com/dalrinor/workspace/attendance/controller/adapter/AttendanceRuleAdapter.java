/*
 * Renders one list row per attendance level of a user's rule, and each row has a clock-in half and
 * a clock-out half. For each half, getView compares the current time with that half's handling
 * window and its recorded handle time. That choice sets the icon background, whether the action or
 * the status label shows, and whether a punch click listener is attached. It then builds a key
 * from status, status type and type to look up the status text and color in AttendanceStatus.
 * punchCard opens PunchActivity with the rule's coordinates, distance and SSID, or shows a toast
 * when the rule has no address coordinates.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceActivity;
import com.dalrinor.workspace.attendance.controller.activity.PunchActivity;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatus;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;

import java.util.Date;

public class AttendanceRuleAdapter extends BaseAdapter {
    /**
     * Caches the row's views plus the two icon backgrounds read right after inflation. An open
     * window can then put the layout's own background back after an earlier bind of the recycled
     * row swapped it for R.drawable.sign.
     */
    static final class ViewHolder2 {

        ImageView cb_attendance;
        TextView tv_comment;
        TextView tv_action;
        TextView tv_status;
        ImageView cb_attendance_out;
        TextView tv_comment_out;
        TextView tv_action_out;
        TextView tv_status_out;
        Drawable cb_attendance_bg;
        Drawable cb_attendance_out_bg;

    }

    private final int typeNormal = 0;
    private final int typeLate = 1;
    private final int typeEarly = 2;
    private final int typeAbsent = 3;
    private final int typeOutside = 4;

    private final int goneVisibility = View.GONE;

    /**
     * Must be an AttendanceActivity whenever punchCard runs, because punchCard casts it to read
     * selectedIndex.
     */
    private Context context;
    private AttendanceUserRuleResponseModel attendanceRule;

    public AttendanceRuleAdapter(Context context, AttendanceUserRuleResponseModel attendanceRule) {
        this.context = context;
        this.attendanceRule = attendanceRule;
    }

    @Override
    public int getCount() {
        // One row per attendance level; the rule and its level list must be non-null before the
        // list binds.
        return attendanceRule.getAttendanceLevel().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder2 holder2;

        // Row views are reused, so a visibility or background set in one branch
        // stays on the view until another branch sets it again.
        if (convertView == null) {
            holder2 = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oa_work_sign_in_simple, null);

            holder2.cb_attendance = (ImageView) convertView.findViewById(R.id.cb_attendance);
            // Read once per inflated view, before any bind has called setBackgroundResource, so it
            // holds the layout's default background.
            holder2.cb_attendance_bg = holder2.cb_attendance.getBackground();

            holder2.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);

            holder2.tv_action = (TextView) convertView.findViewById(R.id.tv_action);
            holder2.tv_status = (TextView) convertView.findViewById(R.id.tv_status);

            holder2.cb_attendance_out = (ImageView) convertView.findViewById(R.id.cb_attendance_out);
            holder2.cb_attendance_out_bg = holder2.cb_attendance_out.getBackground();

            holder2.tv_comment_out = (TextView) convertView.findViewById(R.id.tv_comment_out);

            holder2.tv_action_out = (TextView) convertView.findViewById(R.id.tv_action_out);
            holder2.tv_status_out = (TextView) convertView.findViewById(R.id.tv_status_out);
            convertView.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) convertView.getTag();
        }

        final AttendanceUserRuleResponseModel.AttendanceLevel attendanceLevel = attendanceRule.getAttendanceLevel().get(position);
        // The same photo flag goes to every row's listeners, taken from the rule rather than from
        // the level.
        final int isPhoto = attendanceRule.getIs_photo();
        // Read once per bind, so both halves of a row are judged against the same instant. Start
        // and end handle times are compared with it directly, so they are treated as epoch
        // milliseconds.
        final Long now = new Date().getTime();
        holder2.tv_comment.setText(CommonUtils.formatTime(attendanceLevel.getIn().getNormal_time()));

        holder2.tv_comment_out.setText(CommonUtils.formatTime(attendanceLevel.getOut().getNormal_time()));

        // Cleared first so a recycled row never keeps the clock-in listener of the position it
        // showed before; only the two branches inside an open window attach a new one.
        holder2.cb_attendance.setOnClickListener(null);
        // A handle time of 0 means no clock-in has been recorded; any other value is shown further
        // down as the punch time.
        if (attendanceLevel.getIn().getHandle_time() == 0){
            // Both bounds are strict. When now equals the start or the end exactly, none of the
            // three branches runs and the half keeps whatever state it was last bound with.
            if (now > attendanceLevel.getIn().getStart_handle_time() && now < attendanceLevel.getIn().getEnd_handle_time()) {
                // Status type 0 gets the plain clickable clock-in button, with its default
                // background restored and the status label hidden.
                if(attendanceLevel.getIn().getStatus_type() == 0) {
                    holder2.tv_action.setText("上班签到");
                    holder2.tv_action.setTextColor(Color.parseColor("#1d1d25"));
                    holder2.tv_action.setVisibility(View.VISIBLE);
                    holder2.cb_attendance.setBackgroundDrawable(holder2.cb_attendance_bg);
                    holder2.tv_status.setVisibility(goneVisibility);

                    holder2.cb_attendance.setOnClickListener(new InPunchClickListener(this,isPhoto,attendanceLevel));

                }else{
                    // With a non-zero status type, status 1 shows the status label instead of the
                    // action and attaches no listener.
                    if (attendanceLevel.getIn().getStatus() == 1){
                        holder2.cb_attendance.setBackgroundResource(R.drawable.sign);
                        holder2.tv_action.setVisibility(View.GONE);
                        holder2.tv_status.setVisibility(View.VISIBLE);
                    } else if (AttendanceHelper.matchesStatusMask(attendanceLevel.getIn().getStatus_type(),4)
                            || AttendanceHelper.matchesStatusMask(attendanceLevel.getIn().getStatus_type(),8)
                            || AttendanceHelper.matchesStatusMask(attendanceLevel.getIn().getStatus_type(),1)
                            || AttendanceHelper.matchesStatusMask(attendanceLevel.getIn().getStatus_type(),16)) {
                        // Reached when status is not 1 and AttendanceHelper.matchesStatusMask
                        // accepts the status type for 4, 8, 1 or 16. Here the retry listener is
                        // attached; the action's visibility and the icon background are not set in
                        // this branch.
                        holder2.tv_action.setText("上班签到");
                        holder2.tv_status.setVisibility(goneVisibility);
                        holder2.cb_attendance.setOnClickListener(new InPunchRetryClickListener(this, isPhoto, attendanceLevel));

                    }else {
                        holder2.cb_attendance.setBackgroundResource(R.drawable.sign);
                        holder2.tv_action.setVisibility(View.GONE);
                        holder2.tv_status.setVisibility(View.VISIBLE);
                    }
                }
            } else if (now < attendanceLevel.getIn().getStart_handle_time()) {
               //如果是普通打卡 没到时间打卡需要置灰。 多次打卡还是不置灰。
                if(attendanceLevel.getIn().getStatus_type() == 0) {
                    holder2.cb_attendance.setBackgroundResource(R.drawable.sign);
                    holder2.tv_action.setText("未开始");
                    holder2.tv_action.setTextColor(Color.parseColor("#939395"));
                    holder2.tv_action.setVisibility(View.VISIBLE);
                    holder2.tv_status.setVisibility(goneVisibility);
                }else{
                    holder2.tv_action.setVisibility(View.GONE);
                    holder2.tv_status.setVisibility(View.VISIBLE);
                }

            } else if (now > attendanceLevel.getIn().getEnd_handle_time()) {
                // After the window closes, the half shows only its status label, and the icon has
                // no click listener because of the reset above.
                holder2.cb_attendance.setBackgroundResource(R.drawable.sign);
                holder2.tv_action.setVisibility(View.GONE);
                holder2.tv_status.setVisibility(View.VISIBLE);
            }

        }else{
            // A recorded clock-in shows grey text with the formatted handle time followed by
            // "已签到", plus the status label.
            holder2.cb_attendance.setBackgroundResource(R.drawable.sign);
            holder2.tv_action.setVisibility(View.VISIBLE);
            holder2.tv_action.setTextColor(Color.parseColor("#939395"));
            holder2.tv_action.setText(CommonUtils.formatTime(attendanceLevel.getIn().getHandle_time()) + " "+"已签到");
            holder2.tv_status.setVisibility(View.VISIBLE);

        }
        //显示考勤状态
        String keyIn = 1 + "-" + attendanceLevel.getIn().getStatus() + "-" + attendanceLevel.getIn().getStatus_type() + "-" + attendanceLevel.getIn().getType();
        // The key always starts with 1, then status, status type and type; status 2, status type 0
        // and type 1 give "1-2-0-1".
        String status = AttendanceStatus.statusOf(keyIn).statusName();
        // A status name that contains one of the three words is cut down to that word alone, so a
        // longer name containing "迟到" shows just "迟到". The color on the next line still comes from
        // the full entry.
        if (status.contains("旷工")) {
            status = "旷工";
        } else if (AttendanceStatus.statusOf(keyIn).statusName().contains("迟到")) {
            status = "迟到";
        } else if (AttendanceStatus.statusOf(keyIn).statusName().contains("早退")) {
            status = "早退";
        } else {
            status = AttendanceStatus.statusOf(keyIn).statusName();
        }
        holder2.tv_status.setText(status);
        holder2.tv_status.setTextColor(AttendanceStatus.statusOf(keyIn).color());

        // Same listener reset as for the clock-in icon, applied to the clock-out icon.
        holder2.cb_attendance_out.setOnClickListener(null);
        if (attendanceLevel.getOut().getHandle_time() == 0){

            // Same strict window test as for clock-in, against the clock-out half's own bounds.
            if (now > attendanceLevel.getOut().getStart_handle_time() && now < attendanceLevel.getOut().getEnd_handle_time()) {

                if(attendanceLevel.getOut().getStatus_type() == 0) {
                    holder2.tv_action_out.setText("下班签退");

                    holder2.tv_action_out.setTextColor(Color.parseColor("#1d1d25"));
                    holder2.tv_action_out.setVisibility(View.VISIBLE);
                    holder2.cb_attendance_out.setBackgroundDrawable(holder2.cb_attendance_out_bg);
                    holder2.tv_status_out.setVisibility(goneVisibility);

                    holder2.cb_attendance_out.setOnClickListener(new OutPunchClickListener(this,isPhoto,attendanceLevel));

                }else{

                    if (attendanceLevel.getOut().getStatus() == 1){
                        holder2.cb_attendance_out.setBackgroundResource(R.drawable.sign);
                        holder2.tv_action_out.setVisibility(View.GONE);
                        holder2.tv_status_out.setVisibility(View.VISIBLE);
                    } else if (attendanceLevel.getOut().getStatus() == 0
                            || AttendanceHelper.matchesStatusMask(attendanceLevel.getOut().getStatus_type(),4)
                            || AttendanceHelper.matchesStatusMask(attendanceLevel.getOut().getStatus_type(),8)
                            || AttendanceHelper.matchesStatusMask(attendanceLevel.getOut().getStatus_type(),16)) {
                        // Unlike clock-in, retry is also offered here when status is 0, and only
                        // masks 4, 8 and 16 are checked.
                        holder2.tv_action_out.setText("下班签退");
                        holder2.tv_status_out.setVisibility(goneVisibility);
                        holder2.cb_attendance_out.setOnClickListener(new OutPunchRetryClickListener(this, isPhoto, attendanceLevel));
                    }else {
                        holder2.cb_attendance_out.setBackgroundResource(R.drawable.sign);
                        holder2.tv_action_out.setVisibility(View.GONE);
                        holder2.tv_status_out.setVisibility(View.VISIBLE);
                    }
                }

            } else if (now < attendanceLevel.getOut().getStart_handle_time()) {

                if(attendanceLevel.getOut().getStatus_type() == 0) {
                    holder2.tv_action_out.setText("未开始");

                    holder2.tv_action_out.setTextColor(Color.parseColor("#939395"));
                    holder2.tv_action_out.setVisibility(View.VISIBLE);
                    holder2.tv_status_out.setVisibility(goneVisibility);
                }else{
                    holder2.tv_action_out.setVisibility(View.GONE);
                    holder2.tv_status_out.setVisibility(View.VISIBLE);
                }
                // Unlike the clock-in half, the sign background is applied before the window opens
                // for every status type.
                holder2.cb_attendance_out.setBackgroundResource(R.drawable.sign);
            } else if (now > attendanceLevel.getOut().getEnd_handle_time()) {

                holder2.cb_attendance_out.setBackgroundResource(R.drawable.sign);
                holder2.tv_action_out.setVisibility(View.GONE);
                holder2.tv_status_out.setVisibility(View.VISIBLE);
            }

        }else{
            holder2.cb_attendance_out.setBackgroundResource(R.drawable.sign);
            holder2.tv_action_out.setVisibility(View.VISIBLE);
            holder2.tv_action_out.setTextColor(Color.parseColor("#939395"));
            // A recorded clock-out shows the formatted handle time followed by "已签退".
            holder2.tv_action_out.setText(CommonUtils.formatTime(attendanceLevel.getOut().getHandle_time()) + " "+"已签退");
            holder2.tv_status_out.setVisibility(View.VISIBLE);

        }
        //显示考勤状态
        String key = 1 + "-" + attendanceLevel.getOut().getStatus() + "-" + attendanceLevel.getOut().getStatus_type() + "-" + attendanceLevel.getOut().getType();
        // Same word collapsing as the clock-in label. It reuses the status variable, with a key
        // built from the clock-out half.
        if (AttendanceStatus.statusOf(key).statusName().contains("旷工")) {
            status = "旷工";
        } else if (AttendanceStatus.statusOf(key).statusName().contains("迟到")) {
            status = "迟到";
        } else if (AttendanceStatus.statusOf(key).statusName().contains("早退")) {
            status = "早退";
        } else {
            status = AttendanceStatus.statusOf(key).statusName();
        }
        holder2.tv_status_out.setText(status);
        holder2.tv_status_out.setTextColor(AttendanceStatus.statusOf(key).color());
        return convertView;
    }

    /**
     * Launches PunchActivity for one punch; isPhoto, the time, key, status type and type are
     * passed through unchanged.
     */
    final void punchCard(int isPhoto, long inStartHandlerTime, String keyIn, int outStatusType, int type) {
        Double lat = 0.0;
        Double lon = 0.0;

        // Coordinates are required before punching; a null or empty list only shows the toast and
        // opens nothing.
        if (attendanceRule.getAddress_xy() != null && attendanceRule.getAddress_xy().size() > 0) {
            // Index 1 is read as latitude and index 0 as longitude, so the list holds longitude
            // first.
            lat = attendanceRule.getAddress_xy().get(1);
            lon = attendanceRule.getAddress_xy().get(0);

            // Casts the adapter's context; any other Context type throws ClassCastException here.
            int index = ((AttendanceActivity) context).selectedIndex;
            // When the activity's selectedIndex is 100, the rule's similarity result is set to 100
            // before launch; for any other index it is left unchanged.
            if (index == 100) {
                attendanceRule.setSimilarityResult(100);
            }

            PunchActivity.start(context, inStartHandlerTime, keyIn, isPhoto, outStatusType, type, lat, lon, attendanceRule.getDistance(), attendanceRule.getAttendanceSsid());
        } else {
            ToastUtils.showToast("无应打卡地点信息，请联系管理员");
        }
    }


}
