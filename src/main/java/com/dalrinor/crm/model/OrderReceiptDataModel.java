/*
 * Lazily creates one shared instance that holds a reference to the DBCRMOrderModel singleton; it
 * exposes no other members.
 */
package com.dalrinor.crm.model;

import com.dalrinor.crm.db.model.DBCRMOrderModel;

public class OrderReceiptDataModel {
    private DBCRMOrderModel orderModel = DBCRMOrderModel.getInstance();

    private static volatile OrderReceiptDataModel instance;

    private OrderReceiptDataModel() {}


    public static OrderReceiptDataModel getInstance() {
        // The volatile field and the second null check inside the lock mean concurrent first calls
        // create only one instance.
        if (instance == null) {
            synchronized (OrderReceiptDataModel.class) {
                if (instance == null)
                    instance = new OrderReceiptDataModel();
            }
        }
        return instance;
    }
}
