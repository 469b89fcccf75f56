/*
 * Holds a person's card profile: contact fields such as name, mobile, tel, email, wechat and
 * address, plus company and position, the display choices style and color_style, and introductory
 * texts. Four lists carry avatar URLs, person_show media entries, products and tags. Every field
 * is read and written through plain accessors that keep the snake_case names, such as
 * getCompany_name.
 */
package com.dalrinor.workspace.card.model.http.response;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.workspace.card.model.bean.TagBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the list elements, so FilePath and TagBean must be Serializable
 * whenever those lists hold items, or writing throws NotSerializableException.
 */
public class MyCardResponse implements Serializable {

    /**
     * person_show : [{"id": 1,"is_image": 1,"url": "http://xxxx.xxxx.xx.png"},{"id": 2,"is_image": 0,"url": "http://xxxx.xxxx.xx/1.mp4"}]
     * color_style : 0
     * style : 0
     * recommend_language : 不求最优，只求更优，我们为每一家客户提供最优质的产品，最贴心的服务
     * id : 1234556
     * avatar : ["http://xxxx.xxxx.xx.png"]
     * position : 技术总监
     */

    private String wechat;
    private String company_name;
    private String mobile;
    /**
     * style and color_style are ints that default to 0, the same value the sample shows, so an
     * unset style looks like style 0.
     */
    private int color_style;
    private int style;
    private String introduction;
    private String recommend_language;
    private long id;
    private String position;
    private String name;
    private String tel;
    private String email;
    private String address;
    /**
     * avatar is a list of URL strings even though the sample holds a single image, so expect it to
     * be empty or null.
     */
    private List<String> avatar;
    /**
     * Each person_show entry in the sample has an id, an is_image flag and a url, with 1 paired
     * with a .png URL and 0 with a .mp4 one.
     */
    private List<FilePath> person_show;
    /**
     * Plain Long values with no other detail, null until setProducts runs.
     */
    private List<Long> products;
    /**
     * Sits after the other accessors but behaves the same way, null until setTags runs.
     */
    private List<TagBean> tags;

    public String getAddress() {
        return address;
    }

    public List<String> getAvatar() {
        return avatar;
    }

    public int getColor_style() {
        return color_style;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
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

    public int getStyle() {
        return style;
    }

    public String getTel() {
        return tel;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(List<String> avatar) {
        this.avatar = avatar;
    }

    public void setColor_style(int color_style) {
        this.color_style = color_style;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }
}
