package com.dalrinor.crm2.sale.model.vo;

import java.io.Serializable;

/**
 * A selectable choice (for example a reason): its key, the text shown and whether it is checked.
 */
public class PropertyModel implements Serializable {
    private String key;
    private String values;
    private boolean checked;

    public PropertyModel(String key, String values, boolean checked) {
        this.key = key;
        this.values = values;
        this.checked = checked;
    }

    public String getValues() {
        return values;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
