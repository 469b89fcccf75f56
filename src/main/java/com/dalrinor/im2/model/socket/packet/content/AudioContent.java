/*
 * Holds audio metadata (audio length and size, plus image MD5, size, width and height), which is
 * set and read through plain accessors. Its parse does no lookup and hands the message straight
 * back to the listener.
 */
package com.dalrinor.im2.model.socket.packet.content;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;

public class AudioContent extends BasicContent {

    private int audioLength;
    private int audioSize;
    private int height;
    private String imageMD5;
    private int imageSize;
    private int width;

    /**
     * Every field starts at zero or the empty string, so a getter returns null only if a setter
     * stored null.
     */
    public AudioContent() {
        this.audioLength = 0;
        this.audioSize = 0;
        this.height = 0;
        this.imageMD5 = "";
        this.imageSize = 0;
        this.width = 0;
    }

    public int getAudioLength() {
        return this.audioLength;
    }

    public int getAudioSize() {
        return this.audioSize;
    }

    public int getHeight() {
        return this.height;
    }

    public String getImageMD5() {
        return this.imageMD5;
    }

    public int getImageSize() {
        return this.imageSize;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public void parse(DBMessage dbMessage, DMListener<DBMessage> listener) {
        // No parsing work happens here. The try means that if the listener's onFinish throws, the
        // message is marked unknown and onFinish is called a second time.
        try {
            listener.onFinish(dbMessage);
        } catch (Exception e) {
            setUnknow(dbMessage);
            listener.onFinish(dbMessage);
        }
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setAudioSize(int audioSize) {
        this.audioSize = audioSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageMD5(String imageMD5) {
        this.imageMD5 = imageMD5;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
