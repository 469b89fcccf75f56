/*
 * Maps form field type keys to the field classes registered for them.
 */
package com.dalrinor.hr.utils;

import com.dalrinor.hr.form.field.FormPositionProcessField;
import com.dalrinor.hr.form.field.FormPositionSelectField;
import com.dalrinor.hr.form.field.FormPositionTemplateField;

import java.util.HashMap;
import java.util.Map;

public class FormFieldClassMap {

    public Map<String, Class> getFieldClassMap() {
        // The double-brace initializer builds an anonymous HashMap subclass, so each call returns
        // a new, mutable map.
        return new HashMap<String, Class>() {
            {
                put("position_template", FormPositionTemplateField.class);
                put("position_process", FormPositionProcessField.class);
                put("vacancy", FormPositionSelectField.class);
            }
        };
    }
}
