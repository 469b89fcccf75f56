package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPCustomerDetailBean implements Serializable {
}
