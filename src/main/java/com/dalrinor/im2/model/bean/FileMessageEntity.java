package com.dalrinor.im2.model.bean;

import java.io.Serializable;

/**
 * A file sent in a chat: its id (md5), name, local path and size, and whether it is uploaded or
 * downloaded.
 */
public class FileMessageEntity implements Serializable {

    private Long id;
    private String fileId;
    private String fileName;
    private String filePath;
    private long fileSize;
    private int progress;
    private boolean isDownLoad;
    private boolean isUpLoad;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public void setIsDownLoad(boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public boolean isUpLoad() {
        return isUpLoad;
    }

    public void setIsUpLoad(boolean isUpLoad) {
        this.isUpLoad = isUpLoad;
    }

    @Override
    public String toString() {
        return "FileMessageEntity{" +
                "fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", isDownLoad=" + isDownLoad +
                ", isUpLoad=" + isUpLoad +
                ", progress=" + progress +
                '}';
    }
}
