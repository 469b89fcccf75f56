/*
 * Serializable holder for one mail account: login name and password, a type and protocol code, a
 * host, port and SSL setting for each of IMAP, POP3 and SMTP, and an in-use flag. It has no logic
 * beyond getters, setters and toString. Nothing validates or defaults a value, so every field may
 * stay null until it is set. Three constructors build an empty object, an object with only an id,
 * or one with every field at once.
 */
package com.dalrinor.mail2.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming members makes copies serialized earlier unreadable.
 */
public class DBAccount implements Serializable{
    private Long id;
    private Integer type;
    private String username;
    private String password;
    private Integer protocol;
    private String IMAPHost;
    private Integer IMAPPort;
    /**
     * The SSL setting of each protocol is stored as a nullable Integer, not a boolean.
     */
    private Integer IMAPSSL;
    private String POP3Host;
    private Integer POP3Port;
    private Integer POP3SSL;
    private String SMTPHost;
    private Integer SMTPPort;
    private Integer SMTPSSL;
    private Integer isUsed;

    /**
     * Sets only id; every other field stays null.
     */
    public DBAccount(Long id) {
        this.id = id;
    }

    public String getIMAPHost() {
        return IMAPHost;
    }

    public Integer getIMAPPort() {
        return IMAPPort;
    }

    public Integer getIMAPSSL() {
        return IMAPSSL;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsUsed() {
        return isUsed;
    }

    public String getPOP3Host() {
        return POP3Host;
    }

    public Integer getPOP3Port() {
        return POP3Port;
    }

    public Integer getPOP3SSL() {
        return POP3SSL;
    }

    public String getPassword() {
        return password;
    }

    public Integer getProtocol() {
        return protocol;
    }

    public String getSMTPHost() {
        return SMTPHost;
    }

    public Integer getSMTPPort() {
        return SMTPPort;
    }

    public Integer getSMTPSSL() {
        return SMTPSSL;
    }

    public Integer getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setIMAPHost(String IMAPHost) {
        this.IMAPHost = IMAPHost;
    }

    public void setIMAPPort(Integer IMAPPort) {
        this.IMAPPort = IMAPPort;
    }

    public void setIMAPSSL(Integer IMAPSSL) {
        this.IMAPSSL = IMAPSSL;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsUsed(Integer isUsed) {
        this.isUsed = isUsed;
    }

    public void setPOP3Host(String POP3Host) {
        this.POP3Host = POP3Host;
    }

    public void setPOP3Port(Integer POP3Port) {
        this.POP3Port = POP3Port;
    }

    public void setPOP3SSL(Integer POP3SSL) {
        this.POP3SSL = POP3SSL;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public void setSMTPHost(String SMTPHost) {
        this.SMTPHost = SMTPHost;
    }

    public void setSMTPPort(Integer SMTPPort) {
        this.SMTPPort = SMTPPort;
    }

    public void setSMTPSSL(Integer SMTPSSL) {
        this.SMTPSSL = SMTPSSL;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. Null fields print as the word null.
        return "DBAccount{" +
                "id=" + id +
                ", type=" + type +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", protocol=" + protocol +
                ", IMAPHost='" + IMAPHost + '\'' +
                ", IMAPPort=" + IMAPPort +
                ", IMAPSSL=" + IMAPSSL +
                ", POP3Host='" + POP3Host + '\'' +
                ", POP3Port=" + POP3Port +
                ", POP3SSL=" + POP3SSL +
                ", SMTPHost='" + SMTPHost + '\'' +
                ", SMTPPort=" + SMTPPort +
                ", SMTPSSL=" + SMTPSSL +
                ", isUsed=" + isUsed +
                '}';
    }

    /**
     * Arguments are positional and many share a type, so they must follow the field order exactly.
     * Swapping two hosts or two Integer settings still compiles.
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

    /**
     * Leaves every field null, including id, to be filled through the setters.
     */
    public DBAccount() {
    }
}
