package com.dalrinor.crm2.sale.model;

/**
 * Generic contract whose single method, transformToDB, returns a converted value of type T.
 */
public interface TransformToDB<T> {
    T transformToDB();
}
