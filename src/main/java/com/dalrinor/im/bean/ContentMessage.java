/*
 * Carries the body of one chat message. It has field groups for text and @-mentions, image, audio,
 * file, stick items and a quoted reference. Each constructor fills one group and leaves the others
 * null or 0, so a reader must use the group that matches the message kind. isQuote and isAt derive
 * flags from the quote id and the mention list.
 */
package com.dalrinor.im.bean;

import java.util.List;

public class ContentMessage {

    public boolean isQuote(){
        // Only refMsgId decides this; refTitle, refUid and refTime are not checked.
        return refMsgId != null;
    }

    public ContentMessage(){

    }

    public ContentMessage(String text){
        this.text = text;
    }
    public ContentMessage(List<String> at, String text) {
        this.at = at;
        this.text = text;
    }

    /**
     * Image body; height comes before width here. CollectInfo.getImageMsgInfo reads md5, size,
     * height and width from it.
     */
    public ContentMessage(String imageMD5,int height, int width, int imageSize){
        this.imageMD5 = imageMD5;
        this.height = height;
        this.width = width;
        this.imageSize = imageSize;
    }

    /**
     * Same as the four-argument image constructor, plus a local path.
     */
    public ContentMessage(String imageMD5, String _path,int height, int width, int imageSize){
        this.imageMD5 = imageMD5;
        this.path = _path;
        this.height = height;
        this.width = width;
        this.imageSize = imageSize;
    }
    /**
     * The overload is chosen by argument count. Three arguments (String, int, int) build audio;
     * four (String, int, int, int) build an image.
     */
    public ContentMessage(String audioMD5, int audioLength,int audioSize){
        this.audioMD5 = audioMD5;
        this.audioLength = audioLength;
        this.audioSize = audioSize;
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

    /**
     * File body of two Strings; three Strings select the stick constructor instead.
     */
    public ContentMessage(String fileId, String fileName) {
        this.fileId = fileId;
        this.fileName = fileName;
    }

    public ContentMessage(String stickTitle, String stickContent, String stickType){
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

    private String text;
    private String audioMD5;
    private String imageMD5;
    private String path;
    private int height;
    private int width;
    private int audioLength;
    private int audioSize;
    private int imageSize;
    /**
     * Mention entries; isAt reports whether any are present.
     */
    private List<String> at;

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

    public boolean isAt(){
        // Returns false for a null or empty list and true when it holds at least one entry.
        return at == null || at.isEmpty() ? false : true;
    }

    private String fileId;
    private String fileName;

    private String stickTitle;
    private String stickContent;
    private String stickType;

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

    /**
     * 引用消息ID
     */
    private String refMsgId;

    /**
     * 引用消息
     */
    private String refTitle;

    /**
     * CollectMessage passes this to DBMessage.getName to resolve the quoted sender's name.
     */
    private String refUid;
    /**
     * CollectMessage formats this with TimeUtil.getItemTime for the reply line.
     */
    private long refTime;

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
