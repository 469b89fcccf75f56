package com.dalrinor.workspace.attendance.model.bean;

import java.io.Serializable;

/**
 * The located address of a punch, sent as address_json.
 */
public class AddressBean implements Serializable {

    private String province;
    private String city;
    private String district;
    private String street_name;

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet_name() {
        return street_name;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }
}
