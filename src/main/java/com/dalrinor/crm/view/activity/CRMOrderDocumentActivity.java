/*
 * Hosts an OrderDocumentFragment and passes the full set of intent extras to it unchanged as its
 * arguments. The activity itself only supplies an empty title and a back button that closes it.
 */
package com.dalrinor.crm.view.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.view.fragment.OrderDocumentFragment;
import com.dalrinor.utils.Utils;

/**
 * 订单的单据的列表界面Activity;
 */
public class CRMOrderDocumentActivity  extends BaseActionBarActivity {

    private OrderDocumentFragment documentFragment = new OrderDocumentFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_order_document_list);
        Bundle bundle = getIntent().getExtras();
        initTitleBar();
        // The arguments are set after the fragment is handed to Utils.addFragment; the fragment
        // gets exactly the extras this activity was started with, or null if there were none.
        Utils.addFragment(this, savedInstanceState,R.id.fl_order_document, documentFragment);
        documentFragment.setArguments(bundle);
    }

    private void initTitleBar() {
        setBackText("返回");
        setActivityTitle("");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
