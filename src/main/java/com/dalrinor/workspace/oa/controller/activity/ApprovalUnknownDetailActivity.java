/*
 * Takes an approval id from the intent, shows a loading state and asks ApprovalDataManager for the
 * detail. The request goes through an ApprovalUnknownDetailCallback that gets this activity and
 * the current user id. An id of zero or less, including the default when the extra is missing,
 * finishes the activity at once.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

public class ApprovalUnknownDetailActivity extends BasicActivity {
    long approvalId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        approvalId = getIntent().getLongExtra("approvalId", 0);
        loadApproval();

    }

    private void loadApproval() {
        showLoading(false);
        if (approvalId > 0) {
            String currentUserId = ApprovalUtils.getUserId();
            ApprovalDataManager.getInstance().getApprovalDetail(approvalId, 0, new ApprovalUnknownDetailCallback(this, currentUserId));

        } else {
            finish();
        }

    }

    /**
     * The context must be an Activity: it is cast for overridePendingTransition(0, 0), which turns
     * off the open animation. Any other context throws ClassCastException after the activity has
     * started.
     */
    public static void  start(Context context,long approvalId) {
        Intent intent=new Intent(context,ApprovalUnknownDetailActivity.class);
        intent.putExtra("approvalId",approvalId);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0,0);
    }

}
