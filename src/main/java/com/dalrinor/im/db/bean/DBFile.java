/*
 * Serializable record for a file attached to a chat message, keyed by the message's uuid and
 * holding the server file id, a local path, a type code and two free-form property slots. It has
 * no logic beyond getters, setters and a debug toString().
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

public class DBFile implements Serializable {
    private String uuid; //对应消息的id,以方便更新
    /**
     * Boxed Integer, so it stays null until set by the full constructor or setFileId.
     */
    private Integer fileId;
    private String path;
    private Integer fileType; //对应FileMessage的子类类型 DOCUMENT,IMAGE,AUDIO, Property
    private Integer IntProperty; //根据应用不同区别下
    private String StringProperty; //根据应用不同区别下

    public DBFile() {
    }

    /**
     * Sets only the uuid and leaves every other field null.
     */
    public DBFile(String uuid) {
        this.uuid = uuid;
    }

    public DBFile(String uuid, Integer fileId, String path, Integer fileType, Integer IntProperty, String StringProperty) {
        this.uuid = uuid;
        this.fileId = fileId;
        this.path = path;
        this.fileType = fileType;
        this.IntProperty = IntProperty;
        this.StringProperty = StringProperty;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public Integer getIntProperty() {
        return IntProperty;
    }

    public void setIntProperty(Integer IntProperty) {
        this.IntProperty = IntProperty;
    }

    public String getStringProperty() {
        return StringProperty;
    }

    public void setStringProperty(String StringProperty) {
        this.StringProperty = StringProperty;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null fields print as null, for example
        // DBFile{uuid='a1', fileId=3, path='null', fileType=null, IntProperty=null,
        // StringProperty='null'}. A null path still gets quotes because the quotes are added
        // around the value.
        return "DBFile{" +
                "uuid='" + uuid + '\'' +
                ", fileId=" + fileId +
                ", path='" + path + '\'' +
                ", fileType=" + fileType +
                ", IntProperty=" + IntProperty +
                ", StringProperty='" + StringProperty + '\'' +
                '}';
    }

}
