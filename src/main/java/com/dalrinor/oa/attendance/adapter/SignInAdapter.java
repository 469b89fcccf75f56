/*
 * Binds one list row per attendance level of a user's attendance rule, with a sign-in half and a
 * sign-out half. For each half, getView compares the current time with the handle window and the
 * recorded handle time. From that it decides whether to show a punch button, a "not started" or
 * "not signed" note, or a punched time, and it picks the day or night icon. Clicking a shown
 * button picks a result message and whether an appeal is needed, then opens a GpsDialog through
 * showDialog. The click listeners and showDialog share the content and isNeedShenSu fields, which
 * are written just before each dialog opens.
 */
package com.dalrinor.oa.attendance.adapter;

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
import com.dalrinor.oa.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.gps.GpsDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 签到记录
 *
 */

public class SignInAdapter extends BaseAdapter {
    /**
     * Used both to inflate row layouts and as the owner of each GpsDialog opened from a click.
     */
    private Context context;
    /**
     * Read again on every bind and every click, so rows reflect the model's state at bind time; it
     * supplies the level list, the photo flag, the address coordinates, the distance and the
     * similarity result.
     */
    private AttendanceUserRuleResponseModel data;
    /**
     * Written by a click listener immediately before it calls showDialog, then passed in as an
     * argument; the most recent click overwrites it for every row.
     */
    private String content;
    /**
     * Set together with content on each click: false only for an on-time punch, true for late,
     * early or absence.
     */
    private boolean isNeedShenSu;

    /**
     * A status_type equal to this or to NEGLECT_STATUS_HALF keeps the punch button clickable
     * inside the window, but the click always reports absence (旷工).
     */
    private final int NEGLECT_STATUS = 4;
    private final int NEGLECT_STATUS_HALF = 8;
    /**
     * Overwritten at the end of each getView, so it holds the result for whichever row was bound
     * last.
     */
    private boolean isNeed;

