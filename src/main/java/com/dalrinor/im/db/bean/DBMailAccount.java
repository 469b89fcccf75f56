/*
 * Stores one mail account's login and server settings for IMAP, SMTP and POP3 as a Serializable
 * bean with plain getters and setters. Nothing is validated or converted. The port and SSL
 * settings mix String and Integer types, so callers must convert each one according to its
 * declared type.
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

public class DBMailAccount implements Serializable {
    private Long id;
    private Integer type;
    private String username;
    /**
     * Stored and returned exactly as given; this class applies no encoding.
     */
    private String password;
    /**
     * IMAPPort and SMTPPort are Strings while POP3Port is an Integer. SMTPSSL is a String while
     * IMAPSSL and POP3SSL are Integers.
     */
    private String IMAPHost;
    private String IMAPPort;
    private Integer IMAPSSL;
    private String SMTPHost;
    private String SMTPPort;
    private String SMTPSSL;
    private String POP3Host;
    private Integer POP3Port;
    private Integer POP3SSL;
    /**
     * Stored and returned as given; no code here interprets its value.
     */
    private Integer flag;

    public DBMailAccount() {}

    public DBMailAccount(Long _id) {
        id = _id;
    }

    /**
     * Assigns every field by position. The mixed String and Integer port and SSL parameters must
     * be passed in exactly this order, or values land in the wrong protocol's settings.
     */
    public DBMailAccount(Long _id, Integer _type, String _username, String _password, String _IMAPHost, String _IMAPPort, Integer _IMAPSSL, String _SMTPHost, String _SMTPPort, String _SMTPSSL, String _POP3Host, Integer _POP3Port, Integer _POP3SSL, Integer _flag)
    {
        id = _id;
        type = _type;
        username = _username;
        password = _password;
        IMAPHost = _IMAPHost;
        IMAPPort = _IMAPPort;
        IMAPSSL = _IMAPSSL;
        SMTPHost = _SMTPHost;
        SMTPPort = _SMTPPort;
        SMTPSSL = _SMTPSSL;
        POP3Host = _POP3Host;
        POP3Port = _POP3Port;
        POP3SSL = _POP3SSL;
        flag = _flag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long _id) {
        id = _id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer _type) {
        type = _type;
    }
    public String getUsername() {
        return username;
    }

    public void setUsername(String _username) {
        username = _username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String _password) {
        password = _password;
    }

    public String getIMAPHost() {
        return IMAPHost;
    }

    public void setIMAPHost(String _IMAPHost) {
        IMAPHost = _IMAPHost;
    }

    public String getIMAPPort() {
        return IMAPPort;
    }

    public void setIMAPPort(String _IMAPPort) {
        IMAPPort = _IMAPPort;
    }

    public Integer getIMAPSSL() {
        return IMAPSSL;
    }

    public void setIMAPSSL(Integer _IMAPSSL) {
        IMAPSSL = _IMAPSSL;
    }

    public String getSMTPHost() {
        return SMTPHost;
    }

    public void setSMTPHost(String _SMTPHost) {
        SMTPHost = _SMTPHost;
    }

    public String getSMTPPort() {
        return SMTPPort;
    }

    public void setSMTPPort(String _SMTPPort) {
        SMTPPort = _SMTPPort;
    }

    public String getSMTPSSL() {
        return SMTPSSL;
    }

    public void setSMTPSSL(String _SMTPSSL) {
        SMTPSSL = _SMTPSSL;
    }
    public String getPOP3Host() {
        return POP3Host;
    }

    public void setPOP3Host(String _POP3Host) {
        POP3Host = _POP3Host;
    }

    public Integer getPOP3Port() {
        return POP3Port;
    }

    public void setPOP3Port(Integer _POP3Port) {
        POP3Port = _POP3Port;
    }

    public Integer getPOP3SSL() {
        return POP3SSL;
    }

    public void setPOP3SSL(Integer _POP3SSL) {
        POP3SSL = _POP3SSL;
    }
    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer _flag) {
        flag = _flag;
    }

}
