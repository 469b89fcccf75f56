/*
 * Builds the sale tab list from CRMServiceQuickBuildOption in declaration order, one TabModel per
 * option. ServiceCustomer is left out unless the permission manager reports sPermissionAllow for
 * its operation id, and every other option is always included.
 */
package com.dalrinor.sale.tabs;

import com.dalrinor.crm2.sale.constant.CRMServiceQuickBuildOption;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.List;

public class SaleTabProvider {

    public static List<TabModel> getTabs() {
        List<TabModel> tabModels = new ArrayList<>();
        CRMServiceQuickBuildOption[] values = CRMServiceQuickBuildOption.values();
        for (CRMServiceQuickBuildOption value : values) {
            if (value.equals(CRMServiceQuickBuildOption.ServiceCustomer)) {
                // 客户选项需要对应的操作权限
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(7083L) != PermissionDataManager.sPermissionAllow) {
                    continue;
                }
            }
            // The relate id, title, tab resource and background come from the option. The 0 and
            // false are the same for every tab.
            tabModels.add(new TabModel(value.getRelateId(), value.getTitle(), 0, value.getTabResourceId(), false, value.getBackground()));
        }
        return tabModels;
    }
}
