/*
 * Groups two MesRemind settings, named all and function, with an int is_remind flag. The nested
 * objects are stored and returned as the same references, not copies.
 */
package com.dalrinor.workspace.card.model.bean;

import java.io.Serializable;

public class RemindConfigBean implements Serializable {

    private MesRemind all;
    private MesRemind function;
    private int is_remind;

    public MesRemind getAll() {
        return all;
    }

    public MesRemind getFunction() {
        return function;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setAll(MesRemind all) {
        this.all = all;
    }

    public void setFunction(MesRemind function) {
        this.function = function;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }
}
