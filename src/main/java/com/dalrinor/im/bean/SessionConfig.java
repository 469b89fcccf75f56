/*
 * Carries do-not-disturb settings for conversations, either one setting for a chat or a batch of
 * added, removed and changed settings. It extends IMBodyPackage and adds a chat id, message code
 * and update id. isQuiet answers whether the single setting mutes the chat.
 */
package com.dalrinor.im.bean;

import com.dalrinor.im2.model.bean.Config;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

import java.util.List;

/**
 * 会话的免打扰设置
 * */

public class SessionConfig extends IMBodyPackage {

    private String chatId;

    private int messageCode;

    private long updateId;


    /**
     * One field behind two accessor pairs: get/setSetting and get/setGroupConfig read and write
     * the same value.
     */
    private Config setting;



    private List<Config> add;
    /**
     * Holds ids as strings, while add and update carry full Config entries.
     */
    private List<String> del;
    private List<Config> update;



    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public Config getSetting() {
        return setting;
    }

    public void setSetting(Config setting) {
        this.setting = setting;
    }
    public List<Config> getAdd() {
        return add;
    }

    public void setAdd(List<Config> add) {
        this.add = add;
    }

    public List<String> getDel() {
        return del;
    }

    public void setDel(List<String> del) {
        this.del = del;
    }

    public List<Config> getUpdate() {
        return update;
    }

    public void setUpdate(List<Config> update) {
        this.update = update;
    }

    public Config getGroupConfig() {
        return setting;
    }

    public void setGroupConfig(Config setting) {
        this.setting = setting;
    }



    public long getUpdateId() {
        return updateId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    public boolean isQuiet(){
        // A missing setting counts as not quiet, so a null setting gives false, not an exception.
        return setting != null && setting.isQuiet();
    }

    @Override
    public String toString() {
        return "SessionConfig{" +
                "chatId='" + chatId + '\'' +
                ", messageCode=" + messageCode +
                ", add=" + add +
                ", del=" + del +
                ", update=" + update +
                ", setting=" + setting +
                ", updateId=" + updateId +
                '}';
    }
}