    /**
     * Keeps references only; nothing is computed until the list asks for rows.
     */
    public SignInAdapter(Context context, AttendanceUserRuleResponseModel data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // One row per entry in the attendance level list, so an empty list shows no rows.
        return data.getAttendanceLevel().size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so row data is reached only through data.getAttendanceLevel() by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Each row is filled in a fixed order: name and normal times, then the sign-in half, its
     * status label, then the sign-out half and its label. Any view the in side sets that the out
     * side also sets, such as the mark icon, ends with the out side's value.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row keeps its earlier visibility, text and listeners, so each branch below
        // must set every widget it depends on.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout parameters from XML are not
            // applied by this call.
            view = LayoutInflater.from(context).inflate(R.layout.item_oa_work_sign_in, null);
            holder.iv_attendance_mark = (ImageView) view.findViewById(R.id.iv_attendance_mark);
            holder.tv_attendance_mark_name = (TextView) view.findViewById(R.id.tv_attendance_mark_name);
            holder.iv_attendance_punsh_in = (ImageView) view.findViewById(R.id.iv_attendance_punsh_in);
            holder.iv_attendance_punsh_out = (ImageView) view.findViewById(R.id.iv_attendance_punsh_out);
            holder.tv_attendance_punsh_in_handle_time = (TextView) view.findViewById(R.id.tv_attendance_punsh_in_handle_time);
            holder.tv_attendance_punsh_out_handle_time = (TextView) view.findViewById(R.id.tv_attendance_punsh_out_handle_time);
            holder.tv_attendance_punsh_in_time = (TextView) view.findViewById(R.id.tv_attendance_punsh_in_time);
            holder.tv_attendance_punsh_in_status = (TextView) view.findViewById(R.id.tv_attendance_punsh_in_status);
            holder.tv_attendance_punsh_out_time = (TextView) view.findViewById(R.id.tv_attendance_punsh_out_time);
            holder.tv_attendance_punsh_out_status = (TextView) view.findViewById(R.id.tv_attendance_punsh_out_status);
            holder.bt_attendance_punsh_in = (Button) view.findViewById(R.id.bt_attendance_punsh_in);
            holder.bt_attendance_punsh_out = (Button) view.findViewById(R.id.bt_attendance_punsh_out);
            // The holder rides on the view's tag so later binds skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_attendance_mark_name.setText(data.getAttendanceLevel().get(i).getLevel_name());
        // Start true and are cleared wherever that half is already punched, past its window, or
        // shows a status instead of a button. They stay true when a button is offered or the
        // window has not opened.
        boolean falg = true;
        boolean falg_punch_out = true;
        // nowTime is read once per bind and drives the window checks below. The late, early or
        // normal choice made on click reads the time of the click instead.
        final Long nowTime = new Date().getTime();

        // Hours are taken in the device's default time zone; an hour below 18 picks the day icon.
        // For example, a normal time of 17:30 gives hour 17 and the day icon, while 18:00 gives
        // hour 18 and the night icon.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(data.getAttendanceLevel().get(i).getIn().getNormal_time()));
        final int punsh_in_hour = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.setTime(new Date(data.getAttendanceLevel().get(i).getOut().getNormal_time()));
        final int punsh_out_hour = calendar.get(Calendar.HOUR_OF_DAY);

        final AttendanceUserRuleResponseModel.AttendanceLevel attendanceLevel = data.getAttendanceLevel().get(i);
        // Passed through unchanged to GpsDialog on every click of this row.
        final int isPhoto = data.getIs_photo();

        // Both normal times are shown as formatted by Utils.getTime, whatever state the halves are
        // in.
        holder.tv_attendance_punsh_in_time.setText(Utils.getTime(attendanceLevel.getIn().getNormal_time()));
        holder.tv_attendance_punsh_out_time.setText(Utils.getTime(attendanceLevel.getOut().getNormal_time()));

        if (attendanceLevel.getIn().getHandle_time() == 0) {//没打卡
            // Both bounds are strict. With a window from 08:00 to 10:00, a bind at 09:00 falls
            // inside it, 07:30 takes the not-started branch, and 10:30 takes the past-window
            // branch.
            if (nowTime > attendanceLevel.getIn().getStart_handle_time() && nowTime < attendanceLevel.getIn().getEnd_handle_time()) {//可以补签
                // Status type 0 inside the window is the only case where the click result depends
                // on the clock. The "_1" icon variants and mark_3 appear whenever a button is
                // offered.
                if (attendanceLevel.getIn().getStatus_type() == 0) {
                    holder.iv_attendance_mark.setImageResource(R.drawable.mark_3);
                    if (punsh_in_hour < 18) {
                        holder.iv_attendance_punsh_in.setImageResource(R.drawable.day_1);
                    } else {
                        holder.iv_attendance_punsh_in.setImageResource(R.drawable.night_1);
                    }
                    holder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                    holder.bt_attendance_punsh_in.setVisibility(View.VISIBLE);
                    holder.tv_attendance_punsh_in_status.setVisibility(View.GONE);
                    holder.bt_attendance_punsh_in.setText("签到");
                    // The listener captures attendanceLevel and isPhoto, so a recycled view gets a
                    // fresh listener tied to its new row on each bind. For example, with a
                    // normal_time of 09:00, a click at 08:59 gives the normal message and no
                    // appeal, and a click at 09:05 gives the late message.
                    holder.bt_attendance_punsh_in.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The normal case needs the click time strictly before normal_time.
                            // Clicking exactly at normal_time already counts as late.
                            if (new Date().getTime() < attendanceLevel.getIn().getNormal_time()) {
                                content = "打卡时间正常";
                                isNeedShenSu = false;
                            } else {
                                content = "打卡时间异常-<font color=\"#ff3366\">迟到</font>";
                                isNeedShenSu = true;
                            }
                            // The dialog opens only when isFastClick returns false, but content
                            // and isNeedShenSu have already been overwritten before this check.
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                // The dialog receives the window start, not the normal time, as
                                // its date argument, plus the in side's attendance id and type.
                                showDialog(isPhoto, attendanceLevel.getIn().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getIn().getAttendance_id(), attendanceLevel.getIn().getType(), content, isNeedShenSu);
                            }
                        }
                    });
                } else {
                    // These two status types still get a button, but with a fixed absence message
                    // regardless of click time.
                    if (attendanceLevel.getIn().getStatus_type() == NEGLECT_STATUS || attendanceLevel.getIn().getStatus_type() == NEGLECT_STATUS_HALF) {//忽略按钮可点击
                        holder.iv_attendance_mark.setImageResource(R.drawable.mark_3);
                        if (punsh_in_hour < 18) {
                            holder.iv_attendance_punsh_in.setImageResource(R.drawable.day_1);
                        } else {
                            holder.iv_attendance_punsh_in.setImageResource(R.drawable.night_1);
                        }
                        holder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                        holder.bt_attendance_punsh_in.setVisibility(View.VISIBLE);
                        holder.tv_attendance_punsh_in_status.setVisibility(View.GONE);
                        holder.bt_attendance_punsh_in.setText("签到");
                        holder.bt_attendance_punsh_in.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                content = "打卡时间异常-<font color=\"#ff3366\">旷工</font>";
                                isNeedShenSu = true;
                                if (!com.telnozo.utils.Utils.isFastClick()) {
                                    showDialog(isPhoto, attendanceLevel.getIn().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getIn().getAttendance_id(), attendanceLevel.getIn().getType(), content, isNeedShenSu);
                                }
                            }
                        });
                    } else {
                        // Any other non-zero status type inside the window shows the status label
                        // in place of a button.
                        falg = false;
                        holder.iv_attendance_mark.setImageResource(R.drawable.mark_2);
                        if (punsh_in_hour < 18) {
                            holder.iv_attendance_punsh_in.setImageResource(R.drawable.day);
                        } else {
                            holder.iv_attendance_punsh_in.setImageResource(R.drawable.night);
                        }
                        holder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                        holder.bt_attendance_punsh_in.setVisibility(View.GONE);
                        holder.tv_attendance_punsh_in_status.setVisibility(View.VISIBLE);
                    }
                }
            } else if (nowTime < attendanceLevel.getIn().getStart_handle_time()) {//补签没开始
                // Before the window opens, status type 0 shows a "not started" note. Any other
                // status type shows the computed status label instead.
                if (attendanceLevel.getIn().getStatus_type() == 0) {
                    holder.tv_attendance_punsh_in_handle_time.setVisibility(View.VISIBLE);
                    holder.bt_attendance_punsh_in.setVisibility(View.GONE);
                    holder.tv_attendance_punsh_in_status.setVisibility(View.GONE);
                    holder.tv_attendance_punsh_in_handle_time.setText("未开始");
                } else {
                    holder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                    holder.bt_attendance_punsh_in.setVisibility(View.GONE);
                    holder.tv_attendance_punsh_in_status.setVisibility(View.VISIBLE);
                }
                holder.iv_attendance_mark.setImageResource(R.drawable.mark_2);
                if (punsh_in_hour < 18) {
                    holder.iv_attendance_punsh_in.setImageResource(R.drawable.day);
                } else {
                    holder.iv_attendance_punsh_in.setImageResource(R.drawable.night);
                }
            } else if (nowTime > attendanceLevel.getIn().getEnd_handle_time()) {
                // Past the window no button is ever offered. The "未签到" note is visible only for
                // the two neglect status types, and the status label is always shown.
                falg = false;
                if (attendanceLevel.getIn().getStatus_type() == NEGLECT_STATUS || attendanceLevel.getIn().getStatus_type() == NEGLECT_STATUS_HALF) {//忽略也显示“未签到”
                    holder.tv_attendance_punsh_in_handle_time.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_attendance_punsh_in_handle_time.setVisibility(View.GONE);
                }
                holder.tv_attendance_punsh_in_handle_time.setText("未签到");
                holder.bt_attendance_punsh_in.setVisibility(View.GONE);
                holder.tv_attendance_punsh_in_status.setVisibility(View.VISIBLE);
                holder.iv_attendance_mark.setImageResource(R.drawable.mark_2);
                if (punsh_in_hour < 18) {
                    holder.iv_attendance_punsh_in.setImageResource(R.drawable.day);
                } else {
                    holder.iv_attendance_punsh_in.setImageResource(R.drawable.night);
                }
            }

        } else {
            // A non-zero handle time means a punch is recorded, so the time is shown with "已签到"
            // and no button, whatever the window says.
            falg = false;
            holder.iv_attendance_mark.setImageResource(R.drawable.mark_2);
            if (punsh_in_hour < 18) {
                holder.iv_attendance_punsh_in.setImageResource(R.drawable.day);
            } else {
                holder.iv_attendance_punsh_in.setImageResource(R.drawable.night);
            }
            holder.tv_attendance_punsh_in_handle_time.setVisibility(View.VISIBLE);
            holder.bt_attendance_punsh_in.setVisibility(View.GONE);
            holder.tv_attendance_punsh_in_status.setVisibility(View.VISIBLE);
            holder.tv_attendance_punsh_in_handle_time.setText(Utils.getTime(attendanceLevel.getIn().getHandle_time()) + " 已签到");
        }

        // Key format is "0-status-status_type-type". For example, status 1, status_type 0 and type
        // 2 give "0-1-0-2", which AttendanceStatus.statusOf maps to a name and a color.
        String statusCode = 0 + "-" + attendanceLevel.getIn().getStatus() + "-" + attendanceLevel.getIn().getStatus_type() + "-" + attendanceLevel.getIn().getType();
        String statusName;
        // Any name containing absence, late or early is cut down to that single word, checked in
        // that order. A name containing both 旷工 and 迟到 therefore shows 旷工. All other names are
        // shown in full.
        if (AttendanceStatus.statusOf(statusCode).statusName().contains("旷工"))
            statusName = "旷工";
        else if (AttendanceStatus.statusOf(statusCode).statusName().contains("迟到"))
            statusName = "迟到";
        else if (AttendanceStatus.statusOf(statusCode).statusName().contains("早退"))
            statusName = "早退";
        else
            statusName = AttendanceStatus.statusOf(statusCode).statusName();
        holder.tv_attendance_punsh_in_status.setText(statusName);
        // The color always comes from the looked-up status, even when the label text was cut down.
        holder.tv_attendance_punsh_in_status.setTextColor(AttendanceStatus.statusOf(statusCode).color());

        // The sign-out half follows the same branching as sign-in, using the out window, out
        // status type and out times.
        if (attendanceLevel.getOut().getHandle_time() == 0) {

            // Inside the out window the mark icon is set again, replacing whatever the sign-in
            // half chose.
            if (nowTime > attendanceLevel.getOut().getStart_handle_time() && nowTime < attendanceLevel.getOut().getEnd_handle_time()) {
                if (attendanceLevel.getOut().getStatus_type() == 0) {
                    holder.iv_attendance_mark.setImageResource(R.drawable.mark_3);
                    if (punsh_out_hour < 18) {
                        holder.iv_attendance_punsh_out.setImageResource(R.drawable.day_1);
                    } else {
                        holder.iv_attendance_punsh_out.setImageResource(R.drawable.night_1);
                    }
                    holder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                    holder.bt_attendance_punsh_out.setVisibility(View.VISIBLE);
                    holder.tv_attendance_punsh_out_status.setVisibility(View.GONE);
                    holder.bt_attendance_punsh_out.setText("签退");
                    // With a normal_time of 18:00, a click at 18:10 counts as normal, while 17:50
                    // gives the early-leave message and requires an appeal.
                    holder.bt_attendance_punsh_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The normal case needs the click time strictly after normal_time.
                            // Clicking exactly at normal_time still counts as leaving early.
                            if (new Date().getTime() > attendanceLevel.getOut().getNormal_time()) {
                                content = "打卡时间正常";
                                isNeedShenSu = false;
                            } else {
                                content = "打卡时间异常-<font color=\"#ff3366\">早退</font>";
                                isNeedShenSu = true;
                            }
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                // Uses the out side's window start, attendance id and type, so the
                                // dialog records the sign-out rather than the sign-in.
                                showDialog(isPhoto, attendanceLevel.getOut().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getOut().getAttendance_id(), attendanceLevel.getOut().getType(), content, isNeedShenSu);
                            }
                        }
                    });
                } else {
                    // As on the in side, these status types keep a clickable button that always
                    // reports absence.
                    if (attendanceLevel.getOut().getStatus_type() == NEGLECT_STATUS || attendanceLevel.getOut().getStatus_type() == NEGLECT_STATUS_HALF) {//忽略按钮可点击
                        holder.iv_attendance_mark.setImageResource(R.drawable.mark_3);
                        if (punsh_out_hour < 18) {
                            holder.iv_attendance_punsh_out.setImageResource(R.drawable.day_1);
                        } else {
                            holder.iv_attendance_punsh_out.setImageResource(R.drawable.night_1);
                        }
                        holder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                        holder.bt_attendance_punsh_out.setVisibility(View.VISIBLE);
                        holder.tv_attendance_punsh_out_status.setVisibility(View.GONE);
                        holder.bt_attendance_punsh_out.setText("签退");
                        holder.bt_attendance_punsh_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                content = "打卡时间异常-<font color=\"#ff3366\">旷工</font>";
                                isNeedShenSu = true;
                                if (!com.telnozo.utils.Utils.isFastClick()) {
                                    showDialog(isPhoto, attendanceLevel.getOut().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getOut().getAttendance_id(), attendanceLevel.getOut().getType(), content, isNeedShenSu);
                                }
                            }
                        });
                    } else {
                        // A button is hidden and the status label shown for any other non-zero out
                        // status type inside the window.
                        falg_punch_out = false;
                        holder.iv_attendance_mark.setImageResource(R.drawable.mark_2);
                        if (punsh_out_hour < 18) {
                            holder.iv_attendance_punsh_out.setImageResource(R.drawable.day);
                        } else {
                            holder.iv_attendance_punsh_out.setImageResource(R.drawable.night);
                        }
                        holder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                        holder.bt_attendance_punsh_out.setVisibility(View.GONE);
                        holder.tv_attendance_punsh_out_status.setVisibility(View.VISIBLE);
                    }
                }
            } else if (nowTime < attendanceLevel.getOut().getStart_handle_time()) {
                // "未开始" appears only for status type 0. Otherwise the out status label is shown
                // before the window opens.
                if (attendanceLevel.getOut().getStatus_type() == 0) {
                    holder.tv_attendance_punsh_out_handle_time.setVisibility(View.VISIBLE);
                    holder.bt_attendance_punsh_out.setVisibility(View.GONE);
                    holder.tv_attendance_punsh_out_status.setVisibility(View.GONE);
                    holder.tv_attendance_punsh_out_handle_time.setText("未开始");
                } else {
                    holder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                    holder.bt_attendance_punsh_out.setVisibility(View.GONE);
                    holder.tv_attendance_punsh_out_status.setVisibility(View.VISIBLE);
                }
                holder.iv_attendance_mark.setImageResource(R.drawable.mark_2);
                if (punsh_out_hour < 18) {
                    holder.iv_attendance_punsh_out.setImageResource(R.drawable.day);
                } else {
                    holder.iv_attendance_punsh_out.setImageResource(R.drawable.night);
                }
            } else if (nowTime > attendanceLevel.getOut().getEnd_handle_time()) {
                // The "未签退" note is made visible only for the neglect status types. Other status
                // types rely on the status label alone.
                falg_punch_out = false;
                if (attendanceLevel.getOut().getStatus_type() == NEGLECT_STATUS || attendanceLevel.getOut().getStatus_type() == NEGLECT_STATUS_HALF) {//忽略也显示“未签退”
                    holder.tv_attendance_punsh_out_handle_time.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_attendance_punsh_out_handle_time.setVisibility(View.GONE);
                }
                holder.tv_attendance_punsh_out_handle_time.setText("未签退");
                holder.bt_attendance_punsh_out.setVisibility(View.GONE);
                holder.tv_attendance_punsh_out_status.setVisibility(View.VISIBLE);
                holder.iv_attendance_mark.setImageResource(R.drawable.mark_2);
                if (punsh_out_hour < 18) {
                    holder.iv_attendance_punsh_out.setImageResource(R.drawable.day);
                } else {
                    holder.iv_attendance_punsh_out.setImageResource(R.drawable.night);
                }
            }
        } else {
            // A recorded out punch overrides all window checks and shows the punched time with
            // "已签退".
            falg_punch_out = false;
            holder.iv_attendance_mark.setImageResource(R.drawable.mark_2);
            if (punsh_out_hour < 18) {
                holder.iv_attendance_punsh_out.setImageResource(R.drawable.day);
            } else {
                holder.iv_attendance_punsh_out.setImageResource(R.drawable.night);
            }
            holder.tv_attendance_punsh_out_handle_time.setVisibility(View.VISIBLE);
            holder.bt_attendance_punsh_out.setVisibility(View.GONE);
            holder.tv_attendance_punsh_out_status.setVisibility(View.VISIBLE);
            holder.tv_attendance_punsh_out_handle_time.setText(Utils.getTime(attendanceLevel.getOut().getHandle_time()) + " 已签退");
        }
        // Built in the same "0-status-status_type-type" form from the out fields, so the same
        // AttendanceStatus lookup serves both halves.
        String statusCodeOut = 0 + "-" + attendanceLevel.getOut().getStatus() + "-" + attendanceLevel.getOut().getStatus_type() + "-" + attendanceLevel.getOut().getType();
        String statusNameOut;
        if (AttendanceStatus.statusOf(statusCodeOut).statusName().contains("旷工"))
            statusNameOut = "旷工";
        else if (AttendanceStatus.statusOf(statusCodeOut).statusName().contains("迟到"))
            statusNameOut = "迟到";
        else if (AttendanceStatus.statusOf(statusCodeOut).statusName().contains("早退"))
            statusNameOut = "早退";
        else
            statusNameOut = AttendanceStatus.statusOf(statusCodeOut).statusName();

        // The label is set even when hidden, so it is ready if a later bind of this view makes it
        // visible.
        holder.tv_attendance_punsh_out_status.setText(statusNameOut);
        holder.tv_attendance_punsh_out_status.setTextColor(AttendanceStatus.statusOf(statusCodeOut).color());

        // True when either half still offers a button or has not yet opened its window.
        isNeed = falg || falg_punch_out;
        return view;
    }

    /**
     * The parameters content and isNeedShenSu shadow the fields of the same name; the values the
     * listeners just stored arrive here as arguments.
     */
    private void showDialog(int isPhoto, long date, String name, int id, int type, String content, boolean isNeedShenSu) {
        Double latidude = 0.0;
        Double longitude = 0.0;
        // Coordinates default to 0.0 when the address list is empty. Otherwise element 1 is used
        // as latidude and element 0 as longitude.
        if (data.getAddress_xy().size() > 0) {
            latidude = data.getAddress_xy().get(1);
            longitude = data.getAddress_xy().get(0);
        }

        // A new dialog is built per click. It also gets the model's distance and similarity
        // result, which are the same for every row.
        GpsDialog gpsDialog = new GpsDialog(context, date, name, isPhoto, id, type, latidude, longitude, content, data.getDistance(), data.getSimilarityResult());

        // The entrance animation is set before show so it applies to this showing.
        BaseAnimatorSet bas_in = new BounceTopEnter();
        gpsDialog.showAnim(bas_in);
        gpsDialog.show();
    }

    /**
     * Caches the twelve widget lookups of one row; static so it holds no reference to the adapter.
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
