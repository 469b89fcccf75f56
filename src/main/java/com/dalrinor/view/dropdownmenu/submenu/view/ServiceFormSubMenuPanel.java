/*
 * A form panel that takes filters and menu items from ServiceFilterDataManager instead of
 * TopicManager, registers with that manager while attached, and saves custom filters through
 * asyncUpdateCustomFilter with a ServiceFilterCustomRequest.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.crm2.sale.model.bean.SiftField;
import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.service.model.http.request.ServiceFilterCustomRequest;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import java.util.List;

public class ServiceFormSubMenuPanel extends FormSubMenuPanel {
    public ServiceFormSubMenuPanel(Context context) {
        super(context);
    }

    public ServiceFormSubMenuPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ServiceFormSubMenuPanel(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected List<DBFilter> getFilters() {
        return ServiceFilterDataManager.getInstance().fetchFilters(this.formId, 1);
    }

    @Override
    protected List<SubMenuBean> getMenuBeans(Long l) {
        return ServiceFilterDataManager.getInstance().getAllMenuBeanFilters(l, 1);
    }

    @Override
    protected void registerFilterListener() {
        ServiceFilterDataManager.getInstance().register(this);
    }

    @Override
    protected void submitCustomFilter(Activity activity, List<SiftField> list) {
        // The request carries the values 2 and 1, where ServiceSeaFormSubMenuPanel sends 2 and 2.
        ServiceFilterDataManager.getInstance().asyncUpdateCustomFilter(new ServiceFilterCustomRequest(toFilterModels(list), 2, 1, this.formId), new ServiceFetchCallback(this, activity));
    }

    @Override
    protected void unregister() {
        ServiceFilterDataManager.getInstance().unregister(this);
    }
}
