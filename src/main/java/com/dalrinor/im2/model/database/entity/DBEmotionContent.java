/*
 * Holds the body of a sticker message: image width and height, package id (colId), file size,
 * image hash, title and file type, tied to a message id. toExpressionContent fills one from a
 * DBExpression, and toCustomExpress builds a DBExpression back from it. Both map imageMD5 to
 * expression_id and colId to package_id. msgId is transient, so Java serialization drops it and
 * keeps the sticker fields.
 */
package com.dalrinor.im2.model.database.entity;

import java.io.Serializable;

public class DBEmotionContent extends DBBasicContent implements Serializable {

    private transient String msgId;  //消息ID
    private Integer width;
    private Integer height;
    private Integer colId;
    private Long fileSize;
    private String imageMD5;
    private String title;
    private String fileType;

    public DBEmotionContent() {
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

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getColId() {
        return colId;
    }

    public void setColId(Integer colId) {
        this.colId = colId;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getImageMD5() {
        return imageMD5;
    }

    public void setImageMD5(String imageMD5) {
        this.imageMD5 = imageMD5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * info must not be null. Every field except msgId is copied from it, and each getter result is
     * passed through unchanged.
     */
    public static DBEmotionContent toExpressionContent(String msgId, DBExpression info) {
        DBEmotionContent emotionContent = new DBEmotionContent();
        emotionContent.setMsgId(msgId);
        emotionContent.setImageMD5(info.getExpression_id());
        emotionContent.setColId(info.getPackage_id());
        emotionContent.setHeight(info.getHeight());
        emotionContent.setFileType(info.getFile_type());
        emotionContent.setWidth(info.getWidth());
        emotionContent.setTitle(info.getExpression_title());
        emotionContent.setFileSize(info.getFile_size());
        return emotionContent;
    }
    /**
     * Keeps the id, package, size, dimensions and type from this object. The title is not kept:
     * the result always gets an empty expression_title and has selected set to false. msgId is not
     * part of DBExpression at all.
     */
    public DBExpression toCustomExpress() {
        DBExpression expression = new DBExpression();
        expression.setPackage_id(colId);
        expression.setHeight(height);
        expression.setWidth(width);
        expression.setSelected(false);
        expression.setFile_type(fileType);
        expression.setExpression_id(imageMD5);
        expression.setExpression_title("");
        expression.setFile_size(fileSize);
        return expression;
    }
    @Override
    public String getDescribe() {
        // String concatenation turns a null title into "[null]". A title of "smile" gives
        // "[smile]".
        return "["+title+"]";
    }

    @Override
    public String toString() {
        // fileSize is left out of this text, while all the other fields appear.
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
}
