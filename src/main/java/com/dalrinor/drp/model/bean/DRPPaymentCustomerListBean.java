package com.dalrinor.drp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a customer's payment records.
 */
public class DRPPaymentCustomerListBean implements Serializable {

    private int total;
    private List<DRPPaymentListBean.DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DRPPaymentListBean.DataBean> getData() {
        return data;
    }
}
