/*
 * Holds the payload of one chat message in a single serializable bean shared by text, mention,
 * image, audio, file, stick and quote content. Each constructor fills only the fields of its kind
 * and leaves the rest null or zero, so a reader tells the kind apart by which fields are set. isAt
 * and isQuote derive flags from the at list and from refMsgId. The ref fields are filled only
 * through setters, since no constructor takes them.
 */
package com.dalrinor.im2.model.bean;

import java.io.Serializable;
import java.util.List;

public class ContentMessage implements Serializable {
    private String text;
    private String audioMD5;
    private String imageMD5;
    private String path;
    private int height;
    private int width;
    private int audioLength;
    private int audioSize;
    private int imageSize;

    private String fileId;
    private String fileName;

    /**
     * Mention list read by isAt; a null list and an empty list both count as no mention.
     */
    private List<String> at;

    private String stickTitle;
    private String stickContent;
    private String stickType;

    /**
     * Quote fields; only refMsgId decides isQuote, so refTitle, refUid or refTime set without it
     * do not mark the message as a quote.
     */
    private String refMsgId;
    private String refTitle;
    private String refUid;
    private long refTime;

    public List<String> getAt() {
        return at;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public String getAudioMD5() {
        return audioMD5;
    }

    public int getAudioSize() {
        return audioSize;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHeight() {
        return height;
    }

    public String getImageMD5() {
        return imageMD5;
    }

    public int getImageSize() {
        return imageSize;
    }

    public String getPath() {
        return path;
    }

    public String getRefMsgId() {
        return refMsgId;
    }

    public long getRefTime() {
        return refTime;
    }

    public String getRefTitle() {
        return refTitle;
    }

    public String getRefUid() {
        return refUid;
    }

    public String getStickContent() {
        return stickContent;
    }

    public String getStickTitle() {
        return stickTitle;
    }

    public String getStickType() {
        return stickType;
    }

    public String getText() {
        return text;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAt() {
        // Checks for null first, so a message built without a list reads as false instead of
        // throwing.
        return at != null && !at.isEmpty();
    }

    public boolean isQuote() {
        // An empty string still counts as a quote, since only null is tested.
        return refMsgId != null;
    }

    public void setAt(List<String> at) {
        this.at = at;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setAudioMD5(String audioMD5) {
        this.audioMD5 = audioMD5;
    }

    public void setAudioSize(int audioSize) {
        this.audioSize = audioSize;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public void setPath(String path) {
        this.path = path;
    }

    public void setRefMsgId(String refMsgId) {
        this.refMsgId = refMsgId;
    }

    public void setRefTime(long refTime) {
        this.refTime = refTime;
    }

    public void setRefTitle(String refTitle) {
        this.refTitle = refTitle;
    }

    public void setRefUid(String refUid) {
        this.refUid = refUid;
    }

    public void setStickContent(String stickContent) {
        this.stickContent = stickContent;
    }

    public void setStickTitle(String stickTitle) {
        this.stickTitle = stickTitle;
    }

    public void setStickType(String stickType) {
        this.stickType = stickType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWidth(int width) {
        this.width = width;
    }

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

    // text msg
    public ContentMessage(String text) {
        this.text = text;
    }


    /**
     * Text with mentions; passing null or an empty list gives the same isAt result as the
     * text-only constructor.
     */
    public ContentMessage(List<String> at, String text) {
        this.at = at;
        this.text = text;
    }

    // image msg
    public ContentMessage(String imageMD5, String path, int height, int width, int size) {
        // Parameters come as height then width. Both are ints, so swapped arguments still compile
        // and transpose the stored size. size is stored as imageSize.
        this.imageMD5 = imageMD5;
        this.path = path;
        this.height = height;
        this.width = width;
        this.imageSize = size;
    }

    /**
     * Same as the constructor above but without a local path. It differs from the audio
     * constructor only by its fourth int, so a call with three ints after the hash builds an audio
     * message instead.
     */
    public ContentMessage(String imageMD5, int height, int width, int size) {
        this.imageMD5 = imageMD5;
        this.height = height;
        this.width = width;
        this.imageSize = size;
    }

    // audio

    public ContentMessage(String audioMD5, int audioLength, int audioSize) {
        // audioLength and audioSize go to their own fields; none of the image fields are touched.
        this.audioMD5 = audioMD5;
        this.audioLength = audioLength;
        this.audioSize = audioSize;
    }

    // file
    public ContentMessage(String fileId, String fileName) {
        // Two strings select this file constructor, one selects text and three select stick, so
        // the argument count alone picks the kind.
        this.fileId = fileId;
        this.fileName = fileName;
    }

    // stick
    public ContentMessage(String stickTitle, String stickContent, String stickType) {
        // Stick content takes three strings stored as given; text stays null.
        this.stickTitle = stickTitle;
        this.stickContent = stickContent;
        this.stickType = stickType;
    }

    public ContentMessage() {
    }

}
