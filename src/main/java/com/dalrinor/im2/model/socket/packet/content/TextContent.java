/*
 * Text message content holding a text string and a string list named at, both starting empty
 * rather than null. parse passes the DBMessage straight to the listener.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;

import java.util.ArrayList;
import java.util.List;

public class TextContent extends BasicContent {
    private String text = "";
    private List<String> at = new ArrayList<>();

    public List<String> getAt() {
        return at;
    }

    public String getText() {
        return text;
    }

    /**
     * Keeps the given list as it is, and null is accepted in place of the empty default.
     */
    public void setAt(List<String> at) {
        this.at = at;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void parse(DBMessage temp, DMListener<DBMessage> listener) {
        listener.onFinish(temp);
    }
}
