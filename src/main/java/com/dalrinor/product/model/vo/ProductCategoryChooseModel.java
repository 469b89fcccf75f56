/*
 * Category with a selection flag, which starts as false until something sets it.
 */
package com.dalrinor.product.model.vo;

public class ProductCategoryChooseModel extends ProductCategoryModel {
    public boolean isChoose;//是否选中
}
