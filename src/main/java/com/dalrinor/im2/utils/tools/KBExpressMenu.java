package com.dalrinor.im2.utils.tools;

/**
 * A tab of the expression keyboard: its icon, title and whether it is the selected one.
 */
public class KBExpressMenu {

    private int icon;
    private String title;
    private boolean checked;

    public KBExpressMenu(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
