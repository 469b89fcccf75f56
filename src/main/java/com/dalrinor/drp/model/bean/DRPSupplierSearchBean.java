package com.dalrinor.drp.model.bean;

import java.io.Serializable;

public class DRPSupplierSearchBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
