/*
 * Shows unread brief reports in a SecretaryFragment and puts a mark-all-read action in the title
 * bar. onCreate sets the layout first, then the title and action, and then swaps the fragment into
 * fragment_container_id, which must exist in that layout.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.fragment.SecretaryFragment;
import com.dalrinor.im2.controller.load.dataFetcher.BriefReportFetcher;
import com.dalrinor.im2.controller.load.dataFetcher.SecretaryFetcher;

public class BriefReportUnreadActivity extends BasicBarActivity {

    SecretaryFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_boradcat);
        initTitle();
        initFragment();
    }

    private void initTitle() {
        setTitle("未读");
        addRightItemText("全标已读",new BriefReportUnreadClickListener(this));
    }

    private void initFragment() {
        SecretaryFetcher fetcher = new BriefReportFetcher();
        // The read type is set before the fetcher is passed to the fragment, so the fragment's
        // first load already uses it.
        fetcher.mReadType = 0;
        fragment = new SecretaryFragment(fetcher);
        // replace rather than add keeps a single fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, fragment).commit();
    }

}
