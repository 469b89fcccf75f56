/*
 * Shows the contacts of one business opportunity by reusing the customer contact list, with
 * queries keyed on the opportunity id. readArguments reads the arguments built by newInstance and
 * turns loading on or off by the add-contact permission. register and unregister2 subscribe the
 * fragment to BizChanceDataManager, so onDataChanged receives opportunity updates. When
 * CrmSaleUtils accepts the owner uid or the cooperator ids, the add-contact row moves to the top
 * of the list. Tapping the header opens a dialog of creation options, and one shared click
 * listener handles them.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.List;

public class BizChanceDetailContactFragment extends CustomerContactFragment {

    /**
     * Key under which newInstance stores the opportunity id and readArguments reads it back; both
     * must use this same constant.
     */
    public static String BIZ_ID_KEY = "biz_id";

    long bizId;

    //是否是当前商机负责人或参与人
    boolean ownerOrCooperator = false;

    //联系人创建选项列表
    CRMListDialog listDialog;
    List<ListDialogModel> dialogModels = null;
    /**
     * Created once per fragment and reused by every dialog the header listener builds.
     */
    CRMListDialog.DialogOnItemCLickListener itemClickListener = new BizChanceCreateOptionClickListener(this);

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        return new BizChanceContactItemClickListener(this);
    }

    @Override
    protected void setupTabs() {
        // Contacts are looked up by bizId, so readArguments must have run before this.
        BizChanceDataManager.getInstance().queryContacts(bizId, new ContactsLoadListener(this));
    }

    @Override
    protected void refreshContactIncrement() {
        BizChanceDataManager.getInstance().fetchContactIncrement(bizId, null);
    }

    @Override
    protected boolean canAddContact() {
        // 新增联系人的操作权限
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7261L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // Read after super.readArguments has handled the inherited arguments that newInstance also
        // stores.
        bizId = getArguments().getLong(BIZ_ID_KEY);
        // enableLoading follows the permission check, so without that permission the inherited
        // loading behaviour is turned off.
        enableLoading = canAddContact();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void register() {
        BizChanceDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister2() {
        BizChanceDataManager.getInstance().unregister(this);
    }

    @Override
    protected CustomerDetailHeadType.OnClickHeaderListener getHeaderClickListener() {
        return view -> {
            // The option list is built on first use, while dialogModels is still null or empty,
            // and then kept for later taps.
            if(ListUtils.isEmpty(dialogModels)) {
                dialogModels = SaleMenuUtils.getBizChanceContactCreateDialogs();
            }

            // A fresh dialog is created on every header tap; listDialog only holds the most recent
            // one.
            listDialog = new CRMListDialog(context);
            listDialog.setItems(dialogModels);
            listDialog.setItemClickListener(itemClickListener);
            listDialog.show();
        };
    }

    public static BizChanceDetailContactFragment newInstance(long customerId, long bizId) {
        Bundle args = new Bundle();
        args.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, CRMDetailFragment.CustomerType.Normal);
        args.putLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, customerId);
        args.putLong(BIZ_ID_KEY, bizId);
        BizChanceDetailContactFragment fragment = new BizChanceDetailContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void onDataChanged(Object data) {
        if(data instanceof DBBizChance) {
            DBBizChance bizChance = (DBBizChance) data;

            ownerUid = bizChance.getOwner_uid();
            cooperatorIds = bizChance.getCooperator_ids();

            // 是否有新建联系人权限
            ownerOrCooperator = CrmSaleUtils.isSelfOrLeader(ownerUid) || CrmSaleUtils.isSelfOrLeaderById(cooperatorIds);

            if(ownerOrCooperator) {
                // Removing before inserting at index 0 keeps a single copy of the add row even
                // when the same update arrives again; if the row was absent, remove does nothing.
                items.remove(addItemLabel);
                items.add(0, addItemLabel);

                // adapter may still be null if an update arrives before the list is set up, and
                // then the refresh is skipped.
                if(adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }
    }
}
