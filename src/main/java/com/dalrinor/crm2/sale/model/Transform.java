/*
 * Generic contract whose single method returns a converted value of type T.
 */
package com.dalrinor.crm2.sale.model;

public interface Transform<T> {
    T transform();
}
