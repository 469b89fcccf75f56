/*
 * Plain bean for one logistics company: a nullable Long id, a shipper code and a logistics name,
 * with snake_case field names; unlike the card models beside it, it is not Serializable.
 */
package com.dalrinor.workspace.card.form.model;

public class FormLogisticsCompanyBean {

    private Long id;
    private String shipper_code;
    private String logistics_name;

    public Long getId() {
        return id;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public String getShipper_code() {
        return shipper_code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public void setShipper_code(String shipper_code) {
        this.shipper_code = shipper_code;
    }
}
