/*
 * Joins the sea variant's exclusions to the service data source. Filters and menu beans come from
 * ServiceFilterDataManager with the value 2, and entries listed in the inherited
 * seaExcludedFieldList are removed in place. getExcludedFieldNames is inherited from
 * SeaFormSubMenuPanel, so the sift list still drops open_sea_id, cooperator_ids and owner_uid
 * along with the base exclusions. Saving uses the service manager and a ServiceSeaFetchCallback.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.SiftField;
import com.dalrinor.crm2.sale.model.db.bean.DBFilter;
import com.dalrinor.crm2.service.model.http.request.ServiceFilterCustomRequest;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import java.util.List;

public class ServiceSeaFormSubMenuPanel extends SeaFormSubMenuPanel {
    public ServiceSeaFormSubMenuPanel(Context context) {
        super(context);
    }

    public ServiceSeaFormSubMenuPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ServiceSeaFormSubMenuPanel(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected List<DBFilter> getFilters() {
        // Same removal loop as SeaFormSubMenuPanel.getFilters; i-- re-checks the slot the
        // following element shifted into.
        List<DBFilter> fetchFilters = ServiceFilterDataManager.getInstance().fetchFilters(this.formId, 2);
        if (!ListUtils.isEmpty(fetchFilters)) {
            for (int i = 0; i < fetchFilters.size(); i++) {
                if (this.seaExcludedFieldList.contains(fetchFilters.get(i).getField_name())) {
                    fetchFilters.remove(i);
                    i--;
                }
            }
        }
        return fetchFilters;
    }

    @Override
    protected List<SubMenuBean> getMenuBeans(Long l) {
        // Beans are matched on getKey, and matching ones are removed from the returned list.
        List<SubMenuBean> allMenuBeanFilters = ServiceFilterDataManager.getInstance().getAllMenuBeanFilters(l, 2);
        if (!ListUtils.isEmpty(allMenuBeanFilters)) {
            for (int i = 0; i < allMenuBeanFilters.size(); i++) {
                if (this.seaExcludedFieldList.contains(allMenuBeanFilters.get(i).getKey())) {
                    allMenuBeanFilters.remove(i);
                    i--;
                }
            }
        }
        return allMenuBeanFilters;
    }

    @Override
    protected void registerFilterListener() {
        ServiceFilterDataManager.getInstance().register(this);
    }

    @Override
    protected void submitCustomFilter(Activity activity, List<SiftField> list) {
        // The request carries the values 2 and 2.
        ServiceFilterDataManager.getInstance().asyncUpdateCustomFilter(new ServiceFilterCustomRequest(toFilterModels(list), 2, 2, this.formId), new ServiceSeaFetchCallback(this, activity));
    }

    @Override
    protected void unregister() {
        ServiceFilterDataManager.getInstance().unregister(this);
    }
}
