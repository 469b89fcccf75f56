/*
 * Serializable entry for one card background choice in a selectable list: an id, an image source
 * string in draw that the grid view hands to the image loader, and a checked flag.
 */
package com.dalrinor.workspace.card.form.model;

import java.io.Serializable;

public class FormCardBackgroundFieldModel implements Serializable {
    private String draw;
    private int id;
    private boolean isCheck;

    public String getDraw() {
        return draw;
    }

    public int getId() {
        return id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setId(int id) {
        this.id = id;
    }
}
