/*
 * Holds a notification's fileUrl, has_card flag, weChatName and id, all as reference types, so
 * each is null until set.
 */
package com.dalrinor.workspace.card.model.bean;

public class CardNotificationBean {
    private String fileUrl;
    private Boolean has_card;
    private String weChatName;
    /**
     * CardManager.secretaryNotification reads this id only when it is given a non-null bean and
     * its only argument is 2.
     */
    private Long id;

    public String getFileUrl() {
        return fileUrl;
    }

    public Boolean getHas_card() {
        return has_card;
    }

    public Long getId() {
        return id;
    }

    public String getWeChatName() {
        return weChatName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setHas_card(Boolean has_card) {
        this.has_card = has_card;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }
}
