/*
 * Fills one list row per attendance level of a rule response, showing the level name, the
 * scheduled sign-in and sign-out times, and for each side either a sign button, a time label or a
 * status label. getView chooses each side's widgets from three things: whether a handle time is
 * recorded, where the current clock falls against that side's handling window, and the status
 * codes. It then looks up the status text and colour in AttendanceStatus. Buttons get listeners
 * built with this adapter, the rule's photo flag and the level, and punch reads the rule's
 * coordinates and opens PunchActivity.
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

import com.dalrinor.R;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceActivity;
import com.dalrinor.workspace.attendance.controller.activity.PunchActivity;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatus;
import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Holds the hosting context and one rule response for its whole life; every row reads the same
 * ruleResponse, so a change made in punch is seen by all rows afterwards.
 */
public class AttendanceSignInAdapter extends BaseAdapter {


    /**
     * Used for inflating rows and, in punch, cast to AttendanceActivity, so punch only works when
     * this is that activity.
     */
    private Context context;
    private AttendanceUserRuleResponseModel ruleResponse;

    /**
     * Codes compared with a punch's status and status_type. In each open-window branch, 0 (unset)
     * is tested first, so it gets the plain sign button before any mask test runs.
     */
    private final int statusUnset = 0;
    private final int statusNormal = 1;
    private final int statusLate = 2;
    private final int statusEarly = 3;
    private final int statusOverdue = 4;
    private final int statusNone = 8;

    public AttendanceSignInAdapter(Context context, AttendanceUserRuleResponseModel ruleResponse) {
        this.context = context;
        this.ruleResponse = ruleResponse;
    }

