/*
 * Save handler of the reminder config screen. It builds a MesRemind from the config fragment's
 * values and carries over the existing reminder's id. It then returns the object to the caller as
 * the "remind" extra with RESULT_OK before the animated exit.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.model.bean.MesRemind;

class RemindSaveClickListener implements View.OnClickListener {
    private final CardMesRemindConfigActivity activity;

    RemindSaveClickListener(CardMesRemindConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the fragment returns null, the click does nothing: no result is set and the screen
        // stays open.
        if (activity.configFragment.getValues() != null) {
            MesRemind remind = (MesRemind) ModelUtils.mapToObject(activity.configFragment.getValues(),
                    MesRemind.class);
            // For type 1, the type is also set on the new object. Other types keep whatever the
            // mapping produced, and the id is copied in both branches.
            if (activity.remind.getType() == 1) {
                remind.setType(1);
                remind.setId(activity.remind.getId());
            } else {
                remind.setId(activity.remind.getId());
            }
            Intent intent = new Intent();
            intent.putExtra("remind", remind);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.scrollHelper.exitWithAnimation();
        }
    }
}
