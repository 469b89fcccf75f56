/*
 * Carries four int counts for collected items: a total plus separate counts for text, file and
 * picture entries, each set independently through its own setter. total is stored as given and is
 * not computed from txt, file and pic.
 */
package com.dalrinor.im2.model.bean;

import java.io.Serializable;

public class CollectTotal implements Serializable {
    private int total;
    private int txt;
    private int file;
    private int pic;

    public int getFile() {
        return file;
    }

    public int getPic() {
        return pic;
    }

    public int getTotal() {
        return total;
    }

    public int getTxt() {
        return txt;
    }

    public void setFile(int file) {
        this.file = file;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTxt(int txt) {
        this.txt = txt;
    }

    @Override
    public String toString() {
        return "CollectTotal{" +
                "total=" + total +
                ", txt=" + txt +
                ", file=" + file +
                ", pic=" + pic +
                '}';
    }

    public CollectTotal() {
    }
}
