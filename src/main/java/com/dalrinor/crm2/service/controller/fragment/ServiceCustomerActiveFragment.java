/*
 * Customer activity tab for the service side. It keeps the base CustomerActiveFragment flow but
 * swaps in ServiceActiveDataManager for registration, a ServiceActivityLoader, the service create
 * and detail screens, permission operation id 7112 and the activity-visibility config. Instances
 * are built through newInstance, which stores the customer type and id in the argument bundle
 * under the base class's keys. register and unregister2 must stay paired on the same manager so
 * the fragment is not left registered.
 */
package com.dalrinor.crm2.service.controller.fragment;

import android.os.Bundle;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.ui.activity.ActiveCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMActiveDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.BaseCustomerDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerActiveFragment;
import com.dalrinor.crm2.sale.model.loader.ActivityLoader;
import com.dalrinor.crm2.sale.model.loader.ServiceActivityLoader;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.sale.model.vo.ThemeModel;
import com.dalrinor.crm2.service.controller.activity.ServiceActiveCreateActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceActiveDetailActivity;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.general.model.UserConfigDataManager;
import com.dalrinor.permission.data.PermissionDataManager;

public class ServiceCustomerActiveFragment extends CustomerActiveFragment {

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener(){
        // Items must be FollowedModel instances, or the cast throws. listStyle 1 opens the generic
        // CRM detail with false; listStyle 2 opens the service detail and passes isFirstLoad; any
        // other value opens nothing.
        return (view, position) -> {
            ThemeModel model = (FollowedModel) view;
            if (model != null) {
                if (listStyle == 1) {
                    CRMActiveDetailActivity.start(getContext(), model.id, false);
                }
                if (listStyle == 2) {
                    ServiceActiveDetailActivity.start(getContext(), model.id, isFirstLoad);
                }
            }
        };
    }

    public static ServiceCustomerActiveFragment newInstance(long id) {
        // The one-argument form defaults the customer type to Normal.
        return newInstance(CRMDetailFragment.CustomerType.Normal, id);
    }

    public static ServiceCustomerActiveFragment newInstance(CRMDetailFragment.CustomerType type, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, type);
        bundle.putLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, id);
        ServiceCustomerActiveFragment fragment = new ServiceCustomerActiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void register() {
        ServiceActiveDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister2() {
        ServiceActiveDataManager.getInstance().unregister(this);
    }

    @Override
    public void onThemeHidden(){
        super.onThemeHidden();
    }

    @Override
    protected ActivityLoader toggleFacePanel() {
        // Returns a new ServiceActivityLoader bound to this fragment on each call.
        return new ServiceActivityLoader(this);
    }

    @Override
    protected boolean hasCreatePermission() {
        // Creation is allowed only when the permission manager returns exactly sPermissionAllow
        // for operation id 7112; any other code denies it.
        int auth = PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7112L));
        return auth == PermissionDataManager.sPermissionAllow.intValue();
    }

    @Override
    protected void openCreateActive() {
        // Opens the service create screen in normal create mode, tied to this tab's customerId.
        ServiceActiveCreateActivity.startWithCustomer(context, ActiveCreateActivity.CreateMode.NORMAL_CREATE, customerId);
    }

    @Override
    protected boolean isLocalOnly() {
        // This and the next two overrides are constants: local-only is true, auto load is false
        // and server fetch is false.
        return true;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected int getLayoutType() {
        return 2;
    }

    @Override
    protected boolean shouldFetchFromServer() {
        return false;
    }

    @Override
    protected boolean isActivityVisible() {
        // Returns true only for config values 0 or 3; every other value gives false.
        int visible = UserConfigDataManager.getInstance().getActivityVisible();
        return visible == 0 || visible == 3;
    }
}
