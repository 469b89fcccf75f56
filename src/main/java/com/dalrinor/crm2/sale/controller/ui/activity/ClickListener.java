/*
 * Forwards a click to addRemind on the activity held by the long-click listener, which starts
 * creating a reminder.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

/*
 * <p> 新建提醒 </p>
 */
class ClickListener implements View.OnClickListener {

    final BizChanceLongClickListener parent;

    ClickListener(BizChanceLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.addRemind();
    }

}
