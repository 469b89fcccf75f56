package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * The customer transfer (转换) rule; type tells which rule applies.
 */
public class TransformRuleBean implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}
