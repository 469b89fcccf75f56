/*
 * Serializable holder for one account's login and server settings: credentials, a protocol code,
 * and host, port and SSL values for IMAP, POP3 and SMTP, plus a usage flag. It has no logic; each
 * getter and setter reads or writes one field unchanged. Every number is a boxed Integer or Long,
 * so any field can be null, and unboxing a null getter result into an int throws
 * NullPointerException.
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

public class DBAccount implements Serializable {

    /**
     * Long rather than long, so an object made with the no-argument constructor has a null id
     * until one is set.
     */
    private Long id;
    private Integer type;
    private String username;
    private String password;
    /**
     * Stored only as an Integer code; no code values are defined or checked here.
     */
    private Integer protocol;
    private String IMAPHost;
    private Integer IMAPPort;
    /**
     * The three SSL fields are Integer codes like protocol and are never turned into booleans
     * here.
     */
    private Integer IMAPSSL;
    private String POP3Host;
    private Integer POP3Port;
    private Integer POP3SSL;
    private String SMTPHost;
    private Integer SMTPPort;
    private Integer SMTPSSL;
    /**
     * An Integer, not a boolean; callers decide which values mean used.
     */
    private Integer isUsed;

    
    /**
     * Leaves every field null.
     */
    public DBAccount() {
    }

    public DBAccount(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order, from id through isUsed, and each is stored exactly as
     * passed.
     */
    public DBAccount(Long id, Integer type, String username, String password, Integer protocol, String IMAPHost, Integer IMAPPort, Integer IMAPSSL, String POP3Host, Integer POP3Port, Integer POP3SSL, String SMTPHost, Integer SMTPPort, Integer SMTPSSL, Integer isUsed) {
        this.id = id;
        this.type = type;
        this.username = username;
        this.password = password;
        this.protocol = protocol;
        this.IMAPHost = IMAPHost;
        this.IMAPPort = IMAPPort;
        this.IMAPSSL = IMAPSSL;
        this.POP3Host = POP3Host;
        this.POP3Port = POP3Port;
        this.POP3SSL = POP3SSL;
        this.SMTPHost = SMTPHost;
        this.SMTPPort = SMTPPort;
        this.SMTPSSL = SMTPSSL;
        this.isUsed = isUsed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getProtocol() {
        return protocol;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public String getIMAPHost() {
        return IMAPHost;
    }

    public void setIMAPHost(String IMAPHost) {
        this.IMAPHost = IMAPHost;
    }

    public Integer getIMAPPort() {
        return IMAPPort;
    }

    public void setIMAPPort(Integer IMAPPort) {
        this.IMAPPort = IMAPPort;
    }

    public Integer getIMAPSSL() {
        return IMAPSSL;
    }

    public void setIMAPSSL(Integer IMAPSSL) {
        this.IMAPSSL = IMAPSSL;
    }

    public String getPOP3Host() {
        return POP3Host;
    }

    public void setPOP3Host(String POP3Host) {
        this.POP3Host = POP3Host;
    }

    public Integer getPOP3Port() {
        return POP3Port;
    }

    public void setPOP3Port(Integer POP3Port) {
        this.POP3Port = POP3Port;
    }

    public Integer getPOP3SSL() {
        return POP3SSL;
    }

    public void setPOP3SSL(Integer POP3SSL) {
        this.POP3SSL = POP3SSL;
    }

    public String getSMTPHost() {
        return SMTPHost;
    }

    public void setSMTPHost(String SMTPHost) {
        this.SMTPHost = SMTPHost;
    }

    public Integer getSMTPPort() {
        return SMTPPort;
    }

    public void setSMTPPort(Integer SMTPPort) {
        this.SMTPPort = SMTPPort;
    }

    public Integer getSMTPSSL() {
        return SMTPSSL;
    }

    public void setSMTPSSL(Integer SMTPSSL) {
        this.SMTPSSL = SMTPSSL;
    }

    public Integer getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(Integer isUsed) {
        this.isUsed = isUsed;
    }
}
