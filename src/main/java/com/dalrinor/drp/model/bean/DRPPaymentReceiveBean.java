package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPPaymentReceiveBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
