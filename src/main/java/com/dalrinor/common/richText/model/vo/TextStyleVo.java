package com.dalrinor.common.richText.model.vo;

/** One choice of a rich text style panel (a colour, a size...) and whether it is checked. */
public class TextStyleVo<T> {
    private int id;
    private T value;
    private boolean check;

    public TextStyleVo(T value, boolean check) {
        this.value = value;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public T getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
