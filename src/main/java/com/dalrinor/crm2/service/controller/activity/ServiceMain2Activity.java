/*
 * Main screen of the service module, built on CRMMainActivity with service tabs, a data URL from
 * the logged-in user's config, a toolbar title and the service stage id. The quick-build popup
 * maps a tab's description to a CRMServiceQuickBuildOption. First-level picks open the create
 * screen for a customer, contact, order or follow-up activity. Second-level picks, and the
 * second-level data for work execution, load form icons from the database with the fixed argument
 * 21.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.sale.tabs.SaleTabProvider;
import com.dalrinor.crm2.sale.constant.CRMServiceQuickBuildOption;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMMainActivity;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.navigation.AppConfig;
import com.dalrinor.user.UserManager;

import java.util.List;

public class ServiceMain2Activity extends CRMMainActivity {
    @Override
    public void getSecondLevelData(ResultCallBack<List<TabModel>> callBack, int parentIndex, int index) {
        // Second-level data exists only for parent 0 when the tab at index maps to
        // ServiceWorkExecution; every other case reports failure at once. The tab is looked up by
        // index, not by parentIndex.
        if(parentIndex == 0 && CRMServiceQuickBuildOption.getValueOfTitle(tabModels.get(index).getTabDes())
                == CRMServiceQuickBuildOption.ServiceWorkExecution) {
            FormDataManager.getInstance().loadFormIconFromDb(21, callBack);
        } else {
            callBack.onFail("");
        }
    }

    @Override
    protected String getCrmUrl() {
        // Read from the current login user's config on each call, so a change of user gives a new
        // URL.
        return UserManager.getInstance().getLoginUser().getOther_config().getData_url_service();
    }

    @Override
    protected List<TabModel> loadTabModels() {
        return SaleTabProvider.getTabs();
    }

    @Override
    protected void initTitle() {
        setupToolbar(R.menu.crm_main_tab, "客服管理", this);
    }

    @Override
    protected void setupStageId() {
        tabGridView.setStageId(AppConfig.SERVICE_STAGE_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPopupFirstLevelItemClick(int parentPosition, int childPosition) {
        // The tab is looked up by childPosition; options with no case here, such as work
        // execution, do nothing on a first-level click.
        CRMServiceQuickBuildOption v = CRMServiceQuickBuildOption.getValueOfTitle(tabModels.get(childPosition).getTabDes());
        switch (v) {
            case ServiceCustomer:
                ServiceCustomerCreateActivity.startDefault(this);
                break;
            case ServiceContact:
                ServiceContactCreateActivity.startQuickCreate(this);
                break;
            case ServiceOrder:
                ServiceOrderCreateActivity.start(this);
                break;
            case ServiceFollowActive:
                ServiceActiveCreateActivity.launchQuickCreate(this);
                break;
        }
    }

    @Override
    public void onPopupSecondLevelItemClick(int parentPosition, int childPosition) {
        // Every second-level click loads the same icons; TabSelectCallback receives both positions
        // to decide what to open.
        FormDataManager.getInstance().loadFormIconFromDb(21, new TabSelectCallback(this, parentPosition, childPosition));
    }

}
