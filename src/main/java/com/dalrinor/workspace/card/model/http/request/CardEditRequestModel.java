package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;
import com.dalrinor.workspace.card.model.bean.TagBean;

import java.util.List;

/**
 * Request that edits a card at "/edit". It carries the card's id, contact fields, style choices,
 * and lists of avatars, personal-show files, product ids and tags. Every field is plain state, set
 * and read through its own setter and getter.
 */
public class CardEditRequestModel extends BasicRequest {


    /**
     * String and List fields stay null until set, while card_id, color_style and style default to
     * 0.
     */
    private String address;
    private long card_id;
    private int color_style;
    private String email;
    private String introduction;
    private String mobile;
    private String name;
    private String position;
    private String recommend_language;
    private long style;
    private String wechat;
    private List<String> avatar;
    private List<FilePath> person_show;
    /**
     * products holds Long ids, while tags holds TagBean objects and person_show holds FilePath
     * objects.
     */
    private List<Long> products;
    private List<TagBean> tags;

    public String getAddress() {
        return address;
    }

    public List<String> getAvatar() {
        return avatar;
    }

    public long getCard_id() {
        return card_id;
    }

    public int getColor_style() {
        return color_style;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/edit";
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public List<FilePath> getPerson_show() {
        return person_show;
    }

    public String getPosition() {
        return position;
    }

    public List<Long> getProducts() {
        return products;
    }

    public String getRecommend_language() {
        return recommend_language;
    }

    public long getStyle() {
        return style;
    }

    /**
     * Returns the stored list itself, so edits to the returned list also change this request.
     */
    public List<TagBean> getTags() {
        return tags;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the given list itself rather than a copy, so a caller that changes the list
     * afterwards also changes what this request holds.
     */
    public void setAvatar(List<String> avatar) {
        this.avatar = avatar;
    }

    public void setCard_id(long card_id) {
        this.card_id = card_id;
    }

    public void setColor_style(int color_style) {
        this.color_style = color_style;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerson_show(List<FilePath> person_show) {
        this.person_show = person_show;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProducts(List<Long> products) {
        this.products = products;
    }

    public void setRecommend_language(String recommend_language) {
        this.recommend_language = recommend_language;
    }

    public void setStyle(long style) {
        this.style = style;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
