/*
 * Serializable key and value pair; its only constructor is protected and reads key, then value,
 * from a Parcel in that order.
 */
package com.dalrinor.form.model;

import android.os.Parcel;

import java.io.Serializable;

public class FormStarHintModel implements Serializable {

    public String key;
    public String value;

    protected FormStarHintModel(Parcel in) {
        key = in.readString();
        value = in.readString();
    }


}
