package com.dalrinor.workspace.clouddisk.model.response;

import java.io.Serializable;

/**
 * One upload or download row of the transfer list, or its "finished" title row (by viewType).
 * State: 0 running, 1 waiting, 2 done, 3 failed. Type 1 is an upload, 2 a download.
 */
public class FileTransportModel implements Serializable {

    private String key;
    private Long id;
    private Long pid;
    private String path;
    private String fileName;
    private String md5;
    private int type;
    private int state;
    private int viewType;
    private Long contentLength;
    private long readByte;
    private long speed;
    private long reMainingTime;
    private long finishTime;
    private String errorString;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Long getContentLength() {
        return contentLength;
    }

    public void setContentLength(Long contentLength) {
        this.contentLength = contentLength;
    }

    public long getReadByte() {
        return readByte;
    }

    public void setReadByte(long readByte) {
        this.readByte = readByte;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public long getReMainingTime() {
        return reMainingTime;
    }

    public void setReMainingTime(long reMainingTime) {
        this.reMainingTime = reMainingTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }
}
