/*
 * Opens the recruitment screen that matches a clicked entry on the recruitment home list. The
 * entry's icon id is compared against five integer resources to pick the target activity. The same
 * id is then used to look up the new screen's title from the custom-stage secondary manager.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.hr.model.bean.RecruitmentMainData;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class RecruitmentMainItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final RecruitmentMainActivity activity;

    RecruitmentMainItemClickListener(RecruitmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    // com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Stays null when the icon id matches none of the five resources, so such a click does
        // nothing.
        Intent intent = null;
        int i = activity.recruitmentData.get(position).getIconId();
        if (i == activity.getResources().getInteger(R.integer.sStage_id_hr_recruit_interview)) {
            intent = new Intent(activity, InterviewScheduleListActivity.class);
        } else if (i == activity.getResources().getInteger(R.integer.sStage_id_hr_recruit_candidate)) {
            intent = new Intent(activity, CandidateListActivity.class);
        } else if (i == activity.getResources().getInteger(R.integer.sStage_id_hr_recruit_position)) {
            intent = new Intent(activity, PositionListActivity.class);
            // Only the position list receives this extra, and here it is always false.
            intent.putExtra("isCheckState", false);
        } else if (i == activity.getResources().getInteger(R.integer.sStage_id_hr_recruit_resume)) {
            intent = new Intent(activity, ResumeListActivity.class);
        } else if (i == activity.getResources().getInteger(R.integer.sStage_id_hr_recruit_data)) {
            intent = new Intent(activity, RecruitDataActivity.class);
        }
        if (intent != null) {
            // The icon id doubles as the stage key for the title lookup, widened to long.
            String title = CustomStageManager.getInstance().getSecondaryManager().getTitle(Long.valueOf((long) i));
            intent.putExtra(BasicBarActivity.sIntentTitleKey, title);
            activity.startActivity(intent);
        }
    }

    @Override
    // com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
