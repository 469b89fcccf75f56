package com.dalrinor.mail.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A mail recipient or sender; lists of these are stored as Gson JSON in the to and cc columns.
 */
public class MailAddress implements Serializable {
    private String name;
    private String address;

    public MailAddress() {
    }

    public MailAddress(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The name to show: the name when there is one, else the address.
     */
    public String getMailAddressName() {
        return TextUtils.isEmpty(name) ? address : name;
    }
}
