/*
 * Category edit fields. The id also forms the edit request's path.
 */
package com.dalrinor.product.model.request.dto;

public class CategoryDataEditModel{
    public Long id;
    public String name;
    public String order;
    public String description;
    public String parent_id;
}
