/*
 * Carries the settings for a vote: an anonymous flag, a maximum number of selections and a list of
 * option numbers, with plain accessors.
 */
package com.dalrinor.im2.model.bean;

import java.util.List;

public class VoteSendBean {

    private int anonymous;
    private int max_selected;
    private List<Integer> options;

    public int getAnonymous() {
        return anonymous;
    }

    public int getMax_selected() {
        return max_selected;
    }

    /**
     * Returns the list held by this object, not a copy, so edits through it change this bean.
     */
    public List<Integer> getOptions() {
        return options;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setMax_selected(int max_selected) {
        this.max_selected = max_selected;
    }

    public void setOptions(List<Integer> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "VoteSendBean{" +
                "anonymous=" + anonymous +
                ", max_selected=" + max_selected +
                ", mMarkOptions=" + options +
                '}';
    }
}
