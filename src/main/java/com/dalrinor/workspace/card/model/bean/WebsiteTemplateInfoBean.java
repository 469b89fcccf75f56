/*
 * Holds a title and a list of WebsiteTemplateInBean entries. The field and setter use the concrete
 * ArrayList type, so a caller holding some other List must copy it into an ArrayList first.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WebsiteTemplateInfoBean implements Serializable {
    private ArrayList<WebsiteTemplateInBean> infoList;
    private String title;

    public ArrayList<WebsiteTemplateInBean> getInfoList() {
        return infoList;
    }

    public String getTitle() {
        return title;
    }

    public void setInfoList(ArrayList<WebsiteTemplateInBean> infoList) {
        this.infoList = infoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
