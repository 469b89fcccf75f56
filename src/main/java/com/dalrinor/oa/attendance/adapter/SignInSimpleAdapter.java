/*
 * Binds each attendance level of one user's rule to a list row that has a sign-in half and a
 * sign-out half. getView compares the current time with each half's handle window and recorded
 * handle time to choose the action text, the status label and whether the check image takes taps.
 * A tap fills the shared content and isNeedShenSu fields with a normal or abnormal message, then
 * showDialog opens a GPS dialog built from the rule's address coordinates, distance and similarity
 * result. Each half's status label comes from a code string looked up in AttendanceStatus.
 */
package com.dalrinor.oa.attendance.adapter;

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
import com.dalrinor.oa.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.gps.GpsDialog;
import com.dalrinor.view.toast.ToastView;

import java.util.Date;

public class SignInSimpleAdapter extends BaseAdapter {
    private Context context;
    private AttendanceUserRuleResponseModel data;
    /**
     * Message for the next dialog. Whichever click handler runs writes it and then reads it
     * straight away, so handlers on different rows share it; taps are handled one at a time on the
     * UI thread.
     */
    private String content = "";
    /**
     * Tells the dialog whether to offer an appeal. It is set together with content on each tap,
     * and is true for late, early-leave or absent taps.
     */
    private boolean isNeedShenSu;
    private boolean isNeedPunshIn = true;   // 上班是否需要签到
    private boolean isNeedPunshOut = true;  // 下班是否需要签退
    private final int NEGLECT_STATUS = 4;   // 旷工
    private final int NEGLECT_STATUS_HALF = 8;  // 旷工半天

    public SignInSimpleAdapter(Context context, AttendanceUserRuleResponseModel data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // One row per attendance level, so the model must carry a level list, even an empty one; a
        // null list throws here.
        return data.getAttendanceLevel().size();
    }

    @Override
    public Object getItem(int i) {
        // Rows read their level straight from data by position, so no item object is exposed and
        // every id is zero.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The holder caches all eight views so that recycled rows skip findViewById. Inflating
        // with a null parent means inflate does not apply the item root's layout params.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_oa_work_sign_in_simple, null);
            viewHolder.cb_attendance = (ImageView) view.findViewById(R.id.cb_attendance);
            viewHolder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            viewHolder.tv_action = (TextView) view.findViewById(R.id.tv_action);
            viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);

            viewHolder.cb_attendance_out = (ImageView) view.findViewById(R.id.cb_attendance_out);
            viewHolder.tv_comment_out = (TextView) view.findViewById(R.id.tv_comment_out);
            viewHolder.tv_action_out = (TextView) view.findViewById(R.id.tv_action_out);
            viewHolder.tv_status_out = (TextView) view.findViewById(R.id.tv_status_out);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final AttendanceUserRuleResponseModel.AttendanceLevel attendanceLevel = data.getAttendanceLevel().get(i);
        // The photo requirement is rule-wide, not per level, and is passed unchanged to the
        // dialog.
        final int isPhoto = data.getIs_photo();
        // Taken once per bind for the window checks; the click handlers below read the moment of
        // the tap.
        final Long nowTime = new Date().getTime();

        // 上下班标准时间
        viewHolder.tv_comment.setText(Utils.getTime(attendanceLevel.getIn().getNormal_time()));
        viewHolder.tv_comment_out.setText(Utils.getTime(attendanceLevel.getOut().getNormal_time()));
        // Listeners are cleared first because a recycled row may still hold a handler bound to
        // another level. Only the clickable cases below set a new one.
        viewHolder.cb_attendance.setOnClickListener(null);
        viewHolder.cb_attendance_out.setOnClickListener(null);

