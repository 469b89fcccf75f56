/*
 * Image message content carrying width, height and an MD5 string. parse returns the given
 * DBMessage to the listener without reading these fields.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;

public class ImageContent extends BasicContent {

    private int        height;
    private String     imageMD5;
    private int        width;

    public int getHeight() {
        return height;
    }

    public String getImageMD5() {
        return imageMD5;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void parse(DBMessage temp, DMListener<DBMessage> listener) {
        // If the first onFinish throws, the message is marked unknown through setUnknow and the
        // same object is passed to onFinish again, so a listener can be called twice for one
        // message.
        try {
            listener.onFinish(temp);
        } catch (Exception e) {
            setUnknow(temp);
            listener.onFinish(temp);
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageMD5(String imageMD5) {
        this.imageMD5 = imageMD5;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
