/*
 * Builds flag 3, code 1 packs that add or remove a per-conversation config entry. Each constructor
 * stores the chat id, derives messageCode from it, and puts one entry into either the add list or
 * the del list. The update list stays empty unless it is replaced through its setter. The static
 * helpers construct and build in one step.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.im2.model.bean.Config;
import com.dalrinor.im2.utils.PushUtils;
import com.dalrinor.socketclient.client.MessagePack;

import java.util.ArrayList;
import java.util.List;

public class IMConConfigPack extends IMBasicPack {

    private String chatId;
    /**
     * Set to 1 when PushUtils.isNumericString accepts the chat id, otherwise 2; every constructor
     * sets it through setCode.
     */
    private int messageCode;

    /**
     * These lists start empty rather than null; the constructors put at most one entry in add or
     * del.
     */
    private List<Config> add = new ArrayList<>();
    private List<String> del = new ArrayList<>();
    private List<Config> update = new ArrayList<>();

    /**
     * Delete form: del holds just configName and add stays empty.
     */
    public IMConConfigPack(String chatId, String configName) {
        this.chatId = chatId;
        setCode(chatId);
        setConfigName(configName);
    }

    public IMConConfigPack(String chatId, boolean isAdd) {
        this.chatId = chatId;
        setCode(chatId);
        setAdd(isAdd);
    }

    /**
     * Same as passing isAdd = true.
     */
    public IMConConfigPack(String chatId) {
        this.chatId = chatId;
        setCode(chatId);
        setAdd(true);
    }

    /**
     * Clears first, so the list holds exactly one Config after the call.
     */
    private void setAdd(boolean bool) {
        add.clear();
        add.add(new Config(bool));
    }

    private void setCode(String chatId) {
        if (PushUtils.isNumericString(chatId)) {
            this.messageCode = 1;
        } else {
            this.messageCode = 2;
        }
    }

    public static MessagePack setConConfigPackAdd(String chatId) {
        return new IMConConfigPack(chatId).buildPack();
    }

    public static MessagePack setConConfigPackDel(String chatId, String configName) {
        return new IMConConfigPack(chatId, configName).buildPack();
    }

    private void setConfigName(String name) {
        del.clear();
        del.add(name);
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(3, 1);
    }

    public List<Config> getAdd() {
        return add;
    }

    public String getChatId() {
        return chatId;
    }

    public List<String> getDel() {
        return del;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public List<Config> getUpdate() {
        return update;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setDel(List<String> del) {
        this.del = del;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setUpdate(List<Config> update) {
        this.update = update;
    }

    @Override
    public String toString() {
        return "IMConConfigPack{" +
                "chatId='" + chatId + '\'' +
                ", messageCode=" + messageCode +
                ", add=" + add +
                ", del=" + del +
                ", update=" + update +
                '}';
    }

    /**
     * Public list overload, separate from the private boolean setAdd that the constructors use; it
     * replaces the list instead of clearing it.
     */
    public void setAdd(List<Config> add) {
        this.add = add;
    }
}
