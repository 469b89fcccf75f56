package com.dalrinor.crm2.sale.model.vo;

/**
 * One visit plan row of a customer's detail. Like ClueModel it carries no fields yet, so instances
 * differ only by identity.
 */
public class VisitorModel {
}
