/*
 * Lists unread company news. Like the full list screen, it hosts a SecretaryFragment built on an
 * OperationFetcher, but it sets the fetcher's mReadType to 0 first and offers a mark-all-read
 * button in place of the unread filter. No incremental load is requested here.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.fragment.SecretaryFragment;
import com.dalrinor.im2.controller.load.dataFetcher.OperationFetcher;
import com.dalrinor.im2.controller.load.dataFetcher.SecretaryFetcher;

public class OperationUnreadActivity extends BasicBarActivity {

    SecretaryFragment secretaryFragment;


    private void initUnreadTitleBar(){
        setTitle("未读");
        addRightItemText("全标已读", new OperationUnreadClickListener2(this));
    }


    private void initSecretaryFragment(){
        SecretaryFetcher fetcher = new OperationFetcher();
        // Set before the fragment receives the fetcher.
        fetcher.mReadType = 0;
        secretaryFragment = new SecretaryFragment(fetcher);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, secretaryFragment).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_boradcat);
        initUnreadTitleBar();
        initSecretaryFragment();
    }
}
