/*
 * Detail screen for one execution record of a business chance, extending the general execution
 * detail screen. The start methods pass the execution and form ids, plus the chance id and owner
 * flag in the full form. initIntent reads these back with defaults, loadExecution fetches the
 * record through the chance data manager, and the customer field is always hidden.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.form.model.FormFieldModel;

public class BizChanceExecutionDetailActivity extends ExecutionDetailActivity {
    private long bizId;
    private boolean isOwner;

    /**
     * The intent variable is named intent1, and the extra keys must match the ones initIntent
     * reads.
     */
    public static void start(Context context, long executionId, long formId, long bizId, boolean isOwner){
        Intent intent1 = new Intent(context, BizChanceExecutionDetailActivity.class);
        intent1.putExtra(EXTRA_EXECUTIVE_ID, executionId);
        intent1.putExtra("BIZ_ID", bizId);
        intent1.putExtra(EXTRA_FORM_ID, formId);
        intent1.putExtra("IS_OWNER", isOwner);
        context.startActivity(intent1);
    }

    /**
     * Without BIZ_ID and IS_OWNER, initIntent falls back to -1 and false.
     */
    public static void startSimple(Context context, long executionId, long formId){
        Intent intent1 = new Intent(context, BizChanceExecutionDetailActivity.class);
        intent1.putExtra(EXTRA_EXECUTIVE_ID, executionId);
        intent1.putExtra(EXTRA_FORM_ID, formId);
        context.startActivity(intent1);
    }


    @Override
    protected void loadExecution() {
        BizChanceDataManager.getInstance().getExecution(executionId, new ExecutionDetailLoadCallback(this));
    }

    @Override
    protected int getModuleId() {
        // Only delegates, so the module id is the parent's.
        return super.getModuleId();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // bizId and isOwner are read here but not used elsewhere in this class.
        bizId = getIntent().getLongExtra("BIZ_ID", -1);
        isOwner = getIntent().getBooleanExtra("IS_OWNER", false);
    }

    @Override
    protected void initTitle() {
        setTitle("执行工作详情");
    }

    @Override
    protected boolean isHiddenField(FormFieldModel model) {
        // The customer field is hidden whatever the parent decides, and every other field goes to
        // the parent's rule.
        if (model.mFieldName.equals("customer_id")){
            return true;
        }
        return super.isHiddenField(model);
    }
}
