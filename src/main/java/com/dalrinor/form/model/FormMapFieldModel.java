/*
 * Serializable map location: province, city, an address and primitive coordinates that are 0 until
 * set and can never be null.
 */
package com.dalrinor.form.model;

import java.io.Serializable;

public class FormMapFieldModel  implements Serializable {

    public String province;
    public String city;
    public double longitude;
    public double latitude;
    public String address;
}