    @Override
    public int getCount() {
        // One row per attendance level. The list must be non-null, since it is read without a
        // check here and in getView.
        return ruleResponse.getAttendanceLevel().size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are never looked up by item or id; getView reads the level list by position
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        AttendanceSignInAdapter.ViewHolder2 holder;

        // A null view means there is no recycled row, so one is inflated and its children are
        // cached in a ViewHolder2 stored as the tag; later reuse then skips the findViewById
        // calls.
        if (view == null) {
            holder = new AttendanceSignInAdapter.ViewHolder2();
            // Inflating with a null parent drops the layout root's own layout parameters; the list
            // view supplies defaults when it attaches the row.
            view = LayoutInflater.from(context).inflate(R.layout.item_oa_work_sign_in, null);

            holder.markIcon = (ImageView) view.findViewById(R.id.iv_attendance_mark);
            holder.markName = (TextView) view.findViewById(R.id.tv_attendance_mark_name);

            holder.punchInIcon = (ImageView) view.findViewById(R.id.iv_attendance_punsh_in);

            holder.punchOutIcon = (ImageView) view.findViewById(R.id.iv_attendance_punsh_out);
            holder.punchInHandleTime = (TextView) view.findViewById(R.id.tv_attendance_punsh_in_handle_time);
            holder.punchOutHandleTime = (TextView) view.findViewById(R.id.tv_attendance_punsh_out_handle_time);
            holder.punchInTime = (TextView) view.findViewById(R.id.tv_attendance_punsh_in_time);
            holder.punchInStatus = (TextView) view.findViewById(R.id.tv_attendance_punsh_in_status);
            holder.punchOutTime = (TextView) view.findViewById(R.id.tv_attendance_punsh_out_time);
            holder.punchOutStatus = (TextView) view.findViewById(R.id.tv_attendance_punsh_out_status);
            holder.punchInButton = (Button) view.findViewById(R.id.bt_attendance_punsh_in);
            holder.punchOutButton = (Button) view.findViewById(R.id.bt_attendance_punsh_out);

            view.setTag(holder);


        } else {

            // On a recycled row every widget still shows the previous position's state wherever a
            // branch below leaves it untouched.
            holder = (AttendanceSignInAdapter.ViewHolder2) view.getTag();

        }
        holder.markName.setText(ruleResponse.getAttendanceLevel().get(i).getLevel_name());

        // Epoch milliseconds, compared directly with the handle-window bounds, so those bounds
        // must be in the same unit.
        Long now = new Date().getTime();
        // Only the hour of the scheduled time matters, read in the device's default time zone. An
        // hour below 18 picks a day icon, otherwise a night icon: 09:00 gives 9 and day, 18:30
        // gives 18 and night.
        Calendar clockIn = new GregorianCalendar();
        clockIn.setTime(new Date(ruleResponse.getAttendanceLevel().get(i).getIn().getNormal_time()));
        int startHour = clockIn.get(Calendar.HOUR_OF_DAY);

        Calendar clockOut = new GregorianCalendar();
        clockOut.setTime(new Date(ruleResponse.getAttendanceLevel().get(i).getOut().getNormal_time()));
        int endHour = clockOut.get(Calendar.HOUR_OF_DAY);

        final AttendanceUserRuleResponseModel.AttendanceLevel level = ruleResponse.getAttendanceLevel().get(i);

        // Read once per row and handed to each listener built below.
        final int isPhoto = ruleResponse.getIs_photo();
        AttendanceUserRuleResponseModel.AttendanceLevel attendanceLevel1 = level;

        // Scheduled times are shown in every state; only the widgets below change with the punch
        // state.
        holder.punchInTime.setText(CommonUtils.formatTime(attendanceLevel1.getIn().getNormal_time()));
        holder.punchOutTime.setText(CommonUtils.formatTime(attendanceLevel1.getOut().getNormal_time()));


        //上班
        if (level.getIn().getHandle_time() == 0) {
            // The window is open only strictly between its bounds. If now equals either bound,
            // none of the three branches runs and the sign-in widgets keep what they showed
            // before.
            if (now > level.getIn().getStart_handle_time() && now < level.getIn().getEnd_handle_time()){

                // status_type is tested before status here, so an unset status_type always gets
                // the plain sign-in listener even if a later check would also match.
                if (level.getIn().getStatus_type() == statusUnset) {
                    holder.markIcon.setImageResource(R.drawable.mark_3);
                    if (startHour < 18) {
                        holder.punchInIcon.setImageResource(R.drawable.day_1);
                    } else {
                        holder.punchInIcon.setImageResource(R.drawable.night_1);
                    }
                    holder.punchInHandleTime.setVisibility(View.GONE);
                    holder.punchInButton.setVisibility(View.VISIBLE);
                    holder.punchInStatus.setVisibility(View.GONE);
                    holder.punchInButton.setText("签到");
                    holder.punchInButton.setOnClickListener(new AttendanceInClickListener(this, isPhoto,   level));


                } else if (level.getIn().getStatus() == statusNormal) {

                    holder.markIcon.setImageResource(R.drawable.mark_2);
                    if (startHour < 18) {
                        holder.punchInIcon.setImageResource(R.drawable.day);
                    } else {
                        holder.punchInIcon.setImageResource(R.drawable.night);
                    }
                    holder.punchInHandleTime.setVisibility(View.GONE);
                    holder.punchInButton.setVisibility(View.GONE);
                    holder.punchInStatus.setVisibility(View.VISIBLE);

                } else if (AttendanceHelper.matchesStatusMask(level.getIn().getStatus_type(), statusOverdue)||
                        AttendanceHelper.matchesStatusMask(level.getIn().getStatus_type(), statusNone)
                        || AttendanceHelper.matchesStatusMask(level.getIn().getStatus_type(), statusNormal) || AttendanceHelper.matchesStatusMask(level.getIn().getStatus_type(), 16)) {

                    // Reached when status is not normal but AttendanceHelper.matchesStatusMask
                    // matches status_type against overdue (4), none (8), normal (1) or 16. The
                    // button is shown again, wired to the retry listener instead of the plain one.
                    holder.markIcon.setImageResource(R.drawable.mark_3);
                    if (startHour < 18) {
                        holder.punchInIcon.setImageResource(R.drawable.day_1);
                    } else {
                        holder.punchInIcon.setImageResource(R.drawable.night_1);
                    }
                    holder.punchInHandleTime.setVisibility(View.GONE);
                    holder.punchInButton.setVisibility(View.VISIBLE);
                    holder.punchInStatus.setVisibility(View.GONE);
                    holder.punchInButton.setText("签到");
                    holder.punchInButton.setOnClickListener(new AttendanceInRetryClickListener(this, isPhoto ,  level));

                } else {

                    // Any other combination inside the window shows the status label and no
                    // button.
                    holder.markIcon.setImageResource(R.drawable.mark_2);
                    if (startHour < 18) {
                        holder.punchInIcon.setImageResource(R.drawable.day);
                    } else {
                        holder.punchInIcon.setImageResource(R.drawable.night);
                    }
                    holder.punchInHandleTime.setVisibility(View.GONE);
                    holder.punchInButton.setVisibility(View.GONE);
                    holder.punchInStatus.setVisibility(View.VISIBLE);

                }

            } else if (now < level.getIn().getStart_handle_time()) {

                // Before the window, an unset status_type shows the not-started label and anything
                // else shows the status label.
                if (level.getIn().getStatus_type() == statusUnset) {

                    holder.punchInHandleTime.setVisibility(View.VISIBLE);
                    holder.punchInButton.setVisibility(View.GONE);
                    holder.punchInStatus.setVisibility(View.GONE);
                    holder.punchInHandleTime.setText("未开始");

                } else {
                    holder.punchInHandleTime.setVisibility(View.GONE);
                    holder.punchInButton.setVisibility(View.GONE);
                    holder.punchInStatus.setVisibility(View.VISIBLE);
                }

                // Every pre-window case uses the plain mark and icon drawables rather than the _1
                // ones used with a live button.
                holder.markIcon.setImageResource(R.drawable.mark_2);
                if (startHour < 18) {
                    holder.punchInIcon.setImageResource(R.drawable.day);
                } else {
                    holder.punchInIcon.setImageResource(R.drawable.night);
                }

            } else if (now > level.getIn().getEnd_handle_time()) {

                // After the window, the not-signed label is visible only for an overdue or none
                // status_type, though its text is set either way.
                if (level.getIn().getStatus_type() == statusOverdue || level.getIn().getStatus_type() == statusNone) {
                    holder.punchInHandleTime.setVisibility(View.VISIBLE);
                } else {
                    holder.punchInHandleTime.setVisibility(View.GONE);
                }
                holder.punchInHandleTime.setText("未签到");
                holder.punchInButton.setVisibility(View.GONE);
                holder.punchInStatus.setVisibility(View.VISIBLE);
                holder.markIcon.setImageResource(R.drawable.mark_2);
                if (startHour < 18) {
                    holder.punchInIcon.setImageResource(R.drawable.day);
                } else {
                    holder.punchInIcon.setImageResource(R.drawable.night);
                }

            }


        } else {

            // A recorded handle time takes precedence over the window checks: the row shows that
            // time with the signed-in suffix, next to the status label.
            holder.markIcon.setImageResource(R.drawable.mark_2);
            if (startHour < 18) {
                holder.punchInIcon.setImageResource(R.drawable.day);
            } else {
                holder.punchInIcon.setImageResource(R.drawable.night);
            }
            holder.punchInHandleTime.setVisibility(View.VISIBLE);
            holder.punchInButton.setVisibility(View.GONE);
            holder.punchInStatus.setVisibility(View.VISIBLE);
            holder.punchInHandleTime.setText(CommonUtils.formatTime(level.getIn().getHandle_time()) + " 已签到");

        }

        //查比表
        String inStatusName = "";
        // The lookup key joins 1, status, status_type and type with dashes; for example status 2,
        // status_type 2, type 1 gives "1-2-2-1".
        Integer punchInStatus = level.getIn().getStatus();
        inStatusName = "1" + "-" + punchInStatus+"-"+level.getIn().getStatus_type()+"-"+level.getIn().getType();

        // A looked-up name containing the absence, late or leave-early word is cut down to that
        // word, tested in that order, so a name holding several keeps the first. Any other name is
        // shown as returned.
        if(AttendanceStatus.statusOf(inStatusName).statusName().contains("旷工")){
            inStatusName = "旷工";
        }else if(AttendanceStatus.statusOf(inStatusName).statusName().contains("迟到")){
            inStatusName = "迟到";
        }else if(AttendanceStatus.statusOf(inStatusName).statusName().contains("早退")){
            inStatusName = "早退";
        }else{
            inStatusName = AttendanceStatus.statusOf(inStatusName).statusName();
        }

        holder.punchInStatus.setText(inStatusName);
        // The key is rebuilt for the colour because inStatusName now holds the display text, not
        // the key.
        holder.punchInStatus.setTextColor(AttendanceStatus.statusOf( "1" + "-" + punchInStatus+"-"+level.getIn().getStatus_type()+"-"+level.getIn().getType()).color());
        //下班
        if (level.getOut().getHandle_time() == 0) {

            // Same exclusive-bound window rules as sign-in, with icons chosen by endHour. This
            // block runs last, so it overwrites markIcon in every case except an unhandled
            // sign-out with now exactly on a bound.
            if (now > level.getOut().getStart_handle_time() && now < level.getOut().getEnd_handle_time()){

                // As on the sign-in side, an unset status_type gets the plain sign-out listener
                // before any other test.
                if (level.getOut().getStatus_type() == statusUnset) {
                    holder.markIcon.setImageResource(R.drawable.mark_3);
                    if (endHour < 18) {
                        holder.punchOutIcon.setImageResource(R.drawable.day_1);
                    } else {
                        holder.punchOutIcon.setImageResource(R.drawable.night_1);
                    }
                    holder.punchOutHandleTime.setVisibility(View.GONE);
                    holder.punchOutButton.setVisibility(View.VISIBLE);
                    holder.punchOutStatus.setVisibility(View.GONE);
                    holder.punchOutButton.setText("签退");
                    holder.punchOutButton.setOnClickListener(new AttendanceOutClickListener(this, isPhoto ,  level));

                } else if (level.getOut().getStatus() == statusNormal) {

                    holder.markIcon.setImageResource(R.drawable.mark_2);
                    if (endHour < 18) {
                        holder.punchOutIcon.setImageResource(R.drawable.day);
                    } else {
                        holder.punchOutIcon.setImageResource(R.drawable.night);
                    }
                    holder.punchOutHandleTime.setVisibility(View.GONE);
                    holder.punchOutButton.setVisibility(View.GONE);
                    holder.punchOutStatus.setVisibility(View.VISIBLE);

                } else if (level.getOut().getStatus() == statusUnset || AttendanceHelper.matchesStatusMask(level.getOut().getStatus_type(), statusOverdue)
                        || AttendanceHelper.matchesStatusMask(level.getOut().getStatus_type(), statusNone)||AttendanceHelper.matchesStatusMask(level.getOut().getStatus_type(), 16)) {

                    // This retry test differs from the sign-in one: it accepts a status equal to
                    // unset in place of the normal mask, alongside the overdue, none and 16 masks.
                    holder.markIcon.setImageResource(R.drawable.mark_3);
                    if (endHour < 18) {
                        holder.punchOutIcon.setImageResource(R.drawable.day_1);
                    } else {
                        holder.punchOutIcon.setImageResource(R.drawable.night_1);
                    }
                    holder.punchOutHandleTime.setVisibility(View.GONE);
                    holder.punchOutButton.setVisibility(View.VISIBLE);
                    holder.punchOutStatus.setVisibility(View.GONE);
                    holder.punchOutButton.setText("签退");
                    holder.punchOutButton.setOnClickListener(new AttendanceOutRetryClickListener(this, isPhoto ,  level));

                } else {

                    // Any other in-window combination shows only the status label.
                    holder.markIcon.setImageResource(R.drawable.mark_2);
                    if (endHour < 18) {
                        holder.punchOutIcon.setImageResource(R.drawable.day);
                    } else {
                        holder.punchOutIcon.setImageResource(R.drawable.night);
                    }
                    holder.punchOutHandleTime.setVisibility(View.GONE);
                    holder.punchOutButton.setVisibility(View.GONE);
                    holder.punchOutStatus.setVisibility(View.VISIBLE);


                }

            } else if (now < level.getOut().getStart_handle_time()) {

                // Before the window, an unset status_type shows the not-started label and anything
                // else shows the status label.
                if (level.getOut().getStatus_type() == statusUnset) {
                    holder.punchOutHandleTime.setVisibility(View.VISIBLE);
                    holder.punchOutButton.setVisibility(View.GONE);
                    holder.punchOutStatus.setVisibility(View.GONE);
                    holder.punchOutHandleTime.setText("未开始");
                } else {
                    holder.punchOutHandleTime.setVisibility(View.GONE);
                    holder.punchOutButton.setVisibility(View.GONE);
                    holder.punchOutStatus.setVisibility(View.VISIBLE);
                }

                holder.markIcon.setImageResource(R.drawable.mark_2);
                if (endHour < 18) {
                    holder.punchOutIcon.setImageResource(R.drawable.day);
                } else {
                    holder.punchOutIcon.setImageResource(R.drawable.night);
                }

            } else if (now > level.getOut().getEnd_handle_time()) {

                // After the window, the not-signed-out label is visible only for an overdue or
                // none status_type; its text is set either way.
                if (level.getOut().getStatus_type() == statusOverdue || level.getOut().getStatus_type() == statusNone ) {
                    holder.punchOutHandleTime.setVisibility(View.VISIBLE);
                } else {
                    holder.punchOutHandleTime.setVisibility(View.GONE);
                }
                holder.punchOutHandleTime.setText("未签退");
                holder.punchOutButton.setVisibility(View.GONE);
                holder.punchOutStatus.setVisibility(View.VISIBLE);
                holder.markIcon.setImageResource(R.drawable.mark_2);
                if (endHour < 18) {
                    holder.punchOutIcon.setImageResource(R.drawable.day);
                } else {
                    holder.punchOutIcon.setImageResource(R.drawable.night);
                }

            }
        } else {
            // A recorded sign-out time takes precedence over the window checks and is shown with
            // the signed-out suffix.
            holder.markIcon.setImageResource(R.drawable.mark_2);
            if (endHour < 18) {
                holder.punchOutIcon.setImageResource(R.drawable.day);
            } else {
                holder.punchOutIcon.setImageResource(R.drawable.night);
            }
            holder.punchOutHandleTime.setVisibility(View.VISIBLE);
            holder.punchOutButton.setVisibility(View.GONE);
            holder.punchOutStatus.setVisibility(View.VISIBLE);

            holder.punchOutHandleTime.setText(CommonUtils.formatTime(level.getOut().getHandle_time()) + " 已签退");

        }

        //查比表
        Integer punchOutStatus = level.getOut().getStatus();
        String outStatusName = "";
        // Same key layout as the sign-in lookup, built from the sign-out status, status_type and
        // type.
        outStatusName = "1" + "-" + punchOutStatus + "-"+level.getOut().getStatus_type()+"-"+level.getOut().getType();

        if(AttendanceStatus.statusOf(outStatusName).statusName().contains("旷工")){
            outStatusName = "旷工";
        }else if(AttendanceStatus.statusOf(outStatusName).statusName().contains("迟到")){
            outStatusName = "迟到";
        }else if(AttendanceStatus.statusOf(outStatusName).statusName().contains("早退")){
            outStatusName = "早退";
        }else{
            outStatusName = AttendanceStatus.statusOf(outStatusName).statusName();
        }

        holder.punchOutStatus.setText(outStatusName);

        // Rebuilt key, because outStatusName now holds the display text.
        holder.punchOutStatus.setTextColor(AttendanceStatus.statusOf( "1" + "-" + punchOutStatus+"-"+level.getOut().getStatus_type()+"-"+level.getOut().getType()).color());


        return view;

    }





