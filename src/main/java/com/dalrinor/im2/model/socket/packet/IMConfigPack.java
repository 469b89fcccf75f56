/*
 * Plain holder for a config change on one chat, with no logic of its own. The fields are read and
 * written only through their getters and setters, and nothing here checks that they agree with
 * each other. The add and update lists carry whole Config objects, while del carries only strings.
 * The single setting, message code and update id sit beside those lists.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.im2.model.bean.Config;

import java.util.List;

public class IMConfigPack {

    private List<Config> add;
    private String chatId;
    /**
     * Unlike add and update, entries here are strings, not Config objects.
     */
    private List<String> del;
    private int messageCode;
    private Config setting;
    private List<Config> update;
    /**
     * A long that defaults to 0 until set, so an unset value cannot be told apart from an explicit
     * 0.
     */
    private long updateId;

    public List<Config> getAdd() {
        return add;
    }

    public void setAdd(List<Config> add) {
        this.add = add;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public List<String> getDel() {
        return del;
    }

    public void setDel(List<String> del) {
        this.del = del;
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

    public List<Config> getUpdate() {
        return update;
    }

    public void setUpdate(List<Config> update) {
        this.update = update;
    }

    public long getUpdateId() {
        return updateId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }
}
