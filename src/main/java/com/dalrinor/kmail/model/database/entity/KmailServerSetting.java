package com.dalrinor.kmail.model.database.entity;

/**
 * The incoming (IMAP) or outgoing (SMTP) server of a mail account.
 */
public class KmailServerSetting {

    public enum Type {
        IMAP,
        SMTP
    }

    public enum ConnectionSecurity {
        SSL_TLS_REQUIRED
    }

    public final Type type;
    public final String host;
    public final int port;
    public final ConnectionSecurity connectionSecurity;
    public final String username;
    public final String password;

    public KmailServerSetting(Type type, String host, int port, ConnectionSecurity connectionSecurity, String username, String password) {
        this.type = type;
        this.host = host;
        this.port = port;
        this.connectionSecurity = connectionSecurity;
        this.username = username;
        this.password = password;
    }
}
