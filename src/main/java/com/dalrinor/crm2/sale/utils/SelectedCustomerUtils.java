package com.dalrinor.crm2.sale.utils;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the customers marked as chosen in a selectable list, where status 1 means selected.
 */
public class SelectedCustomerUtils {

    /**
     * Keeps the list order. A null or empty list gives an empty result.
     */
    public static List<BaseCustomerModel> getSelected(List<? extends BaseCustomerModel> customers) {
        List<BaseCustomerModel> selected = new ArrayList<>();
        if (customers == null) return selected;
        for (BaseCustomerModel customer : customers) {
            if (customer != null && customer.status == 1) {
                selected.add(customer);
            }
        }
        return selected;
    }
}
