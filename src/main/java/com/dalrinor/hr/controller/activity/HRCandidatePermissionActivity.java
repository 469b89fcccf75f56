/*
 * On creation, this screen reads a candidate id and an interview flag from its intent, shows a
 * cancelable loading dialog and asks HRDataManager for permissions. With the flag set it requests
 * the interview permission for that candidate; otherwise it requests the general candidate
 * permission. Either callback gets this activity.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.LoadingDialog;
import com.dalrinor.hr.model.HRDataManager;

public class HRCandidatePermissionActivity extends BasicActivity {
    LoadingDialog nativePlugin;
    Context context;
    long candidateId;
    private boolean isInterview;

    private void loadPermissions() {
        if (isInterview) {
            nativePlugin.showLoadingCancelable();
            HRDataManager.getInstance().getCandidateInterViewPermission(candidateId, new CandidatePermissionInterviewCallback(this));
        } else {
            nativePlugin.showLoadingCancelable();
            HRDataManager.getInstance().getCandidatePermissionRequest(new CandidatePermissionCallback(this));
        }
    }

    private void loadPositionIncrements() {
        HRDataManager.getInstance().getPositionIncrementList(null);
    }

    private void initIntent() {
        // A missing id defaults to -1 and a missing flag to false, so a bare start takes the
        // non-interview path.
        candidateId = getIntent().getLongExtra("CANDIDATE_ID", -1);
        isInterview = getIntent().getBooleanExtra("IS_INTERVIEW", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        context = this;
        // Created before loading starts, because loadPermissions shows it.
        nativePlugin = new LoadingDialog(this);
        // Must run before loadPermissions, which reads candidateId and isInterview.
        initIntent();
        loadPositionIncrements();
        loadPermissions();
    }
}
