package com.telnozo.view.menu;

import android.widget.TextView;

import com.telnozo.view.dropdown.DropdownItem;

/** One row of a drawer menu: its title, type, layout and colours. */
public class DrawerMenuItem implements DropdownItem {

    private String title;
    private String relationId;
    private int type;
    private int gravity;
    private int paddingTop;
    private int paddingBottom;
    private int marginTop;
    private int textSize;
    private int textColor;
    private int backgroundColor;
    private TextView labelView;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setLabelView(TextView labelView) {
        this.labelView = labelView;
    }
}
