package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPCustomerListResponse implements Serializable {

    public static class DataBean implements Serializable {
    }
}
