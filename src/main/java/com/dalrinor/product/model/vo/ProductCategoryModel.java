/*
 * Plain category record with primitive fields only, so absent values read as 0 or false, never
 * null.
 */
package com.dalrinor.product.model.vo;

/**
 * Describe: 产品分类
 */

public class ProductCategoryModel{
    public long id;
    public long form_id;
    public String name;
    public String description;
    public boolean is_leaf;
    public boolean is_system;
    public long parent_id;
    public int level;
    public int order;
}
