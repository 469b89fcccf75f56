/*
 * Describes an image by file size, type, pixel height and width, and an MD5 text. Unlike the other
 * beans here it is not Serializable, so it cannot go where java.io serialization is required.
 */
package com.dalrinor.workspace.card.model.bean;

public class ImageMessageBean {

    private int fileSize; // 文件尺寸
    private String fileType;
    private int height; // 图片的高度
    /**
     * Digest kept as a String exactly as set. Nothing here computes or checks it.
     */
    private String imageMD5;
    private int width;

    public int getFileSize(){
        return this.fileSize;
    }

    public String getFileType(){
        return this.fileType;
    }

    public int getHeight(){
        return this.height;
    }

    public String getImageMD5(){
        return this.imageMD5;
    }

    public int getWidth(){
        return this.width;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageMD5(String imageMD5) {
        this.imageMD5 = imageMD5;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
