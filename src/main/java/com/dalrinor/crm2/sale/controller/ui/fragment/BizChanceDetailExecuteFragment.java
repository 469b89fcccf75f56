/*
 * Lists the execution records of one business opportunity on top of the customer execution list.
 * Loading goes through onThemeHidden, which issues either a full query or a filtered one depending
 * on filterCondition. onExecutionFilterConditionChange stores a new condition and reloads through
 * that same method. Increments are requested for the opportunity by bizId and for common and
 * praise data by customerId. Opportunity updates set ownerOrCooperator, which is passed to the
 * detail screen when a record is tapped.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailExecutionFilterType;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceExecutionDetailActivity;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ExecutionDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.loader.BizChanceExecutionLoader;
import com.dalrinor.crm2.sale.model.loader.ExecutionLoader;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

public class BizChanceDetailExecuteFragment extends CustomerExecutionFragment {

    public static String BIZ_ID_KEY = "biz_id";

    private long bizId;
    private boolean ownerOrCooperator = false;


    public static BizChanceDetailExecuteFragment newInstance(long customerId, long bizId) {
        Bundle args = new Bundle();
        args.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, CRMDetailFragment.CustomerType.Normal);
        args.putLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, customerId);
        args.putLong(BIZ_ID_KEY, bizId);
        BizChanceDetailExecuteFragment fragment = new BizChanceDetailExecuteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        // item must be an ExecutionModel with a non-null method model, since both ids are read
        // from it without checks; ownerOrCooperator is whatever value it holds at tap time.
        return (item, position) -> {
            ExecutionModel executionModel = (ExecutionModel) item;
            BizChanceExecutionDetailActivity.start(getContext(),
                    executionModel.id,
                    executionModel.getMethodModel().getId(),
                    bizId, ownerOrCooperator);
        };
    }

    @Override
    protected boolean isFilterEnabled() {
        return false;
    }

    @Override
    public void onThemeHidden() {
        if(filterCondition == null)
        {
            // With no filter chosen, every execution of the opportunity is queried.
            BizChanceDataManager.getInstance().queryExecutions(bizId, new BizChanceExecutionLoadListener(this));
        } else {
            // The filtered query narrows by the condition's extraId and timestamp, and its results
            // go to a different listener than the unfiltered path.
            BizChanceDataManager.getInstance().queryExecutionsFiltered(
                    bizId,
                    filterCondition.extraId,
                    filterCondition.timestamp,
                    new BizChanceExecutionFetchListener(this));
        }
    }

    @Override
    protected ExecutionLoader toggleFacePanel() {
        return new BizChanceExecutionLoader(this);
    }

    @Override
    protected void requestIncrements() {
        // The opportunity increment uses bizId while the two calls below use customerId, so both
        // ids must be read before this runs.
        BizChanceDataManager.getInstance().fetchExecutionIncrement(bizId, null);

        ExecutionDataManager.getInstance().getExecutionCommonIncrement(customerId, null);
        ExecutionDataManager.getInstance().getExecutionPraiseIncrement(customerId, null);
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        bizId = getArguments().getLong(BIZ_ID_KEY);
    }

    @Override
    public void onExecutionFilterConditionChange(CustomerDetailExecutionFilterType.ExecutionFilterCondition condition) {
        // Stored first, because onThemeHidden chooses between the full and filtered queries from
        // this field.
        filterCondition = condition;
        onThemeHidden();
    }

    @Override
    protected void register() {
        // Both managers are subscribed here and dropped together in unregister2, so the
        // subscriptions stay matched.
        ExecutionDataManager.getInstance().register(this);
        BizChanceDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister2() {
        ExecutionDataManager.getInstance().unregister(this);
        BizChanceDataManager.getInstance().unregister(this);
    }

    @Override
    public void onDataChanged(Object data) {
        if(data instanceof DBBizChance) {
            DBBizChance bizChance = (DBBizChance) data;

            // The owner uid goes into sinceId and the cooperator ids into emptyTitle, and both
            // then feed the ownerOrCooperator check below.
            sinceId = bizChance.getOwner_uid();
            emptyTitle = bizChance.getCooperator_ids();

            ownerOrCooperator = CrmSaleUtils.isSelfOrLeader(sinceId) || CrmSaleUtils.isSelfOrLeaderById(emptyTitle);
        }
    }
}
