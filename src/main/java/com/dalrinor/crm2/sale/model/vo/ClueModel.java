/*
 * Empty class with no fields or methods of its own, so it carries no data.
 */
package com.dalrinor.crm2.sale.model.vo;

public class ClueModel {
}
