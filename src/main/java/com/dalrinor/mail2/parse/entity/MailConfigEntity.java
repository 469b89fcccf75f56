package com.dalrinor.mail2.parse.entity;

import java.io.Serializable;

public class MailConfigEntity implements Serializable {
    public String suffix = "";
    public String address = "";
    public int port;
    public int agreement_encrypt; //1.非ssl 2.ssl

    public int getSslFlag() {
        return agreement_encrypt == 2 ? 1 : 0;
    }
}
