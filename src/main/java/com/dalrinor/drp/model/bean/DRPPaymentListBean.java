package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPPaymentListBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
