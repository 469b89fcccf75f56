package com.dalrinor.kmail.model.database.entity;

public class KmailAccount {

    public String username;
    public String password;
    public KmailServerSetting  senderServer;
    public KmailServerSetting receiveServer;
}
