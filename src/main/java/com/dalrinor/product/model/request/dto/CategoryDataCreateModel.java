/*
 * Fields for a new category. Both order and parent_id are Strings here, not numbers.
 */
package com.dalrinor.product.model.request.dto;

import java.io.Serializable;

public class CategoryDataCreateModel implements Serializable{
    public String name;
    public String order;
    public String description;
    public String parent_id;
}
