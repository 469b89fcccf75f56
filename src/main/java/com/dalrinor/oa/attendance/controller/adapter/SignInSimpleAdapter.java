/*
 * Binds one list row per attendance level of an AttendanceUserRuleResponseModel, each row holding
 * a clock-in half and a clock-out half rendered by the same pattern. getView compares the current
 * time with each half's handle window and handle time to pick the label, status text and
 * background. It attaches a click listener only while a tap can still record a punch. A tap builds
 * an HTML-tagged message in the shared content field and, unless
 * com.telnozo.utils.Utils.isFastClick reports a repeat, hands it to showDialog, which opens a
 * GpsDialog at the rule's configured location or shows a toast when the rule has none.
 */
package com.dalrinor.oa.attendance.controller.adapter;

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
import com.dalrinor.oa.attendance.controller.activity.AttendanceActivity;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.oa.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.oa.attendance.utils.AttendanceUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.gps.GpsDialog;
import com.dalrinor.view.toast.ToastView;

import java.util.Date;

public class SignInSimpleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Message for the dialog; each onClick writes it and passes it on at once, so it only ever
     * holds the latest tap's text.
     */
    private String content = "";
    private AttendanceUserRuleResponseModel data;
    /**
     * Passed with a half's status_type to AttendanceUtils.isContainStatus to decide whether a half
     * with a nonzero status_type stays tappable; NEGLECT_STATUS_HALF is used the same way.
     */
    private final int NEGLECT_STATUS = 4;
    private final int NEGLECT_STATUS_HALF = 8;

    public SignInSimpleAdapter(Context context,AttendanceUserRuleResponseModel data){
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // One row per attendance level, so data and its level list must be non-null before the
        // list is shown.
        return data.getAttendanceLevel().size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; getView reads the level list by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created once per inflated view and kept in its tag, so recycled views skip
        // the findViewById lookups.
        ViewHolder holder;
        if (convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oa_work_sign_in_simple,null);
            holder.cb_attendance = (ImageView) convertView.findViewById(R.id.cb_attendance);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.tv_action = (TextView) convertView.findViewById(R.id.tv_action);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.cb_attendance_out = (ImageView) convertView.findViewById(R.id.cb_attendance_out);
            holder.tv_comment_out = (TextView) convertView.findViewById(R.id.tv_comment_out);
            holder.tv_action_out = (TextView) convertView.findViewById(R.id.tv_action_out);
            holder.tv_status_out = (TextView) convertView.findViewById(R.id.tv_status_out);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the listeners created below capture this row's level rather than a later one.
        final AttendanceUserRuleResponseModel.AttendanceLevel attendanceLevel = data.getAttendanceLevel().get(position);
        final int isPhoto = data.getIs_photo();
        // The time is taken once per bind for the window checks. The click listeners below read
        // the time of the tap for the normal or late label.
        final Long nowTime = new Date().getTime();
        // Both halves always show their scheduled normal time, formatted by Utils.getTime,
        // whatever their punch state.
        holder.tv_comment.setText(Utils.getTime(attendanceLevel.getIn().getNormal_time()));
        holder.tv_comment_out.setText(Utils.getTime(attendanceLevel.getOut().getNormal_time()));
        // Listeners are cleared first because a recycled view may still carry the previous row's
        // listener; only the tappable branches below attach a new one.
        holder.cb_attendance.setOnClickListener(null);
        holder.cb_attendance_out.setOnClickListener(null);
        // A handle_time of 0 means the in half has no punch yet; any other value is the punch time
        // shown in the else branch.
        if (attendanceLevel.getIn().getHandle_time()==0){//未签到
            // The window is open only strictly between start_handle_time and end_handle_time,
            // compared in epoch milliseconds as Date.getTime returns them.
            if (nowTime>attendanceLevel.getIn().getStart_handle_time()&&nowTime<attendanceLevel.getIn().getEnd_handle_time()){//打卡时间内
                if (attendanceLevel.getIn().getStatus_type()==0){
                    holder.tv_action.setText("上班签到");
                    holder.tv_action.setVisibility(View.VISIBLE);
                    holder.tv_status.setVisibility(View.GONE);
                    holder.cb_attendance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Judged at tap time: with normal_time 09:00, a tap at 08:55 is normal
                            // and one at 09:05 is labelled late in red.
                            if (new Date().getTime()<attendanceLevel.getIn().getNormal_time()){
                                content = "打卡时间正常";
                            }else {
                                content = "打卡时间异常-<font color=\"#ff3366\">迟到</font>";
                            }
                            if (!com.telnozo.utils.Utils.isFastClick())
                                showDialog(isPhoto,attendanceLevel.getIn().getStart_handle_time(),attendanceLevel.getLevel_name(),attendanceLevel.getIn().getAttendance_id(),attendanceLevel.getIn().getType(),content);
                        }
                    });
                }else if (AttendanceUtils.isContainStatus(attendanceLevel.getIn().getStatus_type(),NEGLECT_STATUS)
                        ||AttendanceUtils.isContainStatus(attendanceLevel.getIn().getStatus_type(),NEGLECT_STATUS_HALF)
                        ||AttendanceUtils.isContainStatus(attendanceLevel.getIn().getStatus_type(),1)){
                    // Status types matching 4, 8 or 1 keep the in half tappable; on tap the
                    // message says late in orange only when status_type is exactly 1, and absent
                    // in red for any other match.
                    holder.tv_action.setText("上班签到");
                    holder.tv_action.setVisibility(View.VISIBLE);
                    holder.tv_status.setVisibility(View.GONE);
                    holder.cb_attendance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (attendanceLevel.getIn().getStatus_type()==1){
                                content = "打卡时间异常-<font color=\"#fcb364\">迟到</font>";
                            }else {
                                content = "打卡时间异常-<font color=\"#ff3366\">旷工</font>";
                            }
                            if (!com.telnozo.utils.Utils.isFastClick())
                                showDialog(isPhoto,attendanceLevel.getIn().getStart_handle_time(),attendanceLevel.getLevel_name(),attendanceLevel.getIn().getAttendance_id(),attendanceLevel.getIn().getType(),content);
                        }
                    });
                }else {
                    // Any other nonzero status_type inside the window shows only the status text
                    // and gets no listener.
                    holder.cb_attendance.setBackgroundResource(R.drawable.sign);
                    holder.tv_action.setVisibility(View.GONE);
                    holder.tv_status.setVisibility(View.VISIBLE);
                }
            }else if (nowTime < attendanceLevel.getIn().getStart_handle_time()){ //未开始
                // Before the window opens, an unflagged half shows a grey not-started label; a
                // flagged one shows its status instead.
                if (attendanceLevel.getIn().getStatus_type()==0){
                    holder.cb_attendance.setBackgroundResource(R.drawable.sign);
                    holder.tv_action.setText("未开始");
                    holder.tv_action.setTextColor(Color.parseColor("#939395"));
                    holder.tv_action.setVisibility(View.VISIBLE);
                    holder.tv_status.setVisibility(View.GONE);
                }else {
                    holder.tv_action.setVisibility(View.GONE);
                    holder.tv_status.setVisibility(View.VISIBLE);
                }
            }else if (nowTime > attendanceLevel.getIn().getEnd_handle_time()){//超过打卡时间
                // After the window closes the half is never tappable and shows only its status.
                holder.cb_attendance.setBackgroundResource(R.drawable.sign);
                holder.tv_action.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.VISIBLE);
            }
        }else{ //已经打卡
            // Already punched: the label shows the punch time followed by the signed-in text, next
            // to the status.
            holder.cb_attendance.setBackgroundResource(R.drawable.sign);
            holder.tv_action.setVisibility(View.VISIBLE);
            holder.tv_action.setTextColor(Color.parseColor("#939395"));
            holder.tv_action.setText(Utils.getTime(attendanceLevel.getIn().getHandle_time())+" 已签到");
            holder.tv_status.setVisibility(View.VISIBLE);
        }

        // Lookup key for AttendanceStatus, e.g. status 1, status_type 0, type 2 gives "0-1-0-2";
        // the leading 0 is constant for both halves.
        String statue = 0+"-"+attendanceLevel.getIn().getStatus()+"-"+attendanceLevel.getIn().getStatus_type()+"-"+attendanceLevel.getIn().getType();
        String status;
        // Names containing the absent, late or early-leave words collapse to that short word; any
        // other name is shown in full.
        if (AttendanceStatus.statusOf(statue).statusName().contains("旷工"))
            status = "旷工";
        else if (AttendanceStatus.statusOf(statue).statusName().contains("迟到"))
            status = "迟到";
        else if (AttendanceStatus.statusOf(statue).statusName().contains("早退"))
            status = "早退";
        else
            status = AttendanceStatus.statusOf(statue).statusName();
        holder.tv_status.setText(status);
        // The colour comes from the same enum entry as the name, so text and colour always agree.
        holder.tv_status.setTextColor(AttendanceStatus.statusOf(statue).color());

        // The out half follows the in half's layout, but its tap rule is reversed: punching before
        // normal_time is the fault here.
        if (attendanceLevel.getOut().getHandle_time()==0){
            if (nowTime>attendanceLevel.getOut().getStart_handle_time()&&nowTime<attendanceLevel.getOut().getEnd_handle_time()){ //打卡时间内
               if (attendanceLevel.getOut().getStatus_type()==0){
                   holder.tv_action_out.setText("下班签退");
                   holder.tv_action_out.setTextColor(Color.parseColor("#1d1d25"));
                   holder.tv_action_out.setVisibility(View.VISIBLE);
                   holder.tv_status_out.setVisibility(View.GONE);
                   holder.cb_attendance_out.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // With normal_time 18:00, a tap at 18:05 is normal and one at 17:50 is
                           // labelled as leaving early.
                           if (new Date().getTime()>attendanceLevel.getOut().getNormal_time()){
                               content = "打卡时间正常";
                           }else {
                               content = "打卡时间异常-<font color=\"#ff3366\">早退</font>";
                           }
                           if (!com.telnozo.utils.Utils.isFastClick())
                                showDialog(isPhoto,attendanceLevel.getOut().getStart_handle_time(),attendanceLevel.getLevel_name(),attendanceLevel.getOut().getAttendance_id(),attendanceLevel.getOut().getType(),content);
                       }
                   });
               }else if (attendanceLevel.getOut().getStatus()==0||(attendanceLevel.getOut().getStatus()==2&&(AttendanceUtils.isContainStatus(attendanceLevel.getOut().getStatus_type(),NEGLECT_STATUS)||
                       AttendanceUtils.isContainStatus(attendanceLevel.getOut().getStatus_type(),NEGLECT_STATUS_HALF)))){
                   // Status 0, or status 2 with a type matching 4 or 8, keeps the out half
                   // tappable, and every tap there is labelled absent.
                   holder.tv_action_out.setText("下班签退");
                   holder.tv_status_out.setVisibility(View.GONE);
                   holder.cb_attendance_out.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           content = "打卡时间异常-<font color=\"#ff3366\">旷工</font>";
                           if (!com.telnozo.utils.Utils.isFastClick())
                               showDialog(isPhoto,attendanceLevel.getOut().getStart_handle_time(),attendanceLevel.getLevel_name(),attendanceLevel.getOut().getAttendance_id(),attendanceLevel.getOut().getType(),content);
                       }
                   });
               }else {
                    // Any other combination inside the window shows only the status text, with no
                    // listener.
                    holder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
                    holder.tv_action_out.setVisibility(View.GONE);
                    holder.tv_status_out.setVisibility(View.VISIBLE);
               }
            }else if (nowTime<attendanceLevel.getOut().getStart_handle_time()){ //未开始
                if (attendanceLevel.getOut().getStatus_type()==0){
                    holder.tv_action_out.setText("未开始");
                    holder.tv_action_out.setTextColor(Color.parseColor("#939395"));
                    holder.tv_action_out.setVisibility(View.VISIBLE);
                    holder.tv_status_out.setVisibility(View.GONE);
                }else {
                    holder.tv_action_out.setVisibility(View.GONE);
                    holder.tv_status_out.setVisibility(View.VISIBLE);
                }
                // Set after the inner branch so both not-started cases get the same background.
                holder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
            }else if (nowTime>attendanceLevel.getOut().getEnd_handle_time()){ //超过打卡时间
                holder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
                holder.tv_action_out.setVisibility(View.GONE);
                holder.tv_status_out.setVisibility(View.VISIBLE);
            }
        }else {
            holder.cb_attendance_out.setBackgroundResource(R.drawable.sign);
            holder.tv_action_out.setVisibility(View.VISIBLE);
            holder.tv_action_out.setTextColor(Color.parseColor("#939395"));
            // Already punched: the label shows the punch time followed by the signed-out text.
            holder.tv_action_out.setText(Utils.getTime(attendanceLevel.getOut().getHandle_time())+" 已签退");
            holder.tv_status_out.setVisibility(View.VISIBLE);
        }
        // Same key format as for the in half, built from the out half's fields.
        String sta = 0+"-"+attendanceLevel.getOut().getStatus()+"-"+attendanceLevel.getOut().getStatus_type()+"-"+attendanceLevel.getOut().getType();
        String sta_out;
        if (AttendanceStatus.statusOf(sta).statusName().contains("旷工"))
            sta_out = "旷工";
        else if (AttendanceStatus.statusOf(sta).statusName().contains("迟到"))
            sta_out = "迟到";
        else if (AttendanceStatus.statusOf(sta).statusName().contains("早退"))
            sta_out = "早退";
        else
            sta_out = AttendanceStatus.statusOf(sta).statusName();
        // Collapsed to a short word by the same rule as the in half's status.
        holder.tv_status_out.setText(sta_out);
        holder.tv_status_out.setTextColor(AttendanceStatus.statusOf(sta).color());

        return convertView;
    }

    /**
     * The date passed in is the tapped half's start_handle_time, forwarded unchanged to GpsDialog
     * with the level name, photo flag, attendance id and type.
     */
    private void showDialog(int isPhoto,long date,String level_name,int attendance_id,int type,String content) {
        Double latitude = 0.0;
        Double longitude = 0.0;
        if (data.getAddress_xy() != null && data.getAddress_xy().size() > 0) {
            // address_xy holds longitude at index 0 and latitude at index 1.
            latitude = data.getAddress_xy().get(1);
            longitude = data.getAddress_xy().get(0);
            // The adapter must be built with an AttendanceActivity as its context, since this cast
            // reads its similarityResult; only a value of 100 is copied into data, other values
            // leave data's result as it was.
            if (((AttendanceActivity)context).similarityResult==100){
                data.setSimilarityResult(100);
            }
            // Distance and similarity result come from the shared data model, so every row's
            // dialog sees the same values.
            GpsDialog dialog = new GpsDialog(context, date, level_name,isPhoto,attendance_id,type,latitude, longitude,content,data.getDistance(),data.getSimilarityResult());
            BaseAnimatorSet bas_in = new BounceTopEnter();
            dialog.showAnim(bas_in);
            dialog.show();
        } else
            ToastView.toast(context, "无应打卡地点信息，请联系管理员", "");
    }

    /**
     * Caches the eight views of a row: an icon and comment, action and status texts for the in
     * half, and the same four for the out half.
     */
    static final class ViewHolder {
        ImageView cb_attendance;
        TextView tv_comment,tv_action,tv_status;

        ImageView cb_attendance_out;
        TextView tv_comment_out,tv_action_out,tv_status_out;
    }
}
