/*
 * Filters and applies customer groups for the choose-customer list once it is known whether the
 * current user has subordinates, then turns them into menu items, takes the title and groupId from
 * the selected one and starts loading customers.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;

import java.util.List;

class ServiceCustomerGroupFilterListener implements DMListener<Boolean> {

    final ServiceCustomerGroupListCallback outer;

    final List list;

    ServiceCustomerGroupFilterListener(ServiceCustomerGroupListCallback serviceCustomerGroupListCallback, List list2) {
        this.outer = serviceCustomerGroupListCallback;
        this.list = list2;
    }

    @Override
    public void onFinish(Boolean result) {
        if (!result) {//如果非领导，将下属客户去掉
            // Only the first entry with group_type 3 is removed, and the loop stops there so
            // indexes never shift mid-scan; for types [1, 3, 2], index 1 goes and [1, 2] remains.
            for (int i = 0; i < this.list.size(); i++) {
                if (((CustomerGroupModel) list.get(i)).group_type == 3) {
                    this.list.remove(i);
                    break;
                }
            }
        }
        // The current groupId is passed in, then overwritten below by the id of the selected item.
        outer.activity.groupItems = ModelConverter.toCustomerGroupItems(outer.activity.groupId, this.list);
        // The first selected item wins; if none is selected, the title and groupId keep their
        // previous values.
        for (MenuItemData item : outer.activity.groupItems) {
            if (item.selected) {
                outer.activity.setTitle(item.name);
                outer.activity.groupId = item.id;
                break;
            }
        }
        outer.activity.getTitleIcon().setVisibility(View.VISIBLE);
        outer.activity.loadCustomers(null, false);
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
