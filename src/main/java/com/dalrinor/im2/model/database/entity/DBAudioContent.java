/*
 * Holds the body of a voice message: its duration, size, content hash and local file path, tied to
 * a message id, with a fixed text summary from getDescribe. toAudioContent builds one from a file
 * on disk and reads that file once to compute its MD5. msgId, audioSize and audioPath are
 * transient, so Java serialization carries only audioLength and audioMD5, and the other three come
 * back null.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.file.utils.FileUtils;

import java.io.Serializable;

public class DBAudioContent extends DBBasicContent implements Serializable {

    private transient String msgId;  //消息ID
    private Integer audioLength; //音频长度
    private transient Integer audioSize;//音频大小
    private String audioMD5;//音频标识
    private transient String audioPath;//音频文件路径

    public DBAudioContent() {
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

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Integer getAudioLength() {
        return this.audioLength;
    }

    public void setAudioLength(Integer audioLength) {
        this.audioLength = audioLength;
    }

    public Integer getAudioSize() {
        return this.audioSize;
    }

    public void setAudioSize(Integer audioSize) {
        this.audioSize = audioSize;
    }

    public String getAudioMD5() {
        return this.audioMD5;
    }

    public void setAudioMD5(String audioMD5) {
        this.audioMD5 = audioMD5;
    }

    public String getAudioPath() {
        return this.audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    /**
     * Reads the file at filePath to hash it, so the file should already be fully written when this
     * is called. audioSize is left null, and the int audioLength is boxed into the Integer field.
     */
    public static DBAudioContent toAudioContent(String msgId, int audioLength, String filePath) {
        DBAudioContent audioContent = new DBAudioContent();
        audioContent.setMsgId(msgId);
        audioContent.setAudioLength(audioLength);
        audioContent.setAudioPath(filePath);
        audioContent.setAudioMD5(FileUtils.getFileMd5(filePath));
        return audioContent;
    }

    @Override
    public String getDescribe() {
        // Fixed placeholder that ignores every field, so all voice messages get the same summary.
        return "[语音]";
    }

    @Override
    public String toString() {
        // Unlike serialization, this includes the transient fields, so log output shows the path
        // and size even though they are not serialized.
        return "DBAudioContent{" +
                "msgId='" + msgId + '\'' +
                ", audioLength=" + audioLength +
                ", audioSize=" + audioSize +
                ", audioMD5='" + audioMD5 + '\'' +
                ", audioPath='" + audioPath + '\'' +
                '}';
    }
}
