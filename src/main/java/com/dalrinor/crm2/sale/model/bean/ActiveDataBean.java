/*
 * Serializable data holder with public fields for a customer id, an importance value, text
 * content, an address, and string fields named images, voices and files; toString prints all
 * seven.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class ActiveDataBean 
        implements Serializable {
    public long customer_id;
    /**
     * Boxed Integer, so it may be null, unlike customer_id, which defaults to 0.
     */
    public Integer is_importance;
    public String content;
    public String address;
    public String images;
    public String voices;
    public String files;

    @Override
    public String toString() {
        return "ActiveDataBean{" +
                "customer_id=" + customer_id +
                ", is_importance=" + is_importance +
                ", content='" + content + '\'' +
                ", address='" + address + '\'' +
                ", images='" + images + '\'' +
                ", voices='" + voices + '\'' +
                ", files='" + files + '\'' +
                '}';
    }
}
