/*
 * Serializable chat message body. Each constructor fills one kind of content: text, text with @
 * targets, image (MD5, size, optional local path), audio, file, or a stick title/content/type
 * triple. All other fields stay null or 0. Quote fields are filled only through setters. isQuote
 * and isAt report whether the reference id or the @ list is present. No field records which kind
 * was built; that can only be told from which fields are set.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import java.io.Serializable;
import java.util.List;

public class ContentMessage implements Serializable {
    private String text;//文本
    private String audioMD5;//语音MD5
    private String imageMD5;//图片MD5
    private String path;//图片本地地址

    private int height;//图片高度
    private int width;//图片宽度
    private int audioLength;//语音时长

    private int audioSize;//语音大小
    private int imageSize;//图片大小

    private List<String> at;//规定@谁
    //文件
    private String fileId;
    private String fileName;

    /**
     * True whenever refMsgId is non-null, even if it is empty. The other ref fields are not
     * checked.
     */
    public boolean isQuote(){
        if (refMsgId!=null){
            return true;
        }else {
            return false;
        }
    }

    public ContentMessage() {
    }

    //文本
    public ContentMessage(String text) {
        this.text = text;
    }
    //文本+@
    public ContentMessage(List<String> at, String text) {
        this.at = at;
        this.text = text;
    }
    //图片
    public ContentMessage(String imageMD5, int height, int width, int size) {
        this.imageMD5 = imageMD5;
        this.height = height;
        this.width = width;
        this.imageSize = size;
    }

    //图片本地路径
    public ContentMessage(String imageMD5, String _path, int height, int width, int size) {
        this.imageMD5 = imageMD5;
        this.path = _path;
        this.height = height;
        this.width = width;
        this.imageSize = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public int getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(int audioSize) {
        this.audioSize = audioSize;
    }

    //语音
    public ContentMessage(String audioMD5, int audioLength, int size) {
        this.audioMD5 = audioMD5;
        this.audioLength = audioLength;
        this.audioSize = size;
    }

    //文件
    public ContentMessage(String fileId, String fileName) {
        this.fileId = fileId;
        this.fileName = fileName;
    }

    private String stickTitle;
    private String stickContent;
    private String stickType;

    /**
     * Three strings build a stick message. Two strings build a file message instead.
     */
    public ContentMessage(String stickTitle, String stickContent, String stickType) {
        this.stickTitle = stickTitle;
        this.stickContent = stickContent;
        this.stickType = stickType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImageMD5() {
        return imageMD5;
    }

    public void setImageMD5(String imageMD5) {
        this.imageMD5 = imageMD5;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public List<String> getAt() {
        return at;
    }

    public void setAt(List<String> at) {
        this.at = at;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAudioMD5() {
        return audioMD5;
    }

    public void setAudioMD5(String audioMD5) {
        this.audioMD5 = audioMD5;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    /**
     * False for a null or empty list. A list holding one id gives true.
     */
    public boolean isAt() {
        if (at == null || at.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public String getStickTitle() {
        return stickTitle;
    }

    public void setStickTitle(String stickTitle) {
        this.stickTitle = stickTitle;
    }

    public String getStickContent() {
        return stickContent;
    }

    public void setStickContent(String stickContent) {
        this.stickContent = stickContent;
    }

    public String getStickType() {
        return stickType;
    }

    public void setStickType(String stickType) {
        this.stickType = stickType;
    }

    private String refMsgId;//!< optional, 被引用那条消息的id
    private String refTitle;//!< optional, 文本摘要
    private String refUid;//!< 原消息发消息人的uid
    /**
     * Stays 0 when no quote time is set, just as the other ref fields stay null.
     */
    private long refTime;//!< 原消息发送时间

    public String getRefMsgId() {
        return refMsgId;
    }

    public void setRefMsgId(String refMsgId) {
        this.refMsgId = refMsgId;
    }

    public String getRefTitle() {
        return refTitle;
    }

    public void setRefTitle(String refTitle) {
        this.refTitle = refTitle;
    }

    public String getRefUid() {
        return refUid;
    }

    public void setRefUid(String refUid) {
        this.refUid = refUid;
    }

    public long getRefTime() {
        return refTime;
    }

    public void setRefTime(long refTime) {
        this.refTime = refTime;
    }

    /**
     * Prints every field, including those of content kinds this instance does not use.
     */
    @Override
    public String toString() {
        return "ContentMessage{" +
                "text='" + text + '\'' +
                ", audioMD5='" + audioMD5 + '\'' +
                ", imageMD5='" + imageMD5 + '\'' +
                ", path='" + path + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", audioLength=" + audioLength +
                ", audioSize=" + audioSize +
                ", imageSize=" + imageSize +
                ", at=" + at +
                ", fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", stickTitle='" + stickTitle + '\'' +
                ", stickContent='" + stickContent + '\'' +
                ", stickType='" + stickType + '\'' +
                ", refMsgId='" + refMsgId + '\'' +
                ", refTitle='" + refTitle + '\'' +
                ", refUid='" + refUid + '\'' +
                ", refTime=" + refTime +
                '}';
    }
}
