/*
 * Serializable option carrying a single boolean flag, false unless set.
 */
package com.dalrinor.crm2.sale.model.dto;

import java.io.Serializable;

public class CustomerListOption implements Serializable {
    public boolean isList;
}
