/*
 * Pairs a field name with a value of any type; both fields are public and can be set directly or
 * through the two-argument constructor.
 */
package com.dalrinor.workspace.task2.model.bean;

import java.io.Serializable;

public class Condition  implements Serializable
{

    public String field_name;
    public Object value;

    public Condition(){}

    public Condition(String field_name,Object value)
    {
        this.field_name = field_name;
        this.value = value;
    }

}
