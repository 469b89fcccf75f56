/*
 * Shows one customer's business chances as rows in the shared items list, fed by
 * BizChanceDataManager. readArguments takes the customer id and uses SalePermissionChecker to
 * decide whether an add row is shown, and initViews inserts that row and attaches the adapter.
 * initListeners (and refreshData, which reuses it) queries the manager through a BizChanceCallback
 * and then calls loadChance. Each increment notice received while registered repeats only the
 * query. showBizChances swaps the previous chances or empty marker for the new result.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.BizChanceDetailType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.BizPermissionActivity;
import com.dalrinor.crm2.sale.interfaces.notify.BizChanceIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.vo.CRMEmptyTypeModel;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class CustomerBizChanceFragment extends BaseCustomerDetailFragment implements BizChanceIncrementListener {

    /**
     * Mirrors exactly the chance rows currently in items, so the next showBizChances can remove
     * them without touching other rows.
     */
    protected List<DBBizChance> bizChances = new ArrayList<>();
    protected CRMEmptyTypeModel emptyModel;
    protected String addItemLabel = "添加商机";

    public static CustomerBizChanceFragment newInstance(long customerId) {
        Bundle args = new Bundle();
        args.putLong(CUSTOMER_ID_KEY, customerId);
        CustomerBizChanceFragment fragment = new CustomerBizChanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        return (o, position) -> {
            DBBizChance bizChance = (DBBizChance) o;
            // The cast assumes rows using this listener hold DBBizChance; the activity gets the
            // chance id and 0L as its second id.
            BizPermissionActivity.start(getContext(), bizChance.getId(), 0L);
        };
    }

    protected void setupTabs() {
        // Only starts a manager load for this customer with the flag true; nothing here changes
        // items.
        BizChanceDataManager.getInstance().loadChance(customerId, true);
    }

    protected void refreshBizChanceIncrement() {
        BizChanceDataManager.getInstance().queryChancesByCustomer(customerId, new BizChanceCallback(this));
    }

    @Override
    protected void initViews(View view) {

        // The add label is appended to items before the adapter is set, so it is there on the
        // first draw when allowed.
        if (enableLoading) {
            items.add(addItemLabel);
            adapter.notifyDataSetChanged();
        }
        rv_main_list.setAdapter(adapter);
    }

    @Override
    protected void readArguments() {
        customerId = getArguments().getLong(CUSTOMER_ID_KEY);

        // Here the add row depends only on the open-sea rule permission, not on any customer type.
        enableLoading = SalePermissionChecker.hasOpenSeaRulePermission();
    }

    @Override
    protected void initListeners() {
        refreshBizChanceIncrement();
        setupTabs();
    }

    @Override
    public void onBizChanceIncrementSuccess() {
        // Repeats the query but not loadChance, so a notice does not start another load.
        refreshBizChanceIncrement();
    }

    @Override
    protected void register() {
        BizChanceDataManager.getInstance().register(this);
    }

    @Override
    public void refreshData() {
        initListeners();
    }

    @Override
    protected void unregister2() {
        BizChanceDataManager.getInstance().unregister(this);
    }

    @Override
    protected CustomerDetailBaseType createBodyType() {
        return new BizChanceDetailType();
    }

    @Override
    protected CustomerDetailHeadType.OnClickHeaderListener getHeaderClickListener() {
        return v -> {
            BizChanceCreateActivity.start(context, BizChanceCreateActivity.CreateType.NORMAL_CREATE, customerId);
        };
    }

    protected void showBizChances(List<DBBizChance> bizchances) {
        finishRefresh();

        // Removes the previous chances and the previous empty marker but leaves other rows, such
        // as the add label, in place.
        items.removeAll(bizChances);
        items.remove(emptyModel);

        bizChances.clear();
        // A result ListUtils counts as empty gets a fresh marker, which the next call removes
        // again. For example, two chances followed by an empty result leaves the add row and one
        // marker.
        if (ListUtils.isEmpty(bizchances)) {
            emptyModel = new CRMEmptyTypeModel(R.drawable.search_no_record_gray, "暂无商机");
            items.add(emptyModel);
        } else {
            bizChances.addAll(bizchances);
            items.addAll(bizChances);
        }

        adapter.notifyDataSetChanged();
    }

}
