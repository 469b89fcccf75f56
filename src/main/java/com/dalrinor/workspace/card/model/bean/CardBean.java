/*
 * Serializable set of card profile fields: contact strings, avatar and color_style as ints, style
 * as a long, a person_show FilePath, names as strings, tags and product ids as lists. Java
 * serialization of it needs FilePath and TagBean to be serializable too.
 */
package com.dalrinor.workspace.card.model.bean;

import com.dalrinor.common.bean.FilePath;

import java.io.Serializable;
import java.util.List;

public class CardBean implements Serializable {

    private String address;
    private int avatar;
    private int color_style;
    private String email;
    private String introduction;
    private String mobile;
    private FilePath person_show;
    private String position;
    private long style;
    private String tel;
    private String wechat;
    private List<String> name;
    private List<TagBean> tags;
    private List<Long> products;


}
