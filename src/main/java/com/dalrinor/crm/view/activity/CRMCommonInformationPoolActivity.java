/*
 * Shows the public customer pool screen. The title bar gets a back button that finishes and a
 * search icon that only shows a toast. The layout's CRMSequenceView gets a listener for its left
 * pop-up menu, and picking a sort item shows a toast with its index and sort type. The view is
 * handed its own teardown in onDestroy.
 */
package com.dalrinor.crm.view.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.tools.CRMSequenceView;
import com.dalrinor.view.toast.ToastView;

/**
 * crm 客户公海 Activity
 */

public class CRMCommonInformationPoolActivity extends BaseActionBarActivity {

    private CRMSequenceView crmSequenceView;
    /**
     * Receives the chosen sort label and its position from the pop-up and echoes both in a short
     * toast.
     */
    private CRMSequenceView.OnLeftPopItemClickListener leftPopItemClickListener = new CRMSequenceView.OnLeftPopItemClickListener() {
        @Override
        public void onItemClick(String str, int which) {
            ToastView.toast(CRMCommonInformationPoolActivity.this, "点击了  : " + which + "\n排序类型  :" + str, "s");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_common_pool);

        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setActivityTitle("公海");
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightIcon2(R.drawable.search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastView.toast(getApplicationContext(), "搜索", "s");
            }
        });
    }

    private void initView() {
        crmSequenceView = (CRMSequenceView) findViewById(R.id.lly_btn_crm);
        crmSequenceView.setOnLeftPopItemClickListener(leftPopItemClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is assigned in initView during onCreate, so this teardown depends on onCreate
        // having reached that call.
        crmSequenceView.onDestroy();
    }
}
