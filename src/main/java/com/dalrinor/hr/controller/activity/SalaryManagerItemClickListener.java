/*
 * Routes a tap on a salary manager row to the matching screen and titles that screen with the
 * row's stage name. Long presses return false, so they are not consumed.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class SalaryManagerItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final SalaryManagerActivity activity;

    SalaryManagerItemClickListener(SalaryManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        SalaryManagerActivity.SalaryItem entity = activity.salaryItems.get(position);

        Intent intent = null;
        // Type 0 opens the salary sheet and type 1 the personal salary screen. Any other type
        // leaves the intent null, so the tap does nothing.
        if (entity.getType() == 0) {
            intent = new Intent(activity, SalarySheetActivity.class);
        } else if (entity.getType() == 1) {
            intent = new Intent(activity, MySalaryActivity.class);
        }

        if (intent != null) {
            // The title is looked up from the row's stageId at tap time and passed under the base
            // bar activity's title key.
            String stageName = CustomStageManager.getInstance().getSecondaryManager().getStageName(entity.stageId);
            intent.putExtra(BasicBarActivity.sIntentTitleKey,  stageName);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
