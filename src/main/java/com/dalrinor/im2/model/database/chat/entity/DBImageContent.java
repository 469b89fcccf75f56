/*
 * Holds the content of an image message. width, height, imageMD5, fileSize and fileType are
 * ordinary fields. msgId, needCompress and imagePath are transient, so Java serialization and
 * serializers that honour the modifier skip them. toImageContent builds an instance from a local
 * file by reading only its header. toImageContentForCollect builds one from an ImageInfo, and
 * toExpression copies the stored fields into a DBExpression.
 */
package com.dalrinor.im2.model.database.chat.entity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dalrinor.im2.model.bean.ImageInfo;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.utils.ImageFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DBImageContent extends DBBasicContent {

    private transient String msgId;

    private Integer width;

    private Integer height;

    /**
     * toExpression passes this hash to DBExpression.setFile, so the hash is what identifies the
     * image file there.
     */
    private String imageMD5;

    private transient boolean needCompress;//判断该图片是否为原图（拍摄图片，选择图片）,新造字段不会存在数据库中
    private transient String imagePath;//要发送的图片的路径（压缩以后的路径），不写入数据库

    private Long fileSize;

    private String fileType;

    public DBImageContent() {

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

    public String getImagePath() {
        return imagePath;
    }

    public String getMsgId() {
        return msgId;
    }

    public Integer getWidth() {
        return width;
    }

    public boolean isNeedCompress() {
        return needCompress;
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

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Builds an expression with an empty title and pack id -1; the dimensions, MIME subtype and
     * size are passed through unchanged, including nulls.
     */
    public DBExpression toExpression() {
        DBExpression expression = new DBExpression();
        expression.setFile(imageMD5);
        expression.setTitle("");
        IMChatManager.getInstance();
        expression.setPack_id(-1L);
        expression.setHeight(height);
        expression.setWidth(width);
        expression.setMime(fileType);
        expression.setSize(fileSize);
        return expression;
    }

    /**
     * Returns null when the path does not exist, is rejected by ImageFileUtils.isImageFile, or
     * cannot be opened; otherwise the result always has a path, size and needCompress set, but no
     * MD5.
     */
    public static DBImageContent toImageContent(String path, boolean needCompress, String msgId) {

        File file = new File(path);
        if (!file.exists() || !ImageFileUtils.isImageFile(file.getPath())) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        //outMimeType获取图片的格式
        options.inJustDecodeBounds = true;  //读取图片高宽,不把图片读到内存中
        // try-with-resources closes the stream even when decoding throws.
        try (FileInputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Because inJustDecodeBounds is true, decodeStream allocates no bitmap and only fills
        // outWidth, outHeight and outMimeType.
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        String fileType = options.outMimeType;

        DBImageContent image = new DBImageContent();
        image.setMsgId(msgId);
        image.setNeedCompress(needCompress);
        image.setHeight(imageHeight);
        image.setWidth(imageWidth);
        image.setImagePath(path);
        // Drops the first six characters of the MIME type, so "image/jpeg" becomes "jpeg" and
        // "image/png" becomes "png"; a null or empty type is stored as "".
        image.setFileType(TextUtils.isEmpty(fileType) ? "" : fileType.substring(6, fileType.length()));
        // Size in bytes as reported by File.length().
        image.setFileSize(file.length());
        return image;
    }

    /**
     * Sets only msgId, height, width and MD5; path, size and type stay null and needCompress stays
     * false; imageInfo must be non-null.
     */
    public static DBImageContent toImageContentForCollect(ImageInfo imageInfo, String msgId) {
        DBImageContent image = new DBImageContent();
        image.setMsgId(msgId);
        image.setHeight(imageInfo.getHeight());
        image.setWidth(imageInfo.getWidth());
        image.setImageMD5(imageInfo.getMd5());
        return image;
    }

    @Override public String toString() {
        return "DBImageContent{"
                + "msgId='"
                + msgId
                + '\''
                + ", width="
                + width
                + ", height="
                + height
                + ", imageMD5='"
                + imageMD5
                + '\''
                + ", imagePath='"
                + imagePath
                + '\''
                + ", fileSize="
                + fileSize
                + ", fileType='"
                + fileType
                + '\''
                + '}';
    }

    public DBImageContent(String msgId) {
        this.msgId = msgId;
    }

    public DBImageContent(String msgId, Integer width, Integer height, String imageMD5, String imagePath, Long fileSize,
            String fileType) {
        this.msgId = msgId;
        this.width = width;
        this.height = height;
        this.imageMD5 = imageMD5;
        this.imagePath = imagePath;
        this.fileSize = fileSize;
        this.fileType = fileType;
    }

    /**
     * Fixed placeholder text, the same for every image regardless of its fields.
     */
    @Override public String getDescribe() {
        return "[图片]";
    }

}
