/*
 * Handles taps on phase list rows. A row tap returns that stage as the activity result, but only
 * in pick mode. A tap on the row's inner view opens a rename dialog whose submit goes to
 * StageNameEditListener.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.clouddisk.view.EditTextDialog;
import com.dalrinor.workspace.task2.controller.adapter.PhaseCheckAdapter;

import java.io.Serializable;

class PhaseItemTouchListener implements PhaseCheckAdapter.ItemTouchListener {
    final PhaseListActivity activity;

    PhaseItemTouchListener(PhaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (activity.isCheck) {
            Intent intent = new Intent();
            // The cast requires the stage bean to be Serializable so it can travel in the Intent.
            intent.putExtra(PhaseListActivity.resultStageKey, (Serializable) activity.stages.get(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onItemViewClick(View v, int position) {
        // The dialog starts with the stage's current name, and input is capped at 10 characters
        // below.
        EditTextDialog editTextDialog = new EditTextDialog(activity, activity.stages.get(position).getStage_name());
        editTextDialog.setOnDialogSubmitListener(new StageNameEditListener(this, position));
        editTextDialog.show();
        editTextDialog.setMaxLength(10);
        editTextDialog.setTitle("修改阶段名称");
    }
}
