/*
 * Describes a file attachment of a chat message. The file id, name and size are kept, while the
 * local path and the upload, download and progress state are marked transient, so serialization
 * that honors the modifier leaves them out. Two factories build a fresh entry, one from a file on
 * disk and one from a FileInfo. Both reset the transfer state to not uploaded, not downloaded and
 * progress 0. getDescribe always yields an empty string.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.model.bean.FileInfo;

import java.io.File;

public class DBFileContent extends DBBasicContent {

    /**
     * msgId is transient here, unlike in the other content classes, so it is not part of the
     * serialized payload and must be set by the owner.
     */
    private transient String msgId;
    private String fileId;
    private String fileName;
    private transient String filePath;
    private Long fileSize;

    //以下三个临时不用存储
    private transient Boolean isDownLoad;
    private transient Boolean isUpLoad;
    /**
     * These are boxed types, so an instance built by the no-arg constructor has null flags and
     * null progress until they are set.
     */
    private transient Integer progress;

    /**
     * Reads the file at filePath. fileId becomes the MD5 computed by FileUtils.calculateMd5, the
     * path is stored in absolute form, and the size comes from File.length, which is 0 for a
     * missing file.
     */
    public static DBFileContent toFileContent(String subMsgId,String filePath){
        File file = new File(filePath);
        DBFileContent fileContent = new DBFileContent();
        fileContent.setMsgId(subMsgId);
        fileContent.setFileId(FileUtils.calculateMd5(file));
        fileContent.setFileName(file.getName());
        fileContent.setFilePath(file.getAbsolutePath());
        fileContent.setIsUpLoad(false);
        fileContent.setProgress(0);

        fileContent.setIsDownLoad(false);
        fileContent.setFileSize(file.length());

        return fileContent;
    }

    /**
     * Only the id, name and size are copied from info, so filePath stays null.
     */
    public static DBFileContent toFileContentForCollect(String subMsgId, FileInfo info){
        DBFileContent fileContent = new DBFileContent();
        fileContent.setMsgId(subMsgId);
        fileContent.setFileId(info.getFileId());
        fileContent.setFileName(info.getFileName());
        fileContent.setIsUpLoad(false);
        fileContent.setProgress(0);
        fileContent.setIsDownLoad(false);
        fileContent.setFileSize(info.getFileSize());

        return fileContent;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public Boolean getIsDownLoad() {
        return isDownLoad;
    }

    public Boolean getIsUpLoad() {
        return isUpLoad;
    }

    public String getMsgId() {
        return msgId;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIsDownLoad(Boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public void setIsUpLoad(Boolean isUpLoad) {
        this.isUpLoad = isUpLoad;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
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
                ""+ isUpLoad +
                ", progress=" + progress +
                '}';
    }

    public DBFileContent() {
    }

    public DBFileContent(String msgId) {
        this.msgId = msgId;
    }

    public DBFileContent(String msgId, String fileId, String fileName, String filePath, Long fileSize,
            Boolean isDownLoad, Boolean isUpLoad, Integer progress) {
        this.msgId = msgId;
        this.fileId = fileId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.isDownLoad = isDownLoad;
        this.isUpLoad = isUpLoad;
        this.progress = progress;
    }

    /**
     * Always empty, so a file message contributes no text summary through this method.
     */
    @Override
    public String getDescribe() {
        return "";
    }
}
