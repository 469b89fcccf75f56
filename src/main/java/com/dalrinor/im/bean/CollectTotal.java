/*
 * Holds counts of collected items: an overall total plus counts of text, file and picture items,
 * each read and written through plain accessors.
 */
package com.dalrinor.im.bean;

import java.io.Serializable;

/**
 * 统计
 */
public class CollectTotal implements Serializable {

    //"total": 10,
    //    "txt": 7,
    //    "file": 1,
    //    "pic": 2

    private int total;
    private int txt;
    private int file;
    private int pic;

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public int getTxt() {
        return txt;
    }

    public void setTxt(int txt) {
        this.txt = txt;
    }

    public int getFile() {
        return file;
    }

    public void setFile(int file) {
        this.file = file;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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
}
