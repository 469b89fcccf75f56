/*
 * Opens a secretary-box screen picked by the message total's notify type, starting the Activity
 * from the adapter's context.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.im2.controller.activity.BriefReportActivity;
import com.dalrinor.im2.controller.activity.OperationActivity;
import com.dalrinor.im2.controller.activity.SystemNotificationActivity;
import com.dalrinor.im2.model.database.secretary.entity.DBMessageTotal;
import com.dalrinor.workspace.card.controller.activity.CardLeaveMessageActivity;

class SecretaryClickListener implements View.OnClickListener {

    final SecretaryBoxAdapter adapter;

    final DBMessageTotal total;


    SecretaryClickListener(SecretaryBoxAdapter adapter, DBMessageTotal total) {
        this.adapter = adapter;
        this.total = total;
    }

    @Override
    public void onClick(View view) {

        Intent intentSb = null;
        // Types are mapped as 3 to brief report, 1 or 2 to system notification, 4 to operation and
        // 5 to card leave message. getNotify_type() is unboxed with intValue(), so it must not be
        // null.
        if (this.total.getNotify_type().intValue() == 3) {
            intentSb = new Intent(adapter.context, BriefReportActivity.class);
        } else if (total.getNotify_type().intValue() == 1 || this.total.getNotify_type().intValue() == 2) {
            intentSb = new Intent(adapter.context, SystemNotificationActivity.class);//系统通知
        } else if (total.getNotify_type().intValue() == 4) {
            intentSb = new Intent(adapter.context, OperationActivity.class);
        } else if (total.getNotify_type().intValue() == 5) {
            intentSb = new Intent(adapter.context, CardLeaveMessageActivity.class);
        }
        adapter.context.startActivity(intentSb);
    }

}
