package com.dalrinor.im2.oldcode.adapter.bean;

/**
 * A badge change the server pushes: the kind of data whose count changed.
 */
public class BageNotication {

    private int type;

    public int getType() {
        return type;
    }
}
