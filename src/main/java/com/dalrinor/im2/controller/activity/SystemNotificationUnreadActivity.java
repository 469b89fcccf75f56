/*
 * Unread notifications screen for one module. onCreate reads the module type from the intent,
 * using 0 when it is missing, and adds a mark-all-read action. It then places a notify data
 * fragment whose fetcher uses that module and read type 0.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.fragment.IMNotifyDataFragment;
import com.dalrinor.im2.controller.fragment.SecretaryFragment;
import com.dalrinor.im2.controller.load.dataFetcher.NotifyFetcher;
import com.dalrinor.im2.controller.load.dataFetcher.SecretaryFetcher;

public class SystemNotificationUnreadActivity extends BasicBarActivity {

    SecretaryFragment fragment;
    private Integer moduleType;

    private void initActions() {
        this.setTitle("未读");
        this.addRightItemText("全标已读", new MarkAllReadClickListener(this));
    }

    private void loadNotifications() {
        SecretaryFetcher fetcher = new NotifyFetcher();
        fetcher.mModuleType = this.moduleType;
        fetcher.mReadType = 0;
        // The field's declared type is SecretaryFragment, and this assignment shows that
        // IMNotifyDataFragment is a subtype of it.
        this.fragment = new IMNotifyDataFragment(fetcher);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, this.fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_company_boradcat);
        this.moduleType = this.getIntent().getIntExtra("moduleType", 0);
        this.initActions();
        this.loadNotifications();
    }
}