    /**
     * Cached child views of one row, kept as that row's tag so recycling can find them without
     * searching the layout.
     */
    static final class ViewHolder2 {
        ImageView markIcon;
        ImageView punchInIcon;
        ImageView punchOutIcon;
        TextView markName;
        TextView punchInTime;
        TextView punchInHandleTime;
        TextView punchInStatus;
        TextView punchOutTime;
        TextView punchOutHandleTime;
        TextView punchOutStatus;
        Button punchInButton;
        Button punchOutButton;
    }

    /**
     * Opens PunchActivity for one punch. Coordinates default to 0.0 when address_xy is empty;
     * otherwise index 0 is taken as latitude and index 1 as longitude, so a non-empty list needs
     * at least two entries.
     */
    final void punch(int flag, long time, String addressName, int attendanceId, int type) {
        Double lng = 0.0;;
        Double lat = 0.0;
        if (ruleResponse.getAddress_xy().size() > 0){
            lng = ruleResponse.getAddress_xy().get(1);
            lat = ruleResponse.getAddress_xy().get(0);
        }

        // When the activity's selectedIndex is 100, the shared rule response gets similarity
        // result 100 before the activity starts, and the value stays on that object afterwards.
        if( ((AttendanceActivity)context).selectedIndex==100){
            ruleResponse.setSimilarityResult(100);
        }

        // Distance and SSID also come from the rule response; flag, time, addressName,
        // attendanceId and type pass through unchanged.
        PunchActivity.start(context, time, addressName,  flag,   attendanceId, type, lng, lat , ruleResponse.getDistance(), ruleResponse.getAttendanceSsid());

    }
}
