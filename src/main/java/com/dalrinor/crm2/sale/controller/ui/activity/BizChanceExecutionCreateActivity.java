/*
 * Creation screen for an execution record tied to a business chance, extending the general
 * execution create screen. The two start methods pack form id, create mode, customer id, chance id
 * and title, and optionally a stage id, into the intent. initIntent reads the chance and stage ids
 * back, using -1 when an extra is missing. submit turns the form values into an add execution
 * request, fills in the ids and sends it through the chance data manager.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddExecutionRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.HashMap;

public class BizChanceExecutionCreateActivity extends ExecutionCreateActivity {
    protected long bizId;
    protected long stageId;


    /**
     * Passes no STAGE_ID extra, so stageId stays -1 and submit leaves the request's stage alone.
     * The moduleId argument is stored as the title extra.
     */
    public static void start(Context context, long formId, String moduleId, CreateMode createMode, long customerId, long bizId) {
        Intent intent = new Intent(context, BizChanceExecutionCreateActivity.class);
        intent.putExtra(EXTRA_FORM_ID, formId);
        intent.putExtra(EXTRA_CREATE_MODE, createMode);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra("BIZ_ID", bizId);
        intent.putExtra(EXTRA_TITLE, moduleId);
        // The cast throws ClassCastException if context is not an Activity. The zero arguments
        // turn off the screen transition animation.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0, 0);
    }


    @Override
    protected void initIntent() {
        super.initIntent();
        bizId = getIntent().getLongExtra("BIZ_ID", -1);
        // The -1 default works as a "no stage" marker that submit checks.
        stageId = getIntent().getLongExtra("STAGE_ID", -1);
    }

    public static void startWithStage(Context context, long formId, String moduleId, CreateMode createMode,
                                      long customerId, long bizId, long stageId) {
        Intent intent = new Intent(context, BizChanceExecutionCreateActivity.class);
        intent.putExtra(EXTRA_FORM_ID, formId);
        intent.putExtra(EXTRA_CREATE_MODE, createMode);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra("BIZ_ID", bizId);
        intent.putExtra("STAGE_ID", stageId);
        intent.putExtra(EXTRA_TITLE, moduleId);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    @Override
    protected void submit(HashMap<String, Object> formValues) {
        // A null result from the map conversion makes submit return without showing loading or
        // sending anything.
        BizChanceAddExecutionRequest request = (BizChanceAddExecutionRequest)CrmSaleUtils
                .createFromMap(formValues, BizChanceAddExecutionRequest.class);
        if (null == request){
            return;
        }

        // 判断类型
        if (CreateMode.NORMAL_CREATE == createMode){
            // 普通添加
            request.customer_id = customerId;
            // Customer and chance ids are set only in NORMAL_CREATE mode, so in other modes they
            // stay as the form values gave them.
            request.business_id = bizId;
        }

        // If a stage was passed in, it replaces any stage_id taken from the form values.
        if (stageId != -1){
            request.stage_id = stageId;
        }
        request.form_id = formId;
        showLoading();
        // Loading is shown before the call, and the callback gets this activity to handle the
        // result.
        BizChanceDataManager.getInstance().addExecution(customerId, request, new BizChanceExecutionCreateCallback(this));
    }




}
