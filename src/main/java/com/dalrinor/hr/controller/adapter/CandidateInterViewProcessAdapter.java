/*
 * Renders one interview step per row for a candidate: interviewer avatar, step content, a status
 * label whose text, color and icon come from CandidateProcessStatusEnum, a background, and the
 * interview-time line. convert takes one of two paths. The editable path needs the editable flag,
 * mode 3 and status 1, and attaches listeners for picking the interviewer and setting the time.
 * The read-only path clears those listeners. Rows are recycled, so each path resets listeners,
 * drawables, colors and visibility rather than relying on the view's previous state.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.hr.model.bean.InterviewProcess;
import com.dalrinor.hr.model.enumeration.CandidateProcessStatusEnum;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CandidateInterViewProcessAdapter extends CommonAdapter<InterviewProcess> {

    /**
     * Used only to resolve drawables and colors from resources during binding.
     */
    Context context;
    /**
     * Same list reference handed to CommonAdapter in the constructor, so both see the same items.
     */
    List<InterviewProcess> processes;
    private boolean editable; // 是否为编辑面试流程
    /**
     * Only compared with 3, as part of the condition for the editable path in convert.
     */
    private int mode;

    /**
     * isEditMode becomes the editable flag; editing also requires mode 3 and a step status of 1.
     */
    public CandidateInterViewProcessAdapter(Context context, List<InterviewProcess> processes, boolean isEditMode, int mode) {
        super(context, R.layout.item_interview_process, processes);
        this.context = context;
        this.processes = processes;
        this.editable = isEditMode;
        this.mode = mode;
    }

    @Override
    protected void convert(ViewHolder holder, InterviewProcess t, int position) {
        //头像
        ((UserIconImageView) holder.getView(R.id.user_icon_img)).setShowUserName(true);
        // The avatar is looked up by the step's uid, so the row shows whoever is assigned to this
        // step.
        UserManager.getInstance().displayUserAvatar(((UserIconImageView) holder.getView(R.id.user_icon_img)), t.getUid());

        holder.setText(R.id.interview_content, t.getContent());

        // A drawable id of 0 means the status has no icon. The else branch then clears the
        // compound drawables so a recycled view does not keep the previous row's icon.
        if (CandidateProcessStatusEnum.statusOf(t.getInterview_status()).getDrawable() != 0) {
            int drawid = CandidateProcessStatusEnum.statusOf(t.getInterview_status()).getDrawable();
            int id = 0;
            // A waiting step that already has a time shows the in_review icon instead. For
            // example, WAITING with time 0 keeps the WAITING drawable, while WAITING with any
            // nonzero time uses R.mipmap.in_review.
            if (t.getInterview_time() != 0 && drawid == CandidateProcessStatusEnum.WAITING.getDrawable()) {
                id = R.mipmap.in_review;
            } else {
                id = drawid;
            }
            Drawable drawable_interview_state_right = context.getResources().getDrawable(id);
            /// 这一步必须要做,否则不会显示.
            drawable_interview_state_right.setBounds(0, 0, drawable_interview_state_right.getMinimumWidth(), drawable_interview_state_right.getMinimumHeight());
            ((TextView) holder.getView(R.id.tv_interview_state)).setCompoundDrawables(drawable_interview_state_right, null, null, null);
            ((TextView) holder.getView(R.id.tv_interview_state)).setCompoundDrawablePadding(4);
        } else {
            ((TextView) holder.getView(R.id.tv_interview_state)).setCompoundDrawables(null, null, null, null);
        }

        ((TextView) holder.getView(R.id.tv_interview_state)).setText(CandidateProcessStatusEnum.statusOf(t.getInterview_status()).statusName());
        ((TextView) holder.getView(R.id.tv_interview_state)).setTextColor(CandidateProcessStatusEnum.statusOf(t.getInterview_status()).color());

        // Skipped steps get the alternate background; every other status resets to the normal one.
        if (t.getInterview_status() == CandidateProcessStatusEnum.SKIP.code())
            holder.getView(R.id.ll_background).setBackgroundResource(R.drawable.bg_interview_process2);
        else
            holder.getView(R.id.ll_background).setBackgroundResource(R.drawable.bg_interview_process);

        ((TextView) holder.getView(R.id.tv_interview_time)).setCompoundDrawables(null, null, null, null);
        // 编辑候选人面试流程
        if (editable && mode == 3 && t.getInterview_status() == 1) {
            ((UserIconImageView) holder.getView(R.id.user_icon_img)).setOnClickListener(new InterviewerPickClickListener(this, t));
            // The time text is reset to the hint color first because the unset-time WAITING case
            // below switches it to red_dark.
            holder.setTextColor(R.id.tv_interview_time, context.getResources().getColor(R.color.common_hint_color));
            // A skipped step hides its content but keeps the status label, and shows either the
            // formatted time or the "not set" text.
            if (t.getInterview_status() == CandidateProcessStatusEnum.SKIP.code()) {
                holder.setVisible(R.id.interview_content, false);
                holder.setVisible(R.id.tv_interview_state, true);
                // An interview time of 0 is treated as unset throughout this adapter.
                if (t.getInterview_time() != 0)
                    holder.setText(R.id.tv_interview_time, CommonUtils.formatDateTimeLong(t.getInterview_time()));
                else
                    holder.setText(R.id.tv_interview_time, "未设置面试时间");
            } else if (t.getInterview_status() == CandidateProcessStatusEnum.WAITING.code()) {
                // For WAITING, the content is hidden and the time line becomes the editing
                // control.
                holder.setVisible(R.id.interview_content, false);
                if (t.getInterview_time() != 0) {
                    holder.setText(R.id.tv_interview_time, CommonUtils.formatDateTimeLong(t.getInterview_time()));
                    //可编辑时间的样式并且状态是1的，显示铅笔
                    if (t.getInterview_status() == 1) {
                        Drawable drawable_edit = context.getResources().getDrawable(R.mipmap.interview_time_edit);
                        drawable_edit.setBounds(0, 0, drawable_edit.getMinimumWidth(), drawable_edit.getMinimumHeight());
                        ((TextView) holder.getView(R.id.tv_interview_time)).setCompoundDrawables(drawable_edit, null, null, null);
                        ((TextView) holder.getView(R.id.tv_interview_time)).setCompoundDrawablePadding(4);
                    }
                    // The status label is shown only once a time exists; the no-time case below
                    // hides it.
                    holder.setVisible(R.id.tv_interview_state, true);
                } else {
                    //可编辑时间的样式并且状态是1的，显示-->
                    Drawable drawable_edit = context.getResources().getDrawable(R.mipmap.turn_into);
                    // The right-side arrow, the red "设置面试时间" prompt and the hidden status label
                    // mark a step that still needs a time.
                    drawable_edit.setBounds(0, 0, drawable_edit.getMinimumWidth(), drawable_edit.getMinimumHeight());
                    ((TextView) holder.getView(R.id.tv_interview_time)).setCompoundDrawables(null, null, drawable_edit, null);
                    ((TextView) holder.getView(R.id.tv_interview_time)).setCompoundDrawablePadding(4);

                    holder.setText(R.id.tv_interview_time, "设置面试时间");
                    holder.setTextColor(R.id.tv_interview_time, context.getResources().getColor(R.color.red_dark));
                    holder.setVisible(R.id.tv_interview_state, false);
                }
                // Both WAITING cases get the time listener. The holder is passed along with the
                // step so the listener can reach this row's views.
                holder.setOnClickListener(R.id.tv_interview_time, new InterviewTimeClickListener(this, t, holder));
            } else {
                // Any other status in edit mode shows content, status and the formatted time.
                holder.setVisible(R.id.interview_content, true);
                holder.setVisible(R.id.tv_interview_state, true);
                holder.setText(R.id.tv_interview_time, CommonUtils.formatDateTimeLong(t.getInterview_time()));
            }
        }
        // 只读展示
        else {
            ((UserIconImageView) holder.getView(R.id.user_icon_img)).setOnClickListener(null);
            // Listeners are cleared because a recycled view may still carry ones attached on the
            // editable path.
            holder.getView(R.id.tv_interview_time).setOnClickListener(null);
            holder.setTextColor(R.id.tv_interview_time, context.getResources().getColor(R.color.common_hint_color));
            // 已有时间
            if (t.getInterview_time() != 0) {
                // SKIP and WAITING rows hide the content even when a time exists; all other
                // statuses show it.
                if (t.getInterview_status() == CandidateProcessStatusEnum.SKIP.code() || t.getInterview_status() == CandidateProcessStatusEnum.WAITING.code()) {
                    holder.setVisible(R.id.interview_content, false);
                } else {
                    holder.setVisible(R.id.interview_content, true);
                }
                holder.setVisible(R.id.tv_interview_state, true);
                holder.setText(R.id.tv_interview_time, CommonUtils.formatDateTimeLong(t.getInterview_time()));
            }
            //未设置时间
            else {
                // Without a time the content is always hidden, and the status label stays visible
                // only for SKIP.
                holder.setVisible(R.id.interview_content, false);
                if (t.getInterview_status() == CandidateProcessStatusEnum.SKIP.code())
                    holder.setVisible(R.id.tv_interview_state, true);
                else
                    holder.setVisible(R.id.tv_interview_state, false);
                holder.setText(R.id.tv_interview_time, "未设置面试时间");
            }
        }

    }
}
