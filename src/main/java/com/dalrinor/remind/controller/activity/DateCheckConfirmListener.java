/*
 * Handles the confirm button of RemindDateCheckActivity: it returns the activity's day list, with
 * each item's check flag, to the caller under "data" and closes the screen.
 */
package com.dalrinor.remind.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class DateCheckConfirmListener implements View.OnClickListener {
    final RemindDateCheckActivity activity;

    DateCheckConfirmListener(RemindDateCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The cast needs a Serializable list at runtime; dateList is created as an ArrayList,
        // which is one.
        intent.putExtra("data", (Serializable) activity.dateList);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
