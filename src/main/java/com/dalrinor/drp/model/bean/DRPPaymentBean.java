package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPPaymentBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
