/*
 * Serializable address value with public parts and a cached full-address string built on first
 * read from province, city, district, street name and street number. Null parts count as empty
 * text; building and the coordinates are stored but never enter the built string.
 */
package com.dalrinor.form.model;

import android.text.TextUtils;

import java.io.Serializable;

public class FormAddressFieldModel implements Serializable {

    public String district;
    public String street_name;
    public String street_number;
    public String province;
    public String city;
    public Double longitude;
    public Double latitude;
    public String building;

    private String address;

    /**
     * Rebuilds only when the cached text is null or empty, so a non-empty value given to
     * setAddress wins. City is skipped when it equals province: province P, city P and district D
     * give PD, while city C gives PCD.
     */
    public String getAddress() {
        if (TextUtils.isEmpty(address)) {
            if (getStr(province).equals(getStr(city))) {
                address = getStr(province) + getStr(district) + getStr(street_name) + getStr(street_number);
            } else {
                address = getStr(province) + getStr(city )+ getStr(district) + getStr(street_name) + getStr(street_number);
            }
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "FormAddressFieldModel{" +
                "district='" + district + '\'' +
                ", street_name='" + street_name + '\'' +
                ", street_number='" + street_number + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", building='" + building + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    private String getStr(String str) {
        return str == null ? "" : str;
    }
}
