/*
 * Opens RemindEditActivity from the detail screen and passes the detail activity's current values
 * map under "detailValueValue", which the edit screen reads back and applies to its form.
 */
package com.dalrinor.remind.controller.activity;

import android.content.Intent;
import android.view.View;

class EditRemindClickListener implements View.OnClickListener {
    final RemindDetailActivity activity;

    EditRemindClickListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, RemindEditActivity.class);
        intent.putExtra("detailValueValue", this.activity.valuesMap);
        activity.startActivity(intent);
    }
}
