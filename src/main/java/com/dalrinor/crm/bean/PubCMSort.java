/*
 * Names one sort key and its direction for list queries. The one-argument constructor sets
 * direction to "desc", and getPageParams returns both values as a map. PubCMQuery reads this
 * class's fields by reflection, so any field added here becomes another sort parameter in the
 * query string.
 */
package com.dalrinor.crm.bean;

import java.util.HashMap;

public class PubCMSort {
    @Override
    public String toString() {
        return "PubCMSort{" +
                "field_name='" + field_name + '\'' +
                ", direction='" + direction + '\'' +
                '}';
    }

    public PubCMSort() {
    }

    public PubCMSort(String field_name, String direction) {
        this.field_name = field_name;
        this.direction = direction;
    }
    public PubCMSort(String field_name){
        this.field_name = field_name;
        direction = "desc";
    }

    /**
     * field_name : updatetime
     * direction : desc
     */

    private String field_name;

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    private String direction;

    /**
     * Sets both values at once, as the two-argument constructor does, but on an existing instance.
     */
    public void setPubCMSort(String field_name, String direction){
        this.field_name = field_name;
        this.direction = direction;
    }

    public HashMap<String,String> getPageParams(){
        HashMap<String, String> params = new HashMap<>();
        params.put("field_name",field_name);
        params.put("direction",direction);
        return params;
    }


}
