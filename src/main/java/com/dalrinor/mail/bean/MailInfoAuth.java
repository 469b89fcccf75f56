package com.dalrinor.mail.bean;

/**
 * Result of checking a mail before it is sent: whether it may go, whether to ask once more, and
 * the message to show. A mail that passes every check keeps the initial result: it may go.
 */
public class MailInfoAuth {
    private boolean result = true;
    private boolean doublePrompt;
    private String message;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isDoublePrompt() {
        return doublePrompt;
    }

    public void setDoublePrompt(boolean doublePrompt) {
        this.doublePrompt = doublePrompt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
