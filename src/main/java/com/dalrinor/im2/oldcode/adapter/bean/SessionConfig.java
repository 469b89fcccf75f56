/*
 * Holds a chat's configuration changes as an IMBodyPackage body: Config lists to add and to
 * update, string ids to delete, one setting Config and an updateId. getSetting/setSetting and
 * getGroupConfig/setGroupConfig both read and write the single setting field. isQuiet reports the
 * quiet flag from that setting.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import com.dalrinor.im2.model.bean.Config;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

import java.util.List;

public class SessionConfig extends IMBodyPackage {
    private String chatId;
    private int messageCode;

    private List<Config> add;
    /**
     * Deletions are plain strings, while add and update carry whole Config objects.
     */
    private List<String> del;
    private List<Config> update;
    private Config setting;
    private long updateId;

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

    /**
     * Returns the same field as getSetting, so a value set through either pair is seen through the
     * other.
     */
    public Config getGroupConfig() {
        return setting;
    }

    public void setGroupConfig(Config setting) {
        this.setting = setting;
    }

    public long getUpdateId(){
        return this.updateId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    /**
     * A null setting gives false instead of throwing, so a config with no setting counts as not
     * quiet.
     */
    public boolean isQuiet(){
        return setting!=null && setting.isQuiet();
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
