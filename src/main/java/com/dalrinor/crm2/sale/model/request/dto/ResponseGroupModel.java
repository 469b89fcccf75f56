/*
 * Holds a single group id as a nullable Long.
 */
package com.dalrinor.crm2.sale.model.request.dto;

public class ResponseGroupModel {
    public Long id; //分组id
}
