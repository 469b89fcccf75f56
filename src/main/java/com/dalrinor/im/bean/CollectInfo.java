/*
 * Holds one content item of a collected message. It is either text with a size, or a file or image
 * described by name, md5, size and dimensions. Each static factory fills only the fields that fit
 * its message kind and leaves the rest null or 0.
 */
package com.dalrinor.im.bean;

import com.dalrinor.im2.model.bean.FileMessageEntity;
import java.io.Serializable;

public class CollectInfo implements Serializable {
    /**
     * {
     "name": "文件名",
     "md5": "fcd08968af9b46888cb352241b883ac0",
     "file_size": 709815
     }
     */
    private String name;
    private String md5;
    private String text;
    /**
     * Byte size for files and images; text items built by CollectMessage always pass 0.
     */
    private int file_size;
    private int width;
    private int height;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFile_size() {
        return file_size;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public CollectInfo() {


    }

    /**
     * Text-item constructor used by getTextContent; name, md5 and dimensions stay unset.
     */
    public CollectInfo(String text, int file_size) {
        this.text = text;
        this.file_size = file_size;
    }

    /**
     * Here width comes before height, the reverse of ContentMessage's image constructors.
     */
    public CollectInfo(String name, String md5, int file_size, int width, int height) {
        this.name = name;
        this.md5 = md5;
        this.file_size = file_size;
        this.width = width;
        this.height = height;
    }

    public CollectInfo(String name, String md5, int file_size) {
        this.name = name;
        this.md5 = md5;
        this.file_size = file_size;
    }

    /**
     * Builds a text item; CollectMessage passes size 0 for every text item it builds.
     */
    public static CollectInfo getTextContent(String content,int size){
        CollectInfo textContent = new CollectInfo(content,size);
        return textContent;
    }

    /**
     * The file id goes into md5, and the long file size is cast to int. Width and height stay 0.
     */
    public static CollectInfo getFileMsgInfo(FileMessageEntity entity){
        CollectInfo fileContent = new CollectInfo();
        fileContent.setName(entity.getFileName());
        fileContent.setFile_size((int)entity.getFileSize());
        fileContent.setMd5(entity.getFileId());
        return fileContent;
    }

    /**
     * Builds an image item with md5, size and dimensions copied from the ContentMessage; name and
     * text stay null.
     */
    public static CollectInfo getImageMsgInfo(ContentMessage cm){
        CollectInfo imageContent = new CollectInfo();
        imageContent.setMd5(cm.getImageMD5());
        imageContent.setFile_size(cm.getImageSize());
        imageContent.setHeight(cm.getHeight());
        imageContent.setWidth(cm.getWidth());
        return imageContent;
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
}
