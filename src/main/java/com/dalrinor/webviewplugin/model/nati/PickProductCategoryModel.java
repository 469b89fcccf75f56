package com.dalrinor.webviewplugin.model.nati;

/**
 * The category pick the page asks for.
 */
public class PickProductCategoryModel {

    private int isAll;

    public int getIsAll() {
        return isAll;
    }
}
