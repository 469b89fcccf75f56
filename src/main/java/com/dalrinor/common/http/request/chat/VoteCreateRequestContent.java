package com.dalrinor.common.http.request.chat;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The settings of a new vote: its options by number, how many may be chosen, whether it is
 * anonymous and when it ends.
 */
public class VoteCreateRequestContent implements Serializable {
    private LinkedHashMap<Integer, String> options;
    private int max_selected;
    private int anonymouse;
    private long end_time;

    public void setOptions(LinkedHashMap<Integer, String> options) {
        this.options = options;
    }

    public void setMax_selected(int max_selected) {
        this.max_selected = max_selected;
    }

    public void setAnonymouse(int anonymouse) {
        this.anonymouse = anonymouse;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
