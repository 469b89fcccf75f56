/*
 * Mutable bean of serial-number settings: a letter string and three int options, each with a plain
 * getter and setter and defaulting to null or 0.
 */
package com.dalrinor.form.model.bean;

public class FormSerialNumberSettingBean {

    private String letter;
    /**
     * An int, not a boolean; nothing here limits the values that can be set.
     */
    private int is_custom;
    private int time_format;
    private int rand_number;

    public int getIs_custom() {
        return is_custom;
    }

    public String getLetter() {
        return letter;
    }

    public int getRand_number() {
        return rand_number;
    }

    public int getTime_format() {
        return time_format;
    }

    public void setIs_custom(int is_custom) {
        this.is_custom = is_custom;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setRand_number(int rand_number) {
        this.rand_number = rand_number;
    }

    public void setTime_format(int time_format) {
        this.time_format = time_format;
    }
}
