package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

/**
 * Service-side sales activity comment; same columns as DBActiveComment, own table.
 */
public class DBSActiveComment extends DBActiveComment implements Serializable {

    public DBSActiveComment() {
    }
}
