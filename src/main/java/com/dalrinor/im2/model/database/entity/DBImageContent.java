/*
 * Holds the metadata of an image message and builds it in one of two ways: from a local file, or
 * from an ImageInfo. It can also turn that metadata into a DBExpression. toImageContent reads
 * width, height and MIME type from the file header through BitmapFactory, hashes the file with
 * FileUtils.calculateMd5, and records the file's path and length. getDescribe returns a fixed list
 * label that does not depend on the content.
 */
package com.dalrinor.im2.model.database.entity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.model.bean.ImageInfo;
import com.dalrinor.utils.MediaFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

/**
 * Fields use wrapper types, so any value not set stays null rather than 0. msgId and imagePath are
 * transient, so Java serialization skips them and a deserialized copy has both null, while width,
 * height, imageMD5, fileSize and fileType survive.
 */
public class DBImageContent extends DBBasicContent implements Serializable{

    /**
     * 消息id
     */
    private transient String msgId;
    /**
     * 图片宽度
     */
    private Integer width;
    /**
     * 图片高度
     */
    private Integer height;
    /**
     * MD5的文件id
     */
    private String imageMD5;
    /**
     * 图片本地路径,只有本地有，上传后 这个字段就会消失
     */
    private transient String imagePath;
    /**
     * 文件大小
     */
    private Long fileSize;
    /**
     * 图片后缀名
     */
    private String fileType;

    public DBImageContent() {
    }

    /**
     * Sets only msgId; width, height, imageMD5, imagePath, fileSize and fileType all stay null.
     */
    public DBImageContent(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Stores each argument exactly as given, with no null or range checks.
     */
    public DBImageContent(String msgId, Integer width, Integer height, String imageMD5, String imagePath, Long fileSize, String fileType) {
        this.msgId = msgId;
        this.width = width;
        this.height = height;
        this.imageMD5 = imageMD5;
        this.imagePath = imagePath;
        this.fileSize = fileSize;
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

    public String getImageMD5() {
        return imageMD5;
    }

    public void setImageMD5(String imageMD5) {
        this.imageMD5 = imageMD5;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * 包装方法
     */
    public static DBImageContent toImageContent(String path,String messageId){
        // A null path throws NullPointerException here, before the existence check.
        File file = new File(path);
        DBImageContent imageContent = null;
        // Returns null, without an exception, when the file is missing or
        // MediaFile.isImageFileType rejects the path.
        if(file.exists() && MediaFile.isImageFileType(file.getPath())){
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: BitmapFactory reads just the header to fill outWidth, outHeight
            // and outMimeType and returns no bitmap, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            try {
                // If opening throws FileNotFoundException, the catch below prints it and
                // imageContent stays null.
                FileInputStream in = new FileInputStream(file);
                try {
                    BitmapFactory.decodeStream(in,null,options);
                } finally {
                    try {
                        // Closing in finally releases the stream even if decoding throws. A
                        // failing close is ignored because the header values are already in
                        // options.
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                // If the header could not be decoded, BitmapFactory leaves these at -1 and
                // outMimeType at null, and those values are stored as they are.
                int width = options.outWidth;
                int height = options.outHeight;
                String type = options.outMimeType;
                // calculateMd5 reads the file on its own after the stream above is closed; its
                // result becomes imageMD5.
                String imageMd5 = FileUtils.calculateMd5(file);

                imageContent = new DBImageContent();
                imageContent.setMsgId(messageId);
                imageContent.setHeight(height);
                imageContent.setWidth(width);
                imageContent.setImageMD5(imageMd5);
                imageContent.setImagePath(path);
                // A null or empty MIME type gives an empty fileType. Otherwise the first six
                // characters are dropped, so "image/png" becomes "png" and "image/jpeg" becomes
                // "jpeg".
                if (TextUtils.isEmpty(type)){
                    type = "";
                }else {
                    // 去掉 "image/" 前缀
                    type = type.substring(6,type.length());
                }
                imageContent.setFileType(type);
                // fileSize is the length in bytes reported by File.length().
                imageContent.setFileSize(file.length());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return imageContent;
    }

    /**
     * Copies only height, width and md5 from info; imagePath, fileSize and fileType stay null. A
     * null info throws NullPointerException.
     */
    public static DBImageContent toImageContentForCollect(ImageInfo info,String messageId){
        DBImageContent imageContent = new DBImageContent();
        imageContent.setMsgId(messageId);
        imageContent.setHeight(info.getHeight());
        imageContent.setWidth(info.getWidth());
        imageContent.setImageMD5(info.getMd5());
        return imageContent;
    }

    /**
     * Carries width, height, fileSize and fileType across and uses imageMD5 as the expression id.
     * msgId and imagePath are not copied. The title, is_package and package_id are fixed values,
     * the same on every call.
     */
    public DBExpression toExpression(){
        DBExpression dbExpression = new DBExpression();
        dbExpression.setWidth(width);
        dbExpression.setHeight(height);
        dbExpression.setExpression_id(imageMD5);
        dbExpression.setExpression_title("");
        dbExpression.setIs_package(0);
        dbExpression.setPackage_id(1);
        dbExpression.setFile_size(fileSize);
        dbExpression.setFile_type(fileType);
        return dbExpression;
    }

    @Override
    public String toString() {
        // Null fields print as the word null.
        return "DBImageContent{" +
                "msgId='" + msgId + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", imageMD5='" + imageMD5 + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", fileSize=" + fileSize +
                ", fileType='" + fileType + '\'' +
                '}';
    }

	@Override
	public String getDescribe() {
		return "[图片]";
	}
}
