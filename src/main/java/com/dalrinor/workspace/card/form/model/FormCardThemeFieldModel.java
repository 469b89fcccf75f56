/*
 * Serializable entry for one card theme choice, holding an int draw, an id, a url, a title and a
 * checked flag; unlike the background model, draw here is an int.
 */
package com.dalrinor.workspace.card.form.model;

import java.io.Serializable;

public class FormCardThemeFieldModel implements Serializable {
    private int draw;
    private int id;
    private String url;
    private String mTitle;
    /**
     * Defaults to false, so each new entry starts unchecked until setCheck(true) is called.
     */
    private boolean isCheck;

    public int getDraw() {
        return draw;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getmTitle() {
        return mTitle;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
