/*
 * Opens a new CardLeaveMessageActivity on click, with the read_type extra set to 0 in the intent.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.view.View;

class CardLeaveMessageClickListener implements View.OnClickListener {

    final CardLeaveMessageActivity activity;

    CardLeaveMessageClickListener(CardLeaveMessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, CardLeaveMessageActivity.class);
        intent.putExtra("read_type", 0);
        activity.startActivity(intent);
    }
}
