/*
 * Shows a customer's activity log under a filter header and reloads it whenever related data
 * changes. initListeners builds a CustomerLogRequest from the customer id, the layout type and the
 * current filter conditions, shows loading, and asks CustomerDataManager for the logs through a
 * CustomerLogCallback. Sort changes from the header rebuild the conditions and reload. Every
 * increment or fee notice from the seven registered managers also reloads. showLogs replaces the
 * previous logs or empty marker in the shared items list.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.constant.CustomerLogSortModelOption;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailLogFilterType;
import com.dalrinor.crm2.sale.controller.type.CustomerLogItemType;
import com.dalrinor.crm2.sale.interfaces.notify.ActiveIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.BizChanceIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.ContactIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.ExecutionIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.FeeApproveChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.OrderIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ExecutionDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.CustomerLogBean;
import com.dalrinor.crm2.sale.model.request.CustomerLogRequest;
import com.dalrinor.crm2.sale.model.vo.CRMEmptyTypeModel;
import com.dalrinor.crm2.sale.model.vo.LogConditionHeadModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailLogFragment extends BaseCustomerDetailFragment implements CustomerDetailLogFilterType.OnCustomerLogSortConditionChangeListener,
        CustomerIncrementListener, ActiveIncrementListener, ExecutionIncrementListener, ContactIncrementListener,
        OrderIncrementListener, BizChanceIncrementListener, FeeChangeListener, FeeApproveChangeListener {

    protected List<CustomerLogBean> logs = new ArrayList<>();
    /**
     * Null means no filter; otherwise a fresh list is built on each sort change and sent with
     * every request.
     */
    protected List<ConditionFilterModel> conditions;//筛选
    protected CRMEmptyTypeModel emptyModel;

    public static CustomerDetailLogFragment newInstance(long customerId) {
        Bundle args = new Bundle();
        args.putLong(CUSTOMER_ID_KEY, customerId);
        CustomerDetailLogFragment fragment = new CustomerDetailLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chooses the header's filter type, SALE here; setupHeader passes it to the filter type.
     */
    protected CustomerDetailLogFilterType.FilterType setupTabs() {
        return CustomerDetailLogFilterType.FilterType.SALE;
    }

    @Override
    protected void initViews(View view) {
        // The condition head model is added before any log rows, and showLogs never removes it.
        items.add(new LogConditionHeadModel());
        rv_main_list.setAdapter(adapter);
    }

    @Override
    protected void readArguments() {
        customerId = getArguments().getLong(CUSTOMER_ID_KEY);
    }

    @Override
    protected void initListeners() {
        CustomerLogRequest request = new CustomerLogRequest();
        request.customer_id = customerId;
        // getLayoutType returns 1 here, so the request carries type 1.
        request.type = getLayoutType();
        request.conditions = conditions;
        showLoading();
        CustomerDataManager.getInstance().getCustomerLogs(request, new CustomerLogCallback(this));
    }

    @Override
    public void onActiveCommentIncrementComplete() {
        // Every notice below does a full reload with the current conditions rather than a partial
        // update.
        initListeners();
    }

    @Override
    public void onActiveIncrementComplete() {
        initListeners();
    }

    @Override
    public void onActivePraiseIncrementComplete() {
        initListeners();
    }

    @Override
    public void onBizChanceIncrementSuccess() {
        initListeners();
    }

    @Override
    public void onContactIncrementComplete() {
        initListeners();
    }

    @Override
    public void onCustomerIncrementComplete() {
        initListeners();
    }

    @Override
    public void onCustomerLogSortConditionChange(long time, CustomerLogSortModelOption logOption) {

        // A time of 0 with no option clears all filtering, so the next request sends null
        // conditions.
        if (time == 0 && logOption == null) {
            conditions = null;
        } else {
            conditions = new ArrayList<>();

            if (time != 0) {
                // A non-zero time adds an insert_time condition of type 1.
                conditions.add(new ConditionFilterModel("insert_time", time, 1));
            }

            if (logOption != null) {
                ConditionFilterModel filterModel = new ConditionFilterModel();
                filterModel.field_name = "active_module";
                filterModel.type = 1;
                // Each option maps to an active_module value: LogCustomer 1, LogContact 2,
                // LogOrder 3, LogExecution 4, LogActive 5, LogBusiness 6, LogFee 7. For example, a
                // time plus LogOrder yields two conditions: insert_time and active_module 3.
                switch (logOption) {
                    case LogCustomer: {
                        filterModel.value = 1;
                        break;
                    }
                    case LogContact: {
                        filterModel.value = 2;
                        break;
                    }
                    case LogOrder: {
                        filterModel.value = 3;
                        break;
                    }
                    case LogExecution: {
                        filterModel.value = 4;
                        break;
                    }
                    case LogActive: {
                        filterModel.value = 5;
                        break;
                    }
                    case LogBusiness: {
                        filterModel.value = 6;
                        break;
                    }
                    case LogFee: {
                        filterModel.value = 7;
                        break;
                    }
                    default:
                        filterModel = null;
                }

                conditions.add(filterModel);
            }
        }

        // Reloads even when the new conditions equal the previous ones.
        initListeners();
    }

    @Override
    public void onExecutionCommentIncrementComplete() {
        initListeners();
    }

    @Override
    public void onExecutionIncrementComplete() {
        initListeners();
    }

    @Override
    public void onExecutionPraiseIncrementComplete() {
        initListeners();
    }

    @Override
    public void onFeeApproveChange() {
        initListeners();
    }

    @Override
    public void onFeeChange(FeeChangeListener.Type type) {
        initListeners();
    }

    @Override
    public void onOrderIncrementComplete() {
        initListeners();
    }

    @Override
    protected void register() {
        CustomerDataManager.getInstance().register(this);
        ContactManager.getInstance().register(this);
        ExecutionDataManager.getInstance().register(this);
        ActiveManager.getInstance().register(this);
        OrderManager.getInstance().register(this);
        BizChanceDataManager.getInstance().register(this);
        FeeDataManager.getInstance().register(this);
    }

    @Override
    public void refreshData() {
        initListeners();
    }

    @Override
    protected void unregister2() {
        CustomerDataManager.getInstance().unregister(this);
        ContactManager.getInstance().unregister(this);
        ExecutionDataManager.getInstance().unregister(this);
        ActiveManager.getInstance().unregister(this);
        OrderManager.getInstance().unregister(this);
        BizChanceDataManager.getInstance().unregister(this);
        FeeDataManager.getInstance().unregister(this);
    }

    @Override
    protected void setupHeader() {
        // The filter type is given this fragment as its sort-change listener.
        CustomerDetailLogFilterType filterType = new CustomerDetailLogFilterType(context, this);
        filterType.setFilterType(setupTabs());
        adapter.addItemViewDelegate(filterType);
    }

    @Override
    protected CustomerDetailBaseType createBodyType() {
        return new CustomerLogItemType();
    }

    protected void showLogs(List<CustomerLogBean> logs1) {
        // Removes the previous logs and marker, leaving the condition head in place.
        items.removeAll(logs);
        items.remove(emptyModel);

        logs.clear();
        if (ListUtils.isEmpty(logs1)) {
            // Unlike the other lists, the empty marker is created once and reused for later empty
            // results.
            if (emptyModel == null)
                emptyModel = new CRMEmptyTypeModel(R.drawable.search_no_record_gray, "暂无日志记录");
            items.add(emptyModel);
        } else {
            logs.addAll(logs1);
            items.addAll(logs);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutType() {
        // Sent as request.type; subclasses can override it to request another layout type.
        return 1;
    }

}
