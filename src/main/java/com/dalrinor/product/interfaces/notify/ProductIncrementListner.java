/*
 * Callback for a successful product increment, its method name kept as a constant.
 */
package com.dalrinor.product.interfaces.notify;

public interface ProductIncrementListner {
    public static final String ON_PRODUCT_INCREMENT_SUCCESS = "onProductIncrementSuccess";
    public void onProductIncrementSuccess();
}
