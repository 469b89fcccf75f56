package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPPaymentCustomerListBean implements Serializable {
}
