/*
 * On click, requests the current user's departments through MailUserUtils.getMyDept. A
 * DepartmentListener, given this listener and the clicked view's context, then shows the result
 * under titleBar.
 */
package com.dalrinor.common.manager;

import android.content.Context;
import android.view.View;

import com.dalrinor.mail2.model.MailUserUtils;

class MyDeptClickListener implements View.OnClickListener {
    final MainTabManager tabManager;
    final TitleBar titleBar;

    MyDeptClickListener(MainTabManager tabManager, TitleBar titleBar) {
        this.tabManager = tabManager;
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        MailUserUtils.getMyDept(new DepartmentListener(this, context));
    }
}
