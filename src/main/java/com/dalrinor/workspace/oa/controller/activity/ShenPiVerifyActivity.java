package com.dalrinor.workspace.oa.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.controller.adapter.ApprovalRecyclerListAdapter;
import com.dalrinor.workspace.oa.impl.OnApprovalCreateCompleteListener;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.view.ApprovalCopyView;
import com.dalrinor.workspace.oa.view.helper.ApprovalLayoutManage;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * Edits the approvers and copy users of an approval being created. Submitting opens the detail
 * screen; leaving hands the edited bean back as JSON under this class's name with result 200.
 */
public class ShenPiVerifyActivity extends BasicBarActivity implements OnApprovalCreateCompleteListener {

    public static final int RESULT_CODE = 200;

    public TextView tvKaishishenpi;

    public ApprovalDetailOrCreateBean detailBean;
    public ApprovalRecyclerListAdapter approverAdapter;
    public ApprovalCopyView copyView;
    int crmOrderId;
    int fromType;
    boolean isExpand;
    ArrayList<FormFieldModel> formModels;
    HashMap<String, Object> formValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_verify);
        ButterKnife.bind(this);
        detailBean = (ApprovalDetailOrCreateBean) getIntent().getSerializableExtra("create_result_bean");
        if (detailBean == null) {
            detailBean = new ApprovalDetailOrCreateBean();
        }
        crmOrderId = getIntent().getIntExtra("from_crm_order", -1);
        fromType = getIntent().getIntExtra("fromType", 0);
        isExpand = getIntent().getBooleanExtra("isExpand", false);
        formModels = (ArrayList<FormFieldModel>) getIntent().getSerializableExtra("formModels");
        formValues = (HashMap<String, Object>) getIntent().getSerializableExtra("formValues");
        ApprovalManager.getInstance().getDataManager().register(this);
        initTitle();
        initView();
        initData();
    }

    private void initTitle() {
        switch (crmOrderId) {
            case 1:
                setTitle("添加回款审批流程");
                break;
            case 2:
                setTitle("添加开票审批流程");
                break;
            case 3:
                setTitle("添加退款审批流程");
                break;
            case 4:
                setTitle("退单审批流程");
                break;
            case 5:
            case 10:
                setTitle("添加订单审批流程");
                break;
            default:
                setTitle("添加审批流程");
                break;
        }
    }

    protected void initView() {
        RecyclerView approverList = (RecyclerView) findViewById(R.id.rc_approval_verify_detail);
        approverList.setLayoutManager(new ApprovalLayoutManage(this, LinearLayoutManager.VERTICAL, false));
        approverAdapter = new ApprovalRecyclerListAdapter(this, true, true);
        approverList.setAdapter(approverAdapter);

        RecyclerView copyList = (RecyclerView) findViewById(R.id.fl_verify_copy_group);
        copyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        copyView = new ApprovalCopyView(this, copyList);
        copyView.setEditable(true);

        findViewById(R.id.tv_add_verify_more).setOnClickListener(new AddApproverClickListener(this));
        findViewById(R.id.tv_add_copy).setOnClickListener(new AddCopyClickListener(this));
        tvKaishishenpi.setOnClickListener(new SubmitApprovalListener(this));
    }

    private void initData() {
        FormManager.getInstance().getFormDataManager().getFormByFormId(detailBean.getForm_id(), new ShenPiVerifyFormCallback(this));
        // Default approvers and copy users are fetched only when the bean brings no approvers.
        if (detailBean.getApprove_info() == null || detailBean.getApprove_info().size() <= 0) {
            showLoading();
            ApprovalManager.getInstance().getDataManager().getApproveUserInfo(String.valueOf(getApproveModuleId()), new ApproveUserInfoCallback(this));
        } else {
            refreshView();
        }
    }

    protected Long getApproveModuleId() {
        return detailBean.getForm_id();
    }

    void refreshView() {
        approverAdapter.setItems(detailBean.getApprove_info());
        if (detailBean.getCc_user() != null) {
            copyView.setCopyInfos(detailBean.getCc_user());
        }
    }

    /**
     * Both ways back (the bar's back button and the back key) hand the edited lists back.
     */
    private void setVerifyResult() {
        detailBean.setApprove_info(approverAdapter.getItems());
        detailBean.setCc_user(copyView.getCopyInfos());
        Intent intent = new Intent();
        intent.putExtra(ShenPiVerifyActivity.class.getName(), new Gson().toJson(detailBean));
        setResult(RESULT_CODE, intent);
    }

    @Override
    protected void activityDidFinish() {
        setVerifyResult();
        super.activityDidFinish();
    }

    @Override
    public void onBackPressed() {
        setVerifyResult();
        finish();
    }

    @Override
    public void onApprovalCreateComplete() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApprovalManager.getInstance().getDataManager().unregister(this);
    }
}
