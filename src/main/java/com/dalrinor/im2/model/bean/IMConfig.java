/*
 * Carries one chat's setting change: a chat id, a message code, a Config, a delete flag stored as
 * an int, and an update id. isAdd and isCancel both read the quiet flag of that Config.
 */
package com.dalrinor.im2.model.bean;

public class IMConfig {
    private String chatId;
    private int messageCode;
    private Config setting;
    private int isDelete;
    private long updateId;

    public String getChatId() {
        return chatId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public Config getSetting() {
        return setting;
    }

    public long getUpdateId() {
        return updateId;
    }

    /**
     * isAdd returns isQuiet and isCancel returns its negation, so for any Config that has been set
     * exactly one of them is true. Both throw NullPointerException while setting is null.
     */
    public boolean isAdd(){
        return setting.isQuiet();
    }

    public boolean isCancel(){
        return !setting.isQuiet();
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setSetting(Config setting) {
        this.setting = setting;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    @Override
    public String toString() {
        return "IMConfig{" +
                "chatId='" + chatId + '\'' +
                ", messageCode=" + messageCode +
                ", setting=" + setting +
                ", isDelete=" + isDelete +
                ", updateId=" + updateId +
                '}';
    }

    public IMConfig() {
    }

}
