package com.dalrinor.crm.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The located address of a sales record, stored as JSON in address_json.
 */
public class AddressJsonBean implements Serializable {
    private String province;
    private String city;
    private String district;
    private String streetName;
    private String streetNumber;
    private String address;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The address text for the photo watermark: the full address, or its parts when there is none.
     */
    public String getWaterStr() {
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{province, city, district, streetName, streetNumber}) {
            if (!TextUtils.isEmpty(part)) builder.append(part);
        }
        return builder.toString();
    }
}
