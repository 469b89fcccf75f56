/*
 * Shows the company news list. onCreate inflates the layout, puts a SecretaryFragment backed by an
 * OperationFetcher into the fragment container, sets the title and adds an unread-only button. It
 * then requests the latest incremental data from IMOperateManager behind a loading indicator, with
 * OperationResultListener receiving the result.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;

import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.fragment.SecretaryFragment;
import com.dalrinor.im2.controller.load.dataFetcher.OperationFetcher;
import com.dalrinor.im2.model.socket.IMOperateManager;

import app.log.LogUtil2;

public class OperationActivity extends BasicBarActivity {

    private SecretaryFragment secretaryFragment;

    private void loadIncrementData(){
        showLoading();
        LogUtil2.logVerbose("拉取增量.......");
        IMOperateManager.getInstance().getLastIncrementData(new OperationResultListener(this));
    }

    private void initSecretaryFragment(){
        OperationFetcher fetcher = new OperationFetcher();
        secretaryFragment = new SecretaryFragment(fetcher);
        // The container id must exist in the layout set in onCreate, so this runs after
        // setContentView; commit schedules the replace rather than running it at once.
        this.getSupportFragmentManager().beginTransaction().replace(com.dalrinor.R.id.fragment_container_id, secretaryFragment).commit();
    }

    private void initView() {
        initSecretaryFragment();
        setTitle(getResources().getString(com.dalrinor.R.string.company_name_simple)+"资讯");
        addRightItemText("只看未读", new OperationUnreadClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalrinor.R.layout.activity_company_boradcat);
        initView();
        loadIncrementData();
    }
}
