/*
 * Holds the payload of a sticker message: pixel width and height, a collection id, byte size, an
 * MD5 image key, title and MIME type, with the message id marked transient. toExpressionContent
 * copies a DBExpression into this form and toCustomExpress builds a new DBExpression back from it,
 * converting the collection id between int and long. getDescribe wraps the title in brackets,
 * substituting a default label when the title is empty.
 */
package com.dalrinor.im2.model.database.chat.entity;

import android.text.TextUtils;

public class DBEmotionContent extends DBBasicContent{

    private transient String msgId;

    private Integer width;

    private Integer height;

    private Integer colId;

    private Long fileSize;

    private String imageMD5;

    private String title;

    private String fileType;

    public DBEmotionContent() { }

    /**
     * expression.getPack_id() must be non-null because intValue() is called on it; the long is
     * narrowed to int, so a value outside the int range keeps only its low 32 bits. The
     * expression's file becomes imageMD5 and its mime becomes fileType.
     */
    public static DBEmotionContent toExpressionContent(String msgId,DBExpression expression){
        DBEmotionContent content = new DBEmotionContent();
        content.setMsgId(msgId);
        content.setImageMD5(expression.getFile());
        content.setColId(expression.getPack_id().intValue());
        content.setHeight(expression.getHeight());
        content.setFileType(expression.getMime());
        content.setWidth(expression.getWidth());
        content.setTitle(expression.getTitle());
        content.setFileSize(expression.getSize());
        return content;
    }

    @Override
    public String getDescribe() {
        // TextUtils.isEmpty is true for null or an empty string; the default is written into the
        // title field, so getTitle and toString show it afterwards as well.
        if (TextUtils.isEmpty(title)){
            title = "表情";
        }
        return "["+ title +"]";
    }

    public Integer getColId() {
        return colId;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public Integer getHeight() {
        return height;
    }

    public String getImageMD5() {
        return imageMD5;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getWidth() {
        return width;
    }

    public void setColId(Integer colId) {
        this.colId = colId;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setImageMD5(String imageMD5) {
        this.imageMD5 = imageMD5;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * colId must be non-null for longValue(); the new expression gets an empty title and selected
     * set to false rather than this title, and msgId is not carried over.
     */
    public DBExpression toCustomExpress(){
        DBExpression expression = new DBExpression();
        expression.setPack_id(this.colId.longValue());
        expression.setHeight(this.height);
        expression.setWidth(this.width);
        expression.setSelected(false);
        expression.setMime(this.fileType);
        expression.setFile(this.imageMD5);
        expression.setTitle("");
        expression.setSize(this.fileSize);
        return expression;
    }

    @Override
    public String toString() {
        return "DBEmotionContent{" +
                "msgId='" + msgId + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", colId=" + colId +
                ", imageMD5='" + imageMD5 + '\'' +
                ", title='" + title + '\'' +
                ", fileType='" + fileType + '\'' +
                '}';
    }

    public DBEmotionContent(String msgId) {
        this.msgId = msgId;
    }

    public DBEmotionContent(String msgId, Integer width, Integer height, Integer colId, Long fileSize, String imageMD5, String title, String fileType) {
        this.msgId = msgId;
        this.width = width;
        this.height = height;
        this.colId = colId;
        this.fileSize = fileSize;
        this.imageMD5 = imageMD5;
        this.title = title;
        this.fileType = fileType;
    }
}
