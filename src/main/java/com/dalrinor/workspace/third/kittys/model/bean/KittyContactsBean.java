/*
 * Carries one contact entry of a company record: contact text, carrier, province, score, source
 * name, telephone and type. Each is a plain get/set field with no validation.
 */
package com.dalrinor.workspace.third.kittys.model.bean;

public class KittyContactsBean {
    private String CONTACT;//电话
    private String Carrier;
    private String PROVINCE;//地区
    /**
     * Primitive int, so an entry whose score was never set reads as 0 rather than null.
     */
    private int score;
    private String sourceName;
    private String TEL;
    private String type;

    public String getCONTACT() {
        return CONTACT;
    }

    public String getCarrier() {
        return Carrier;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public int getScore() {
        return score;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTEL() {
        return TEL;
    }

    public String getType() {
        return type;
    }

    public void setCONTACT(String CONTACT) {
        this.CONTACT = CONTACT;
    }

    /**
     * The parameter is lower-case, so the field is assigned without this; naming the parameter
     * Carrier would make this line assign the parameter to itself.
     */
    public void setCarrier(String carrier) {
        Carrier = carrier;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public void setType(String type) {
        this.type = type;
    }
}
