package com.dalrinor.mail2.model.bean;

/**
 * The mail protocols with their default ports, plain and over TLS.
 */
public enum MailType {
    IMAP(143, 993),
    SMTP(25, 465);

    public final int defaultPort;
    public final int defaultTlsPort;

    MailType(int defaultPort, int defaultTlsPort) {
        this.defaultPort = defaultPort;
        this.defaultTlsPort = defaultTlsPort;
    }
}
