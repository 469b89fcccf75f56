/*
 * Holds the payload of a voice message: its duration and an MD5 of the audio file, plus the
 * message id, byte size and local path, which are marked transient. The toAudioContent factory
 * fills id, length and path and hashes the file found at that path, while the constructors only
 * copy their arguments. getDescribe returns a fixed bracketed label whatever the fields hold.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.file.utils.FileUtils;

public class DBAudioContent extends DBBasicContent{

    /**
     * Transient, so Java serialization and serializers that honor the modifier leave out msgId,
     * and likewise audioSize and audioPath.
     */
    private transient String msgId;

    private Integer audioLength;

    private transient Integer audioSize;

    private String audioMD5;
    private transient String audioPath;

    public DBAudioContent() { }

    /**
     * Hashes the file at audioPath through FileUtils to fill audioMD5; audioSize is not set here
     * and stays null.
     */
    public static DBAudioContent toAudioContent(String msgId, int audioLength, String audioPath){
        DBAudioContent content = new DBAudioContent();
        content.setMsgId(msgId);
        content.setAudioLength(audioLength);
        content.setAudioPath(audioPath);
        content.setAudioMD5(FileUtils.getFileMd5(audioPath));
        return content;
    }

    @Override
    public String getDescribe() {
        return "[语音]";
    }

    public Integer getAudioLength() {
        return audioLength;
    }

    public String getAudioMD5() {
        return audioMD5;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public Integer getAudioSize() {
        return audioSize;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setAudioLength(Integer audioLength) {
        this.audioLength = audioLength;
    }

    public void setAudioMD5(String audioMD5) {
        this.audioMD5 = audioMD5;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setAudioSize(Integer audioSize) {
        this.audioSize = audioSize;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return "DBAudioContent{" +
                "msgId='" + msgId + '\'' +
                ", audioLength=" + audioLength +
                ", audioSize=" + audioSize +
                ", audioMD5='" + audioMD5 + '\'' +
                ", audioPath='" + audioPath + '\'' +
                '}';
    }

    public DBAudioContent(String msgId) {
        this.msgId = msgId;
    }

    public DBAudioContent(String msgId, Integer audioLength, Integer audioSize, String audioMD5, String audioPath) {
        this.msgId = msgId;
        this.audioLength = audioLength;
        this.audioSize = audioSize;
        this.audioMD5 = audioMD5;
        this.audioPath = audioPath;
    }
}
