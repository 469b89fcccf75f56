/*
 * Detail screen for one notification. onCreate reads the notice id from the intent, sets the
 * title, and asks the notify-remind manager for that id's detail, which comes back to a callback
 * tied to this activity.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.model.socket.IMNotifyRemindManager;

public class SystemNoticationDetailActivity extends BasicBarActivity {

    private String noticeId;

    private void initAction() {
        this.setTitle("通知详情");
    }

    private void initView() {
        IMNotifyRemindManager.getInstance().getNotifyDetailWithId(this.noticeId, new SystemNoticationDetailCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_system_notication_detail);
        // Must be read before initView, which passes it to the request; a missing extra gives
        // null.
        this.noticeId = this.getIntent().getStringExtra("id");
        this.initAction();
        this.initView();
    }
}
