/*
 * Carries four named string variants of an icon source and can be serialized.
 */
package com.dalrinor.customstage.model.bean;

import java.io.Serializable;

public class IconSrc implements Serializable{
    private String original;
    private String round;
    private String round_corner;
    private String transparent;

    public String getOriginal() {
        // Each getter turns a null field into "", so callers can use the value without a null
        // check, while the setters store whatever they are given, including null.
        return original==null?"":original;
    }

    public String getRound() {
        return round==null?"":round;
    }

    public String getRound_corner() {
        return round_corner==null?"":round_corner;
    }

    public String getTransparent() {
        return transparent==null?"":transparent;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setRound_corner(String round_corner) {
        this.round_corner = round_corner;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }
}
