/*
 * Wraps a DBProductCategory with an int check state and a flag for whether its children are shown.
 * Both can be changed after construction through the setters.
 */
package com.dalrinor.product.model.vo;

import com.dalrinor.R;
import com.dalrinor.product.model.db.bean.DBProductCategory;

/**
 * 排序数据
 */
public class SortManagerData extends DBProductCategory {

    private int checkState;
    private boolean showChild;

    /**
     * Mipmap drawable ids for three check icons, named allChildBCheck, hasChildBCheck and
     * noChildBCheck. checkState is a plain int, and nothing in this class limits it to these
     * values.
     */
    public static final int allChildBCheck = R.mipmap.select_3;
    public static final int hasChildBCheck = R.mipmap.select_2;
    public static final int noChildBCheck = R.mipmap.select_1;

    /**
     * Passes the source category's id, name, description, parent_id, level, is_leaf, is_system,
     * form_id and order to the superclass constructor. A null category throws
     * NullPointerException.
     */
    public SortManagerData(DBProductCategory dBProductCategory,int checkState,boolean showChild) {
        super(dBProductCategory.getId(),dBProductCategory.getName(),dBProductCategory.getDescription(),
                dBProductCategory.getParent_id(),dBProductCategory.getLevel(),dBProductCategory.getIs_leaf(),
                dBProductCategory.getIs_system(),dBProductCategory.getForm_id(),dBProductCategory.getOrder());
        this.checkState = checkState;
        this.showChild = showChild;
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public boolean isShowChild() {
        return showChild;
    }

    public void setShowChild(boolean showChild) {
        this.showChild = showChild;
    }

}
