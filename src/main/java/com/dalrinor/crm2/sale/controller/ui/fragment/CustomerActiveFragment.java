/*
 * Shows the follow-up activity list for one customer. readArguments reads the customer type and
 * id. From the type, and for Normal customers from create permission 7064, it decides whether the
 * add-record entry appears and whether the body is editable. initListeners requests activity,
 * comment and praise increments from both ActiveManager and ServiceActiveDataManager, then reloads
 * through onThemeHidden. That reload goes to the server when listStyle is 1 and to
 * ServiceActiveDataManager otherwise. showActiveList swaps the shown entries or an empty
 * placeholder inside the shared items list.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.type.FollowedThemeType;
import com.dalrinor.crm2.sale.controller.ui.activity.ActiveCreateActivity;
import com.dalrinor.crm2.sale.interfaces.notify.ActiveIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.loader.ActivityLoader;
import com.dalrinor.crm2.sale.model.vo.CRMEmptyTypeModel;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.general.model.UserConfigDataManager;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.List;

public class CustomerActiveFragment extends ThemeFragment implements ActiveIncrementListener {

    /**
     * The string itself is an item in items, found by equality whenever it is moved.
     */
    protected String addRecordText = "添加跟进记录";
    /**
     * Holds exactly the entries currently inside items, so the next showActiveList can remove them
     * without touching other items.
     */
    protected List<FollowedModel> followedList = new ArrayList<>();
    protected CRMEmptyTypeModel emptyModel;
    protected long ownerUid;
    protected String cooperatorIds;
    /**
     * Appends the entry at the end. onDataChanged later moves it to index 0 when the owner or a
     * cooperator qualifies.
     */
    private void addRecordEntry() {
        items.add(addRecordText);
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes shouldFetchFromServer(), which is true in this class.
     */
    private void loadActiveFromServer() {
        ActiveManager.getInstance().loadFollowedModels(customerId, shouldFetchFromServer(), new FollowedListCallback(this));
    }

    public static CustomerActiveFragment newInstance(long customerId) {
        return newInstance(CRMDetailFragment.CustomerType.Normal, customerId);
    }

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        return new ActiveItemClickListener(this);
    }

    @Override
    protected void onPreLoad() {
        loadActiveFromServer();
    }

    @Override
    protected void onPostLoad() {
        fetchActiveFromDB2();
    }

    /**
     * A listStyle of 1 reloads through ActiveManager. Any other value reads through
     * ServiceActiveDataManager, passing isLocalOnly().
     */
    @Override
    public void onThemeHidden() {
        if (listStyle == 1) {
            loadActiveFromServer();
        } else {
            fetchActiveFromDB2();
        }
    }

    /**
     * Returns a new loader on each call. createBodyType passes that one loader as both constructor
     * arguments.
     */
    protected ActivityLoader toggleFacePanel() {
        return new ActivityLoader(this);
    }

    protected void fetchActiveFromDB2() {
        ServiceActiveDataManager.getInstance().fetchActiveFromDB(customerId, isLocalOnly(), new CustomerActiveFollowCallback(this));
    }


    /**
     * Only the exact value sPermissionAllow counts as allowed, and any other result for id 7064 is
     * treated as denied.
     */
    protected boolean hasCreatePermission() {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7064L) == PermissionDataManager.sPermissionAllow;
    }

    /**
     * All six requests pass a null callback, so no result from them reaches this method.
     */
    protected void syncActiveIncrement() {
        ActiveManager.getInstance().fetchActiveIncrement(customerId, null);
        ActiveManager.getInstance().fetchActiveCommentIncrement(customerId, null);
        ActiveManager.getInstance().fetchActivePraiseIncrement(customerId, null);
        ServiceActiveDataManager.getInstance().fetchActiveListIncrement(customerId, null);
        ServiceActiveDataManager.getInstance().fetchActiveCommentIncrement(customerId, null);
        ServiceActiveDataManager.getInstance().fetchActivePraiseIncrement(customerId, null);
    }

    protected void openCreateActive() {
        if (this.getActivity() != null) {
            // getActivity() only guards the call, and the screen is started with the context
            // field.
            ActiveCreateActivity.startWithCustomer(context, ActiveCreateActivity.CreateMode.NORMAL_CREATE, customerId);
        }
    }

    /**
     * Config modes 0 and 2 count as visible. For example, mode 1 makes isFilterEnabled return
     * false.
     */
    protected boolean isActivityVisible() {
        int mode = UserConfigDataManager.getInstance().getActivityVisible();
        return mode == 0 || mode == 2;
    }


    @Override
    protected void initViews(View rootView) {
        rv_main_list.setAdapter(adapter);
        // enableLoading was set by readArguments, which must run before initViews.
        if (this.enableLoading) {
            addRecordEntry();
        }
    }

    @Override
    protected void readArguments() {
        customerType = (CRMDetailFragment.CustomerType) getArguments().getSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY);
        customerId = getArguments().getLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY);
        // With a null type, enableLoading and isFirstLoad keep their prior values. Sea, White and
        // Recycle turn both off. Normal shows the entry only with create permission but stays
        // editable. Other types turn both on.
        if (customerType != null) {
            switch (customerType) {
                case Sea:
                case White:
                case Recycle:
                    enableLoading = false;
                    isFirstLoad = false;
                    break;
                case Normal:
                    if (hasCreatePermission()) {
                        enableLoading = true;
                    } else {
                        enableLoading = false;
                    }
                    isFirstLoad = true;
                    break;
                default:
                    enableLoading = true;
                    isFirstLoad = true;
            }
        }
    }

    @Override
    protected void initListeners() {
        // Increments are requested first and the list reloads right away, without waiting for
        // them.
        syncActiveIncrement();
        onThemeHidden();
    }

    @Override
    public void onActiveCommentIncrementComplete() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActiveIncrementComplete() {
        // A new activity increment reloads the whole list, while comment and praise increments
        // only redraw it.
        onThemeHidden();
    }

    @Override
    public void onActivePraiseIncrementComplete() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void register() {
        ActiveManager.getInstance().register(this);
    }


    @Override
    protected boolean isFilterEnabled() {
        return isActivityVisible();
    }

    @Override
    public void refreshData() {
        // A refresh repeats the full increment-and-reload sequence.
        initListeners();
    }

    @Override
    protected void unregister2() {
        ActiveManager.getInstance().unregister(this);
    }


    @Override
    protected CustomerDetailBaseType createBodyType() {
        // The same loader is given to FollowedThemeType twice.
        ActivityLoader loader = toggleFacePanel();
        FollowedThemeType themeType = new FollowedThemeType(loader, loader);
        // Editability follows the isFirstLoad flag set in readArguments, so Sea, White and Recycle
        // customers get a read-only body.
        themeType.setEditable(this.isFirstLoad);
        return themeType;
    }

    @Override
    protected CustomerDetailHeadType.OnClickHeaderListener getHeaderClickListener() {
        return new CustomerHeadClickListener(this);
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }


    /**
     * Stores both keys, because readArguments reads the type and the id back from the arguments.
     */
    public static CustomerActiveFragment newInstance(CRMDetailFragment.CustomerType customerType, long customerId) {
        Bundle args = new Bundle();
        args.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, customerType);
        args.putLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, customerId);
        CustomerActiveFragment fragment = new CustomerActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDataChanged(Object data) {
        // Only a DBCustomer updates the owner and cooperators; other data is ignored.
        if (data instanceof DBCustomer) {
            DBCustomer customer = (DBCustomer) data;
            ownerUid = customer.getOwner_uid();
            cooperatorIds = customer.getCooperator_ids();
            // show the add-record entry at the top when creation is allowed and the owner or a cooperator qualifies
            if (this.enableLoading && (CrmSaleUtils.isSelfOrLeader(ownerUid) || CrmSaleUtils.isSelfOrLeaderById(cooperatorIds))) {
                // Removing and then inserting at index 0 keeps a single copy at the top, even if
                // initViews or an earlier change already added it.
                items.remove(addRecordText);
                items.add(0, addRecordText);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Removes the previous entries and the placeholder before adding new ones, so repeated loads
     * never stack up. The placeholder is created once and reused.
     */
    protected void showActiveList(List<FollowedModel> followedModelList) {
        finishRefresh();
        items.removeAll(followedList);
        items.remove(emptyModel);
        followedList.clear();
        if (ListUtils.isEmpty(followedModelList)) {
            if (emptyModel == null) {
                emptyModel = new CRMEmptyTypeModel(R.drawable.search_no_record_gray, "暂无跟进记录");
            }
            items.add(emptyModel);
        } else {
            followedList.addAll(followedModelList);
            items.addAll(followedList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hook for the server fetch flag; this class always asks the server.
     */
    protected boolean shouldFetchFromServer() {
        return true;
    }

    /**
     * Hook for the local-only flag passed to ServiceActiveDataManager; false here.
     */
    protected boolean isLocalOnly() {
        return false;
    }
}
