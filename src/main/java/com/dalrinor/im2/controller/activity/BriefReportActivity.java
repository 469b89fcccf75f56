/*
 * Opens the data brief screen. onCreate sets the layout, places a SecretaryFragment backed by a
 * BriefReportFetcher into the container, and adds a right-bar text item handled by
 * BriefReportUnreadClickListener2. It then asks IMBriefReportManager for the latest increment
 * data, with a BriefReportResultListener tied to this activity.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;

import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.fragment.SecretaryFragment;
import com.dalrinor.im2.controller.load.dataFetcher.BriefReportFetcher;
import com.dalrinor.im2.model.socket.IMBriefReportManager;

public class BriefReportActivity extends BasicBarActivity {

    private SecretaryFragment secretaryFragment;

    private void fetchIncrementData() {
        // Shows loading before the asynchronous request starts; the result listener is given this
        // activity.
        showLoading();
        LogUtil2.logWarning("拉取增量.......");
        IMBriefReportManager.getInstance().getLastIncrementData(new BriefReportResultListener(this));
    }

    private void addSecretaryFragment() {
        BriefReportFetcher briefReportFetcher = new BriefReportFetcher();
        secretaryFragment = new SecretaryFragment(briefReportFetcher);
        // Uses replace rather than add, so running this again swaps the fragment instead of
        // stacking a second one in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, secretaryFragment).commit();
    }

    private void initView() {
        addSecretaryFragment();
        setTitle("数据简报");
        addRightItemText("只看未读", new BriefReportUnreadClickListener2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_boradcat);
        initView();
        fetchIncrementData();
    }

}