        // 未考勤
        if (attendanceLevel.getIn().getHandle_time() == 0) {            // in
            if (nowTime > attendanceLevel.getIn().getStart_handle_time() && nowTime < attendanceLevel.getIn().getEnd_handle_time()) {
                if (attendanceLevel.getIn().getStatus_type() == 0) {
                    viewHolder.tv_action.setText("上班签到");
                    viewHolder.tv_action.setTextColor(Color.parseColor("#1d1d25"));
                    viewHolder.tv_action.setVisibility(View.VISIBLE);
                    viewHolder.tv_status.setVisibility(View.GONE);

                    viewHolder.cb_attendance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Lateness is judged at tap time against the normal start. For
                            // example, with a normal time of 09:00, a tap at 09:05 gives the late
                            // message and the appeal flag, while a tap at 08:55 gives the normal
                            // one.
                            if (new Date().getTime() < attendanceLevel.getIn().getNormal_time()) {
                                content = "打卡时间正常";
                                isNeedShenSu = false;
                            } else {
                                content = "打卡时间异常-<font color=\"#ff3366\">迟到</font>";
                                isNeedShenSu = true;
                            }
                            // content and isNeedShenSu are set even when isFastClick rejects the
                            // tap; the next accepted tap rewrites both before they are used.
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                // The dialog receives the window start, not the normal time, as
                                // its date, along with this half's attendance id and type.
                                showDialog(isPhoto, attendanceLevel.getIn().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getIn().getAttendance_id(), attendanceLevel.getIn().getType(), content, isNeedShenSu);
                            }
                        }
                    });
                } else if (attendanceLevel.getIn().getStatus_type() == NEGLECT_STATUS || attendanceLevel.getIn().getStatus_type() == NEGLECT_STATUS_HALF) {   // 旷工
                    viewHolder.tv_action.setText("上班签到");
                    viewHolder.tv_status.setVisibility(View.GONE);

                    viewHolder.cb_attendance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An absent status yields the abnormal message and the appeal flag
                            // whatever the tap time.
                            content = "打卡时间异常-<font color=\"#ff3366\">旷工</font>";
                            isNeedShenSu = true;
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                showDialog(isPhoto, attendanceLevel.getIn().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getIn().getAttendance_id(), attendanceLevel.getIn().getType(), content, isNeedShenSu);
                            }
                        }
                    });
                } else {                                                // 其他状态，不用签到
                    isNeedPunshIn = false;
                    viewHolder.cb_attendance.setBackgroundResource(R.drawable.sign);
                    viewHolder.tv_action.setVisibility(View.GONE);
                    viewHolder.tv_status.setVisibility(View.VISIBLE);
                }
            } else if (nowTime < attendanceLevel.getIn().getStart_handle_time()) {
                if (attendanceLevel.getIn().getStatus_type() == 0) {
                    viewHolder.cb_attendance.setBackgroundResource(R.drawable.sign);
                    viewHolder.tv_action.setText("未开始");
                    viewHolder.tv_action.setTextColor(Color.parseColor("#939395"));
                    viewHolder.tv_action.setVisibility(View.VISIBLE);
                    viewHolder.tv_status.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_action.setVisibility(View.GONE);
                    viewHolder.tv_status.setVisibility(View.VISIBLE);
                }
            } else if (nowTime > attendanceLevel.getIn().getEnd_handle_time()) {
                isNeedPunshIn = false;
                viewHolder.cb_attendance.setBackgroundResource(R.drawable.sign);
                viewHolder.tv_action.setVisibility(View.GONE);
                viewHolder.tv_status.setVisibility(View.VISIBLE);
            }
        } else {                    // 已考勤
            // Already punched: the recorded handle time is formatted with the signed-in suffix and
            // shown next to the status label.
            isNeedPunshIn = false;
            viewHolder.cb_attendance.setBackgroundResource(R.drawable.sign);
            viewHolder.tv_action.setVisibility(View.VISIBLE);
            viewHolder.tv_action.setTextColor(Color.parseColor("#939395"));
            viewHolder.tv_action.setText(Utils.getTime(attendanceLevel.getIn().getHandle_time()) + " 已签到");
            viewHolder.tv_status.setVisibility(View.VISIBLE);
        }

        // 状态
        int isPermit = 0;
        String statusCode = isPermit + "-" + attendanceLevel.getIn().getStatus() + "-" + attendanceLevel.getIn().getStatus_type() + "-" + attendanceLevel.getIn().getType();
        String statusName;
        // Any name that mentions absence, lateness or early leave is shortened to that single
        // word, checked in that order, so a name holding both absent and late shows only absent.
        // Other names show in full. The colour still comes from the full status.
        if (AttendanceStatus.statusOf(statusCode).statusName().contains("旷工")) {
            statusName = "旷工";
        } else if (AttendanceStatus.statusOf(statusCode).statusName().contains("迟到")) {
            statusName = "迟到";
        } else if (AttendanceStatus.statusOf(statusCode).statusName().contains("早退")) {
            statusName = "早退";
        } else {
            statusName = AttendanceStatus.statusOf(statusCode).statusName();
        }
        viewHolder.tv_status.setText(statusName);
        viewHolder.tv_status.setTextColor(AttendanceStatus.statusOf(statusCode).color());

        // 下班
        if (attendanceLevel.getOut().getHandle_time() == 0) {            // out
            if (nowTime > attendanceLevel.getOut().getStart_handle_time() && nowTime < attendanceLevel.getOut().getEnd_handle_time()) {
                if (attendanceLevel.getOut().getStatus_type() == 0) {
                    viewHolder.tv_action_out.setText("下班签退");
                    viewHolder.tv_action_out.setTextColor(Color.parseColor("#1d1d25"));
                    viewHolder.tv_action_out.setVisibility(View.VISIBLE);
                    viewHolder.tv_status_out.setVisibility(View.GONE);

                    viewHolder.cb_attendance_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Early leave is the reverse of lateness: a tap after the normal end
                            // is normal. For example, with a normal end of 18:00, a tap at 18:10
                            // passes, while a tap at 17:50 gives early leave and the appeal flag.
                            if (new Date().getTime() > attendanceLevel.getOut().getNormal_time()) {
                                content = "打卡时间正常";
                                isNeedShenSu = false;
                            } else {
                                content = "打卡时间异常-<font color=\"#ff3366\">早退</font>";
                                isNeedShenSu = true;
                            }
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                showDialog(isPhoto, attendanceLevel.getOut().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getOut().getAttendance_id(), attendanceLevel.getOut().getType(), content, isNeedShenSu);
                            }
                        }
                    });
                } else if (attendanceLevel.getOut().getStatus_type() == NEGLECT_STATUS || attendanceLevel.getOut().getStatus_type() == NEGLECT_STATUS_HALF) {   // 旷工
                    viewHolder.tv_action_out.setText("下班签退");
                    viewHolder.tv_status_out.setVisibility(View.GONE);

                    viewHolder.cb_attendance_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            content = "打卡时间异常-<font color=\"#ff3366\">旷工</font>";
                            isNeedShenSu = true;
                            if (!com.telnozo.utils.Utils.isFastClick()) {
                                showDialog(isPhoto, attendanceLevel.getOut().getStart_handle_time(), attendanceLevel.getLevel_name(), attendanceLevel.getOut().getAttendance_id(), attendanceLevel.getOut().getType(), content, isNeedShenSu);
                            }
                        }
                    });
                } else {                                                // 其他状态，不用签退
                    isNeedPunshOut = false;
                    viewHolder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
                    viewHolder.tv_action_out.setVisibility(View.GONE);
                    viewHolder.tv_status_out.setVisibility(View.VISIBLE);
                }
            } else if (nowTime < attendanceLevel.getOut().getStart_handle_time()) {
                if (attendanceLevel.getOut().getStatus_type() == 0) {
                    viewHolder.tv_action_out.setText("未开始");
                    viewHolder.tv_action_out.setTextColor(Color.parseColor("#939395"));
                    viewHolder.tv_action_out.setVisibility(View.VISIBLE);
                    viewHolder.tv_status_out.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_action_out.setVisibility(View.GONE);
                    viewHolder.tv_status_out.setVisibility(View.VISIBLE);
                }
                // Unlike the sign-in half, the sign image is set here whatever the status type.
                viewHolder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
            } else if (nowTime > attendanceLevel.getOut().getEnd_handle_time()) {
                isNeedPunshOut = false;
                viewHolder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
                viewHolder.tv_action_out.setVisibility(View.GONE);
                viewHolder.tv_status_out.setVisibility(View.VISIBLE);
            }
        } else {                    // 已考勤
            isNeedPunshOut = false;
            viewHolder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
            viewHolder.tv_action_out.setVisibility(View.VISIBLE);
            viewHolder.tv_action_out.setTextColor(Color.parseColor("#939395"));
            viewHolder.tv_action_out.setText(Utils.getTime(attendanceLevel.getOut().getHandle_time()) + " 已签退");
            viewHolder.tv_status_out.setVisibility(View.VISIBLE);
        }

        // 状态
        String statusCodeOut = isPermit + "-" + attendanceLevel.getOut().getStatus() + "-" + attendanceLevel.getOut().getStatus_type() + "-" + attendanceLevel.getOut().getType();
        String statusNameOut;
        if (AttendanceStatus.statusOf(statusCodeOut).statusName().contains("旷工")) {
            statusNameOut = "旷工";
        } else if (AttendanceStatus.statusOf(statusCodeOut).statusName().contains("迟到")) {
            statusNameOut = "迟到";
        } else if (AttendanceStatus.statusOf(statusCodeOut).statusName().contains("早退")) {
            statusNameOut = "早退";
        } else {
            statusNameOut = AttendanceStatus.statusOf(statusCodeOut).statusName();
        }
        viewHolder.tv_status_out.setText(statusNameOut);
        viewHolder.tv_status_out.setTextColor(AttendanceStatus.statusOf(statusCodeOut).color());

        return view;
    }

    static final class ViewHolder {
        ImageView cb_attendance;
        TextView tv_comment;
        TextView tv_action;
        TextView tv_status;

        ImageView cb_attendance_out;
        TextView tv_comment_out;
        TextView tv_action_out;
        TextView tv_status_out;
    }

    /**
     * Opens the punch dialog only when the rule has target coordinates. Otherwise it shows a toast
     * saying there is no punch location and asking the user to contact an administrator. The date,
     * name, id, type and message come from the tapped half; distance and similarity result come
     * from the rule.
     */
    private void showDialog(int isPhoto, long date, String levelName, int attendance_id, int type, String content, boolean isNeedShenSu) {
        Double dWayLatitude = 0D;
        Double dWayLongitude = 0D;

        // The coordinate list holds longitude at index 0 and latitude at index 1, so a non-empty
        // list is read as that pair.
        if (data.getAddress_xy() != null && data.getAddress_xy().size() > 0) {
            dWayLatitude = data.getAddress_xy().get(1);
            dWayLongitude = data.getAddress_xy().get(0);

            GpsDialog dialog = new GpsDialog(context, date, levelName, isPhoto, attendance_id, type, dWayLatitude, dWayLongitude, content, data.getDistance(), data.getSimilarityResult());

            BaseAnimatorSet animatorSet = new BounceTopEnter();
            dialog.showAnim(animatorSet);
            dialog.show();
        } else {
            ToastView.toast(context, "无应打卡地点信息，请联系管理员", "");
        }
    }

}
