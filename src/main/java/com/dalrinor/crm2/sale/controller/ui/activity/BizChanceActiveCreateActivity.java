/*
 * Creates a follow-up activity tied to a business opportunity on top of ActiveCreateActivity.
 * start packs the create mode, customer id and business id into the Intent, and initIntent reads
 * the business id after the parent has read its own extras. submit turns the form's value map into
 * a BizChanceAddActivityRequest, stamps the business id on it, and sends it through
 * BizChanceDataManager with a callback that holds this activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.fragment.BizChanceActiveCreateFragment;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddActivityRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.fragment.FormFragment;

import java.util.Map;

public class BizChanceActiveCreateActivity extends ActiveCreateActivity {
    public static void start(Context context, CreateMode createMode, long customerId, long bizId) {
        Intent intent = new Intent(context, BizChanceActiveCreateActivity.class);
        intent.putExtra("CREATE_MODE", createMode);
        intent.putExtra("CUSTOMER_ID", customerId);
        intent.putExtra("BIZ_ID", bizId);

        context.startActivity(intent);
    }


    /**
     * -1 when the Intent carries no BIZ_ID extra.
     */
    private long bizId;

    @Override
    protected FormFragment createFormFragment() {
        return new BizChanceActiveCreateFragment();
    }

    @Override
    protected void initIntent() {
        // The parent reads its extras first, so this override only adds the business id.
        super.initIntent();

        bizId = getIntent().getLongExtra("BIZ_ID", -1);
    }

    @Override
    protected void submit(Map<String, Object> fieldValues) {
        BizChanceAddActivityRequest addActivityRequest = (BizChanceAddActivityRequest) CrmSaleUtils.createFromMap(fieldValues, BizChanceAddActivityRequest.class);
        // Assigned after the map conversion, so bizId overrides any business_id value that came
        // from the form map.
        addActivityRequest.business_id = bizId;
        showLoading();
        BizChanceDataManager.getInstance().addActivity(addActivityRequest, new BizChanceActivityCreateCallback(this));
    }
}
