/*
 * Sets the map's maximum distance from a dropdown choice, then reloads the customer list and
 * resets the condition menu.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class CustomerMapFilterFinishListener implements ViewFilterFinish {
    final CRMCustomerMapViewActivity activity;
    final String key;
    final String[] values;

    CustomerMapFilterFinishListener(CRMCustomerMapViewActivity activity, String key, String[] values) {
        this.activity = activity;
        this.key = key;
        this.values = values;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {
        // The entry under key is read through toString as a position into values. For example,
        // position 2 with values {"1","5","10"} gives maxDistance 10. A missing key or an
        // out-of-range position throws.
        Integer position = Integer.valueOf(map.get(key).toString());
        String value = values[position];
        activity.maxDistance = Integer.parseInt(value);
        activity.refreshCustomerList();
        activity.crm_customer_map_condition.reset();
    }
}
