/*
 * Holds an audio message's length and MD5 string; both are reference types, so each is null until
 * set.
 */
package com.dalrinor.workspace.card.model.bean;

public class AudioMessageBean {
    private Integer audioLength;
    private String audioMD5;

    public Integer getAudioLength() {
        return audioLength;
    }

    public String getAudioMD5() {
        return audioMD5;
    }

    public void setAudioLength(Integer audioLength) {
        this.audioLength = audioLength;
    }

    public void setAudioMD5(String audioMD5) {
        this.audioMD5 = audioMD5;
    }
}
