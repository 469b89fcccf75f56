/*
 * Callback for a successful category increment, with its method name held as a constant.
 */
package com.dalrinor.product.interfaces.notify;

public interface ProductCategoryIncrementListener {
    public static final String ON_PRODUCT_Category_INCREMENT_SUCCESS = "onProductCategoryIncrementSuccess";
    public void onProductCategoryIncrementSuccess();
}
