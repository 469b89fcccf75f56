/*
 * Holds the details saved for one collected item, whether a file, an image or a text snippet, in a
 * single serializable bean. Static factories copy fields out of a FileMessageEntity or a
 * ContentMessage, or wrap text with a length. getFileInfo and getImageInfo later rebuild FileInfo
 * and ImageInfo from the same fields. The md5 field carries the file id for files and the image
 * hash for images, so each conversion reads back what its matching factory wrote.
 */
package com.dalrinor.im2.model.bean;

import java.io.Serializable;

public class CollectInfo implements Serializable {
    private String name;
    private String md5;
    private int file_size;
    private int width;
    private int height;
    private String text;
    private String suffix;

    /**
     * Stores the entity's file id in md5, which getFileInfo later returns as FileInfo's fileId.
     * Width, height, text and suffix stay at their defaults. A size outside int range would not
     * survive the (int) cast unchanged.
     */
    public static CollectInfo getFileMsgInfo(FileMessageEntity messageEntity){
        CollectInfo fi=new CollectInfo();
        fi.setName(messageEntity.getFileName());
        fi.setFile_size((int)messageEntity.getFileSize());
        fi.setMd5(messageEntity.getFileId());
        return fi;
    }
    public static CollectInfo getImageMsgInfo(ContentMessage contentMessage){
        CollectInfo ci=new CollectInfo();
        ci.setMd5(contentMessage.getImageMD5());
        ci.setFile_size(contentMessage.getImageSize());
        ci.setHeight(contentMessage.getHeight());
        ci.setWidth(contentMessage.getWidth());
        return ci;
    }
    /**
     * The length goes into file_size, so for text items file_size holds the length passed here.
     */
    public static CollectInfo getTextContent(String text,int length){
        CollectInfo ci=new CollectInfo(text,length);
        return ci;
    }

    public FileInfo getFileInfo() {
        FileInfo fileInfo=new FileInfo();
        fileInfo.setFileId(md5);
        fileInfo.setFileSize(file_size);
        fileInfo.setFileName(name);
        return fileInfo;
    }

    public int getFile_size() {
        return file_size;
    }


    public int getHeight() {
        return height;
    }

    /**
     * File size and name are not copied, so only md5, height and width reach the ImageInfo.
     */
    public ImageInfo getImageInfo() {
        ImageInfo imageInfo=new ImageInfo();
        imageInfo.setMd5(md5);
        imageInfo.setHeight(height);
        imageInfo.setWidth(width);
        return imageInfo;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }
    public String getSuffix(){
        return suffix;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the same text field as getText.
     */
    public String getTextInfo() {
        return text;
    }

    public int getWidth() {
        return width;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "CollectInfo{" +
                "name='" + name + '\'' +
                ", md5='" + md5 + '\'' +
                ", text='" + text + '\'' +
                ", file_size=" + file_size +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    public CollectInfo(String text,int file_size) {
        this.text = text;
        this.file_size=file_size;
    }

    public CollectInfo(String name, String md5, int file_size,int width,int height) {
        this.name = name;
        this.md5 = md5;
        this.file_size = file_size;
        this.width=width;
        this.height=height;
    }
    public CollectInfo(String name, String md5, int file_size) {
        this.name = name;
        this.md5 = md5;
        this.file_size = file_size;
    }
    public CollectInfo() {
    }

}
