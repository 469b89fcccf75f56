package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

/**
 * Service-side recycle reason; same columns as DBRuleRecycleReason, own table.
 */
public class DBSRuleRecycleReason extends DBRuleRecycleReason implements Serializable {

    public DBSRuleRecycleReason() {
    }
}
