/*
 * Serializable return form data; OrderReturnedCreateRequest builds its path from order_id.
 */
package com.dalrinor.crm2.sale.model.request.dto;

import java.io.Serializable;

public class OrderReturnModel implements Serializable {
    public Long order_id;
    public Long returned_time;
}
