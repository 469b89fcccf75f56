/*
 * Serializable tag holding an id, label, text color, background color and an image resource; two
 * constructors fill either the text tag fields or only the resource.
 */
package com.dalrinor.crm2.sale.model.vo;

import java.io.Serializable;

public class TagsModel implements Serializable{
    private int tID;
    private String tDes;
    private int tBgColor;
    private int tColor;
    private int resource;

    public TagsModel() {

    }

    public int getResource() {
        return resource;
    }

    public int gettBgColor() {
        return tBgColor;
    }

    public int gettColor() {
        return tColor;
    }

    public String gettDes() {
        return tDes;
    }

    public int gettID() {
        return tID;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void settBgColor(int tBgColor) {
        this.tBgColor = tBgColor;
    }

    public void settColor(int tColor) {
        this.tColor = tColor;
    }

    public void settDes(String tDes) {
        this.tDes = tDes;
    }

    public void settID(int tID) {
        this.tID = tID;
    }

    /**
     * Text color comes before background color in the arguments; resource stays 0.
     */
    public TagsModel(int tID, String tDes, int tColor, int tBgColor) {
        this.tID = tID;
        this.tDes = tDes;
        this.tColor = tColor;
        this.tBgColor = tBgColor;
    }

    /**
     * Sets only resource; id and colors stay 0 and the label null.
     */
    public TagsModel(int resource) {
        this.resource = resource;
    }

}
