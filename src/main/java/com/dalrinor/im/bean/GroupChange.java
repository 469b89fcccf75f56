package com.dalrinor.im.bean;

import java.util.List;

/**
 * The content of a group member change notice: the uids added.
 */
public class GroupChange {

    private List<String> add;

    public List<String> getAdd() {
        return add;
    }
}
