package com.dalrinor.webviewplugin.model.js;

import java.util.List;

/**
 * The picked categories given back to the page.
 */
public class PickProductCategoryForJsModel {

    private List idList;
    private int isAll;

    public List getIdList() {
        return idList;
    }

    public void setIdList(List idList) {
        this.idList = idList;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }
}
