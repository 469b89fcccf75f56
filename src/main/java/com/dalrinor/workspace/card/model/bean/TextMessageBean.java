package com.dalrinor.workspace.card.model.bean;

/**
 * Content of a text chat message.
 */
public class TextMessageBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
