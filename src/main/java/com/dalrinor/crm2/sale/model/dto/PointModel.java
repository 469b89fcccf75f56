package com.dalrinor.crm2.sale.model.dto;

/**
 * Where a touched item sits on screen: its top and height, to scroll it above the keyboard.
 */
public class PointModel {
    private int y;
    private int height;

    public int getY() {
        return y;
    }

    public int getHeight() {
        return height;
    }
}
