/*
 * A serializable row model for the list dialog: display text, a color resource id, a text size,
 * header and footer flags, and an id that alone decides equality. Shorter constructors default to
 * size 15 with no header, and to black text when no color is given.
 */
package com.dalrinor.crm2.sale.view.dialog;

import com.dalrinor.R;

import java.io.Serializable;

public class ListDialogModel implements Serializable {
    public ListDialogModel() {
    }

    public int id;
    public String textContent;
    public int textColor;
    public int textSize;
    public boolean isHeader;
    public boolean isFooter;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ListDialogModel) //类型判断
        {
            ListDialogModel o = (ListDialogModel) obj; //类型转换
            // Only id is compared, so rows with different text but the same id are equal;
            // constructors that take no id leave it at 0.
            return id == o.id; //具体的比较
        }
        return super.equals(obj);
    }

    public ListDialogModel(String textContent) {
        this(textContent, false);
    }

    /**
     * The flag is stored as isFooter, not isHeader.
     */
    public ListDialogModel(String textContent, Boolean isFirst) {
        this(textContent, R.color.black, 15, false, isFirst);
    }

    public ListDialogModel(int id, String textContent, int textColor) {
        this(id, textContent, textColor, 15, false, false);
    }

    public ListDialogModel(String textContent, int textColor) {
        this(textContent, textColor, 15, false, false);
    }

    public ListDialogModel(String textContent, int textColor, int textSize, boolean isHeader, boolean isFooter) {
        this.textContent = textContent;
        this.textColor = textColor;
        this.textSize = textSize;
        this.isHeader = isHeader;
        this.isFooter = isFooter;
    }
    public ListDialogModel( int id,String textContent, int textColor, int textSize, boolean isHeader, boolean isFooter) {
        this.id = id;
        this.textContent = textContent;
        this.textColor = textColor;
        this.textSize = textSize;
        this.isHeader = isHeader;
        this.isFooter = isFooter;
    }

}
