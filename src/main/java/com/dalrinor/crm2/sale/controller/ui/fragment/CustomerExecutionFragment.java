/*
 * Shows one customer's execution records under a filter header. Sales executions come from
 * ExecutionDataManager (form class 11) and service executions from ServiceExecutionDataManager
 * (form class 21). A refresh picks the source by listStyle, and a filter change picks it by the
 * condition's formClassId. Within each source, a null filterCondition means a plain database load
 * and a set one means a filtered load. Listener objects built around this fragment receive the
 * results, and showExecutions swaps the old rows or empty placeholder in items for the new ones.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailExecutionFilterType;
import com.dalrinor.crm2.sale.controller.type.ExecutionMethodType;
import com.dalrinor.crm2.sale.interfaces.notify.ExecutionIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.ExecutionDataManager;
import com.dalrinor.crm2.sale.model.loader.ExecutionLoader;
import com.dalrinor.crm2.sale.model.vo.CRMEmptyTypeModel;
import com.dalrinor.crm2.sale.model.vo.CusDelExecutionFilterModel;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;
import com.dalrinor.crm2.service.model.manager.ServiceExecutionDataManager;
import com.dalrinor.general.model.UserConfigDataManager;

import java.util.ArrayList;
import java.util.List;

public class CustomerExecutionFragment extends ThemeFragment implements ExecutionIncrementListener, CustomerDetailExecutionFilterType.ExecutionFilterConditionChangeListener {
    protected CustomerDetailExecutionFilterType filterType;
    /**
     * Null until the header reports a choice, and it is only assigned in
     * onExecutionFilterConditionChange, so once set, every later load in this class takes the
     * filtered branch.
     */
    protected CustomerDetailExecutionFilterType.ExecutionFilterCondition filterCondition;
    /**
     * Created lazily on the first empty result and then reused, so showExecutions can remove the
     * same instance from items on the next refresh.
     */
    protected CRMEmptyTypeModel emptyModel;

    protected String emptyTitle;
    protected long sinceId;
    protected List<ExecutionModel> executionList = new ArrayList<>();


    /**
     * Without a condition it reads the customer's executions from the database, passing
     * isDbLoadEnabled (true here). With one, it loads the list narrowed by the condition's extraId
     * and timestamp; each branch uses its own listener.
     */
    private void loadExecutions() {
        if (filterCondition == null) {
            ExecutionDataManager.getInstance().loadExecutionFromDb(customerId, isDbLoadEnabled(), new ExecutionDataListener(this));
        } else {
            ExecutionDataManager.getInstance().loadExecutionList(customerId, filterCondition.extraId, filterCondition.timestamp, isDbLoadEnabled(), new ExecutionReloadListener(this));
        }
    }

    /**
     * Reloads whichever list style is showing before asking both managers for increments; of the
     * two, only ExecutionDataManager has this fragment registered (see register).
     */
    private void refreshData2() {
        onThemeHidden();

        requestIncrements();
    }

    @Override
    public void onDataChanged(Object data) {

    }

    public static CustomerExecutionFragment newInstance(long customerId) {
        return newInstance(CRMDetailFragment.CustomerType.Normal, customerId);
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        return new ExecutionHoldClickListener(this);
    }

    /**
     * Points the header at form class 11 before loading sales executions; onPostLoad does the same
     * with 21 and the service list, matching the ids onExecutionFilterConditionChange dispatches
     * on.
     */
    @Override
    protected void onPreLoad() {
        filterType.setFormClassIdAndRefresh(11);

        loadExecutions();
    }

    @Override
    protected void onPostLoad() {
        filterType.setFormClassIdAndRefresh(21);

        loadServiceExecutions();
    }

    @Override
    public void onThemeHidden() {
        // listStyle 1 selects sales executions and any other value service executions; the current
        // filterCondition applies either way.
        if (listStyle == 1) {
            loadExecutions();
        } else {
            loadServiceExecutions();
        }
    }

    protected ExecutionLoader toggleFacePanel() {
        return new ExecutionLoader(this);
    }

    /**
     * Service counterpart of loadExecutions; it passes isServiceFilterEnabled (false here) where
     * the sales path passes isDbLoadEnabled, so each source can be toggled separately by a
     * subclass.
     */
    protected void loadServiceExecutions() {
        if (filterCondition == null) {
            ServiceExecutionDataManager.getInstance().loadExecutionFromDb(customerId, isServiceFilterEnabled(), new CustomerExecutionFinishListener(this));
        } else {
            ServiceExecutionDataManager.getInstance().filterExecutionFromDB(customerId, filterCondition.extraId, filterCondition.timestamp, isServiceFilterEnabled(), new CustomerExecutionErrorListener(this));
        }
    }

    protected boolean isServiceFilterEnabled() {
        return false;
    }


    /**
     * Six requests, one per increment kind (execution, comment, praise) on each manager, all with
     * null as the second argument, so nothing here waits for them.
     */
    protected void requestIncrements() {
        ExecutionDataManager.getInstance().getExecutionIncrement(customerId, null);
        ExecutionDataManager.getInstance().getExecutionCommonIncrement(customerId, null);
        ExecutionDataManager.getInstance().getExecutionPraiseIncrement(customerId, null);
        ServiceExecutionDataManager.getInstance().getExecutionIncrement(customerId, null);
        ServiceExecutionDataManager.getInstance().getExecutionCommonIncrement(customerId, null);
        ServiceExecutionDataManager.getInstance().getExecutionPraiseIncrement(customerId, null);
    }

    protected boolean isDbLoadEnabled() {
        return true;
    }


    protected boolean isExecutionVisible() {
        int visible = UserConfigDataManager.getInstance().getExecutionVisible();
        // Config values 0 and 2 count as visible; for example 1 yields false, which
        // isFilterEnabled passes on.
        return visible == 0 || visible == 2;
    }

    @Override
    protected void initViews(View view) {
        items.add(new CusDelExecutionFilterModel());

        rv_main_list.setAdapter(adapter);
    }

    /**
     * Normal and unlisted types set isFirstLoad true, while Recycle, White and Sea set it false; a
     * null type leaves it unchanged. createBodyType turns this flag into the body's editable
     * state.
     */
    @Override
    protected void readArguments() {
        customerType = (CRMDetailFragment.CustomerType) getArguments().getSerializable(CUSTOMER_TYPE_KEY);
        customerId = getArguments().getLong(CUSTOMER_ID_KEY);

        if (customerType != null) {
            switch (customerType) {
                case Normal:
                    isFirstLoad = true;
                    break;
                case Recycle:
                case White:
                case Sea:
                    isFirstLoad = false;
                    break;
                default:
                    isFirstLoad = true;
                    break;
            }
        }
    }

    @Override
    protected void initListeners() {
        refreshData2();
    }

    @Override
    public void onExecutionCommentIncrementComplete() {
        adapter.notifyDataSetChanged();
    }

    /**
     * formClassId 11 reloads sales executions and 21 service executions; any other id is stored
     * but loads nothing.
     */
    @Override
    public void onExecutionFilterConditionChange(CustomerDetailExecutionFilterType.ExecutionFilterCondition condition) {
        filterCondition = condition;

        if (filterCondition.formClassId == 11) {
            loadExecutions();
        } else if (filterCondition.formClassId == 21) {
            loadServiceExecutions();
        }
    }

    @Override
    public void onExecutionIncrementComplete() {
        onThemeHidden();
    }

    @Override
    public void onExecutionPraiseIncrementComplete() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void register() {
        ExecutionDataManager.getInstance().register(this);
    }

    @Override
    protected boolean isFilterEnabled() {
        return isExecutionVisible();
    }

    @Override
    public void refreshData() {
        initListeners();
    }

    @Override
    protected void unregister2() {
        ExecutionDataManager.getInstance().unregister(this);
    }

    @Override
    protected void setupHeader() {
        filterType = new CustomerDetailExecutionFilterType(context, this);
        filterType.setFormClassId(11);
        adapter.addItemViewDelegate(filterType);
    }

    @Override
    protected CustomerDetailBaseType createBodyType() {
        ExecutionLoader loadType = toggleFacePanel();
        ExecutionMethodType executionMethodType = new ExecutionMethodType(loadType, loadType);
        executionMethodType.setEditable(isFirstLoad);

        return executionMethodType;
    }

    public static CustomerExecutionFragment newInstance(CRMDetailFragment.CustomerType customerType, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, customerType);
        bundle.putLong(CUSTOMER_ID_KEY, id);

        CustomerExecutionFragment fragment = new CustomerExecutionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ends the refresh, removes the previous executions and placeholder from items, then appends
     * either the placeholder or the new models. For example, with three rows shown and a null or
     * empty result, those three go and one placeholder is added.
     */
    protected void showExecutions(List<ExecutionModel> models) {
        finishRefresh();

        // Must happen before executionList.clear, otherwise the old rows could no longer be found
        // and would stay in items.
        items.removeAll(executionList);
        items.remove(emptyModel);

        executionList.clear();
        if (ListUtils.isEmpty(models)) {
            if (emptyModel == null) {
                emptyModel = new CRMEmptyTypeModel(R.drawable.search_no_record_gray, "暂无执行工作");
            }

            items.add(emptyModel);
        } else {
            executionList.addAll(models);

            items.addAll(executionList);
        }

        adapter.notifyDataSetChanged();
    }
}
