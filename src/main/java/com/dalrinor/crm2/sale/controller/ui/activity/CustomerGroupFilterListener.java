/*
 * Finishes building the customer group menu once a database lookup reports a Boolean flag. When
 * the flag is false, the first group of type 3 is removed from the list. The remaining groups
 * become menu items built from the activity's current groupId. The title and groupId are then
 * taken from the first selected item, and the title icon is shown before customers load.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;

import java.util.List;

class CustomerGroupFilterListener implements DMListener<Boolean> {
    final CRMCustomerGroupCallback outer;
    final List items;

    CustomerGroupFilterListener(CRMCustomerGroupCallback cRMCustomerGroupCallback, List list) {
        this.outer = cRMCustomerGroupCallback;
        this.items = list;
    }

    @Override
    public void onFinish(Boolean shouldHideInvalidGroup) {
        // Only the first entry with group_type 3 is removed; the break ends the loop, so later
        // matches stay and no index shift after remove is met.
        if (!shouldHideInvalidGroup) {
            int i = 0;
            while (i < this.items.size()) {
                if (((CustomerGroupModel) this.items.get(i)).group_type == 3) {
                    this.items.remove(i);
                    break;
                }
                i++;
            }
        }
        // The old groupId goes in here and may be replaced just below by the selected item's id.
        this.outer.activity.groupItems = ModelConverter.toCustomerGroupItems(this.outer.activity.groupId, this.items);
        // If no item is marked selected, the title and groupId keep their earlier values.
        for (MenuItemData menuItemData : this.outer.activity.groupItems) {
            if (menuItemData.selected) {
                this.outer.activity.setTitle(menuItemData.name);
                this.outer.activity.groupId = menuItemData.id;
                break;
            }
        }
        this.outer.activity.getTitleIcon().setVisibility(View.VISIBLE);
        // This runs only after groupId has been taken from the menu items.
        this.outer.activity.loadCustomers(null, false);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
