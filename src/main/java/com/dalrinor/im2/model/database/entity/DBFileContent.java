/*
 * Content of a file message, built through one of two factories. toFileContent reads a local file
 * to fill in its MD5, name, absolute path and length. toFileContentForCollect copies the id, name
 * and size from a FileInfo and leaves the path unset. Both factories start the transfer state as
 * not uploaded, not downloaded and progress 0.
 */
package com.dalrinor.im2.model.database.entity;

import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.model.bean.FileInfo;

import java.io.File;
import java.io.Serializable;

public class DBFileContent extends DBBasicContent implements Serializable{

    /**
     * msgId, filePath and the three transfer-state fields are transient, so Java serialization
     * keeps only fileId, fileName and fileSize.
     */
    private transient String msgId;
    private String fileId;
    private String fileName;
    private transient String filePath;
    private Long fileSize;

    /**
     * These are Boolean and Integer wrappers, so they stay null until a factory or setter fills
     * them in.
     */
    private transient Boolean isDownLoad;
    private transient Boolean isUpLoad;
    private transient Integer progress;

    public DBFileContent() {
    }

    public DBFileContent(String msgId) {
        this.msgId = msgId;
    }

    public DBFileContent(String msgId, String fileId, String fileName, String filePath, Long fileSize, Boolean isDownLoad, Boolean isUpLoad, Integer progress) {
        this.msgId = msgId;
        this.fileId = fileId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.isDownLoad = isDownLoad;
        this.isUpLoad = isUpLoad;
        this.progress = progress;
    }


    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Boolean getIsDownLoad() {
        return isDownLoad;
    }

    public void setIsDownLoad(Boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public Boolean getIsUpLoad() {
        return isUpLoad;
    }

    public void setIsUpLoad(Boolean isUpLoad) {
        this.isUpLoad = isUpLoad;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    /**
     * The file is not checked for existence first. File.length returns 0 for a missing file, and
     * what calculateMd5 then returns depends on FileUtils. For example, "docs/a.pdf" gives the
     * fileName "a.pdf" and a filePath resolved against the working directory.
     */
    public static DBFileContent toFileContent(String msgId, String filePath){
        File file = new File(filePath);
        DBFileContent content = new DBFileContent();
        content.setMsgId(msgId);
        content.setFileId(FileUtils.calculateMd5(file));
        content.setFileName(file.getName());
        content.setFilePath(file.getAbsolutePath());
        content.setIsUpLoad(false);
        content.setProgress(0);
        content.setIsDownLoad(false);
        content.setFileSize(file.length());
        return content;
    }

    /**
     * fileId comes from the FileInfo rather than being computed, and filePath stays null because
     * no local file is involved.
     */
    public static DBFileContent toFileContentForCollect(String msgId, FileInfo file){
        DBFileContent content = new DBFileContent();
        content.setMsgId(msgId);
        content.setFileId(file.getFileId());
        content.setFileName(file.getFileName());
        content.setIsUpLoad(false);
        content.setProgress(0);
        content.setIsDownLoad(false);
        content.setFileSize(file.getFileSize());
        return content;
    }

    @Override
    public String toString() {
        return "DBFileContent{" +
                "msgId='" + msgId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", isDownLoad=" + isDownLoad +
                ", isUpLoad=" + isUpLoad +
                ", progress=" + progress +
                '}';
    }

    /**
     * Returns the same fixed label for every file, whatever its fields hold.
     */
    @Override
    public String getDescribe() {
        return "[文件]";
    }
}
