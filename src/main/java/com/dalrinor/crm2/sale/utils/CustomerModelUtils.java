package com.dalrinor.crm2.sale.utils;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.model.vo.CustomerModel4Choose;
import com.dalrinor.utils.BeanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions of customer view models.
 */
public class CustomerModelUtils {

    /**
     * Copies each customer, all fields included, into a new choose model, keeping the order. A
     * null list gives an empty result.
     */
    public static List<CustomerModel4Choose> toChooseModels(List<? extends BaseCustomerModel> customers) {
        List<CustomerModel4Choose> result = new ArrayList<>();
        if (customers == null) return result;
        for (BaseCustomerModel customer : customers) {
            CustomerModel4Choose model = new CustomerModel4Choose();
            BeanUtils.copyProperties(customer, model);
            result.add(model);
        }
        return result;
    }
}
