/*
 * Activity timeline tab on a biz-chance detail screen, built on CustomerActiveFragment.
 * newInstance packs the customer id, a fixed Normal customer type and the biz-chance id into the
 * arguments, and readArguments reads the biz-chance id back. The fragment listens to both
 * ActiveManager and BizChanceDataManager. When a DBBizChance arrives, it recomputes whether the
 * user is owner, cooperator or leader. That flag gates the add-record row and is passed on when an
 * activity's detail is opened. Active queries, creation and active-increment sync use bizId, while
 * comment and praise increments use customerId.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.ui.activity.ActiveCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceActiveCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.BizChanceActiveDetailActivity;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.loader.ActivityLoader;
import com.dalrinor.crm2.sale.model.loader.BizChanceActivityLoader;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.sale.model.vo.ThemeModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.permission.data.PermissionDataManager;

public class BizChanceDetailActiveFragment extends CustomerActiveFragment {

    public static String BIZ_ID_KEY = "biz_id";

    /**
     * This is 0 if the arguments lack BIZ_ID_KEY, since Bundle.getLong defaults to 0.
     */
    private long bizId;

    private View contentView;

    public static BizChanceDetailActiveFragment newInstance(long customerId, long bizId) {
        Bundle args = new Bundle();
        args.putSerializable(CUSTOMER_TYPE_KEY, CustomerType.Normal);
        args.putLong(CUSTOMER_ID_KEY, customerId);
        args.putLong(BIZ_ID_KEY, bizId);

        BizChanceDetailActiveFragment fragment = new BizChanceDetailActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * It stays false until onDataChanged receives a DBBizChance, so a detail screen opened before
     * then receives false.
     */
    private boolean isOwnerOrCooperator = false;

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        return (clickObj, position) -> {
            // The clicked object must be a FollowedModel, or the cast throws; its id is read
            // through the ThemeModel type.
            ThemeModel model = (FollowedModel) clickObj;
            BizChanceActiveDetailActivity.start(getContext(), model.id, bizId, isOwnerOrCooperator);
        };
    }

    @Override
    public void onThemeHidden() {
        // This re-queries the actives for this biz chance, and BizChanceActiveCallback receives
        // the result.
        BizChanceDataManager.getInstance().queryActives(bizId, new BizChanceActiveCallback(this));
    }

    @Override
    protected ActivityLoader toggleFacePanel() {
        return new BizChanceActivityLoader(this);
    }

    @Override
    protected boolean hasCreatePermission() {
        // The result is true only when the lookup equals the allow constant; any other value gives
        // false.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7255L) == PermissionDataManager.sPermissionAllow.intValue();
    }

    @Override
    protected void syncActiveIncrement() {
        //同步动态
        BizChanceDataManager.getInstance().fetchActiveIncrement(bizId, (ResultCallBack) null);
        // Comment and praise increments are keyed by customerId rather than bizId, and no callback
        // is passed.
        ActiveManager.getInstance().fetchActiveCommentIncrement(customerId, null);
        ActiveManager.getInstance().fetchActivePraiseIncrement(customerId, null);
    }

    @Override
    protected void openCreateActive() {
        BizChanceActiveCreateActivity.start(this.context, ActiveCreateActivity.CreateMode.NORMAL_CREATE,
                this.customerId,  bizId);
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // enableLoading takes the create-permission result at the moment the arguments are read;
        // in this class it is not set anywhere else.
        bizId = getArguments().getLong(BIZ_ID_KEY);
        enableLoading = hasCreatePermission();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created once and reused, so the list is not rebuilt when the view comes
        // back; only register runs again, since onDestroyView unregisters.
        if (contentView == null) {
            contentView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            register();
        }

        return contentView;
    }

    @Override
    protected void register() {
        ActiveManager.getInstance().register(this);
        BizChanceDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister2() {
        ActiveManager.getInstance().unregister(this);
        BizChanceDataManager.getInstance().unregister(this);
    }


    @Override
    public void onDataChanged(Object data) {
        if (data instanceof DBBizChance) {
            DBBizChance bizChance = (DBBizChance) data;
            // These are inherited fields, overwritten on every biz-chance update.
            ownerUid = bizChance.getOwner_uid();
            cooperatorIds = bizChance.getCooperator_ids();
            // A later update that turns the flag false leaves addRecordText in items; only the
            // true case changes items.
            isOwnerOrCooperator = CrmSaleUtils.isSelfOrLeader(ownerUid) || CrmSaleUtils.isSelfOrLeaderById(cooperatorIds);
            // Moves addRecordText to the top when creation is allowed. Removing it first keeps
            // repeat events from adding it twice.
            if (enableLoading && isOwnerOrCooperator) {
                items.remove(addRecordText);
                items.add(0, addRecordText);
                // adapter is null if the data arrives before the view is built. The row is then
                // already in items when the adapter is created over that list.
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected boolean isFilterEnabled(){
        return false;
    }
}
