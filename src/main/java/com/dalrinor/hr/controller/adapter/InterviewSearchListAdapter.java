/*
 * Shows interview search results in item_interview. Each row shows the candidate's name with a sex
 * icon, phone, birth date, salary and position, along with the status, interviewer name and time
 * of the current user's own step. The position name is requested from HRNotifyManager's data
 * manager through a SearchPositionListener that gets the row's holder. Tapping a row hands the
 * bean to SearchItemClickListener.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.hr.model.bean.InterviewListResponse;
import com.dalrinor.hr.model.enumeration.CandidateProcessStatusEnum;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 面试列表搜索适配器
 */

public class InterviewSearchListAdapter extends CommonAdapter<InterviewListResponse.InterviewListBean> {
    /**
     * Used to load the sex and status drawables from resources.
     */
    Context context;

    public InterviewSearchListAdapter(Context context, List<InterviewListResponse.InterviewListBean> datas) {
        super(context, R.layout.item_interview, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, InterviewListResponse.InterviewListBean t, int position) {
        holder.setText(R.id.tv_interview_name, t.getName());
        // Only the value "男" selects the male icon; any other sex value gets the female icon.
        Drawable drawable_nameicon = context.getResources().getDrawable(t.getOption_title().getSex().equals("男") ? R.mipmap.male_hr : R.mipmap.female_hr);
        // 这一步必须要做,否则不会显示.
        drawable_nameicon.setBounds(0, 0, drawable_nameicon.getMinimumWidth(), drawable_nameicon.getMinimumHeight());
        ((TextView) holder.getView(R.id.tv_interview_name)).setCompoundDrawablePadding(4);
        ((TextView) holder.getView(R.id.tv_interview_name)).setCompoundDrawables(null, null, drawable_nameicon, null);
        ((TextView) holder.getView(R.id.tv_interview_state)).setVisibility(View.INVISIBLE);
        // The interviewer and time fields are blanked, and the state label hidden, before the
        // loop. A row with no step for the current user therefore shows nothing stale from a
        // recycled view.
        holder.setText(R.id.tv_interview_interviewer, "");
        holder.setText(R.id.tv_interview_time, "");
        if (t.getInterview_process() != null) {

            // Every step is scanned. Each step whose uid equals the current user overwrites the
            // fields, so the last matching step decides what is shown.
            for (int j = 0; j < t.getInterview_process().size(); j++) {
                if (t.getInterview_process().get(j).getUid() == UserManager.getInstance().getUserId()) {
                    int id = 0;
                    int drawid = CandidateProcessStatusEnum.statusOf(t.getInterview_process().get(j).getInterview_status()).getDrawable();
                    // Same substitution as elsewhere: a waiting step with a nonzero time shows the
                    // in_review icon instead of the waiting icon.
                    if (t.getInterview_process().get(j).getInterview_time() != 0 && drawid == CandidateProcessStatusEnum.WAITING.getDrawable()) {
                        id = R.mipmap.in_review;
                    } else {
                        id = drawid;
                    }
                    // An id of 0 means the status has no icon, so the drawables are cleared for
                    // the recycled view.
                    if (id != 0) {
                        Drawable drawable_interview_state_right = context.getResources().getDrawable(id);
                        /// 这一步必须要做,否则不会显示.
                        drawable_interview_state_right.setBounds(0, 0, drawable_interview_state_right.getMinimumWidth(), drawable_interview_state_right.getMinimumHeight());
                        ((TextView) holder.getView(R.id.tv_interview_state)).setCompoundDrawables(drawable_interview_state_right, null, null, null);
                    } else {
                        ((TextView) holder.getView(R.id.tv_interview_state)).setCompoundDrawables(null, null, null, null);
                    }
                    ((TextView) holder.getView(R.id.tv_interview_state)).setCompoundDrawablePadding(4);
                    ((TextView) holder.getView(R.id.tv_interview_state)).setText(CandidateProcessStatusEnum.statusOf(t.getInterview_process().get(j).getInterview_status()).statusName());
                    ((TextView) holder.getView(R.id.tv_interview_state)).setVisibility(View.VISIBLE);
                    // The interviewer name is resolved from the step's uid, which is the current
                    // user here.
                    holder.setText(R.id.tv_interview_interviewer, UserManager.getInstance().getUserDataManager().getMemberName(t.getInterview_process().get(j).getUid()));
                    // A time of 0 shows "未设置面试时间" (interview time not set); any other value is
                    // formatted as date and time.
                    holder.setText(R.id.tv_interview_time, (t.getInterview_process().get(j).getInterview_time() == 0) ? "未设置面试时间" : CommonUtils.formatDateTimeLong(t.getInterview_process().get(j).getInterview_time()));
                }
            }
        } else {
            ((TextView) holder.getView(R.id.tv_interview_state)).setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.tv_interview_phone, t.getMobile());
        // The formatted birthday gets the suffix "生", meaning "born".
        holder.setText(R.id.tv_interview_born, CommonUtils.formatDotDate(t.getBirthday()) + "生");
        // The tag is set before the lookup call, so the view already holds this row's position id
        // when SearchPositionListener receives the holder.
        holder.getView(R.id.tv_interview_position).setTag(t.getPosition_id());
        HRNotifyManager.getInstance().getDataManager().getPositionById(t.getPosition_id(), new SearchPositionListener(this, holder));
        holder.setText(R.id.tv_interview_salary, t.getOption_title().getExpected_salary());
        // The whole row is clickable, and the bound bean is captured so the listener acts on this
        // candidate.
        holder.getConvertView().setOnClickListener(new SearchItemClickListener(this, t));
    }


}
